/*
 * Describes how one port class reports and manages optical power, bound by Jackson from public
 * fields.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How a port class reports and manages optical power.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PowerManagementCapability {
    /**
     * A free string rather than an enum; null when absent.
     */
    public String powerReportingMode;
    /**
     * Null when the card has no such block.
     */
    public CoherentChannelPowerBasedOnAddDropBlockGroup coherentChannelPowerBasedOnAddDropBlockGroup;
}
