/*
 * Holds the pluggable module parameters for one service rate, keyed by port name pattern and bound
 * by Jackson from public fields.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * Pluggable module parameters for one service rate, by port name pattern.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluggableModuleMapping {
    public String serviceRate;
    /**
     * Each value is a pass-through map of its block; the map is null when the key is absent.
     */
    public Map<String, PluggableParameters> portPatternToPluggableParams;
}
