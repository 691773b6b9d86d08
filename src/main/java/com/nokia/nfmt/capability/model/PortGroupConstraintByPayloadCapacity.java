/*
 * Maps each port descriptor to the payload capacities it supports, bound by Jackson from one
 * public field.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

/**
 * The payload rates each port descriptor of a group supports.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PortGroupConstraintByPayloadCapacity {
    /**
     * Keys are descriptor strings and values are integer lists; the map is null when the key is
     * absent.
     */
    public Map<String, List<Integer>> supportedPayloadCapacityByPorts;
}
