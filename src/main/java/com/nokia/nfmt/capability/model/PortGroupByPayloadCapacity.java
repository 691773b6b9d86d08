/*
 * Lists the port descriptors that share one payload capacity constraint, together with that
 * constraint, bound by Jackson.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Ports, by descriptor, that share a payload capacity constraint.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PortGroupByPayloadCapacity {
    /**
     * Null when absent; the entries are descriptor strings.
     */
    public List<String> ports;
    public PortGroupConstraintByPayloadCapacity portGroupConstraintByPayloadCapacity;
}
