/*
 * Describes switching at one layer, bound by Jackson from public fields.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.Map;

/**
 * Switching at one layer. switchAttributes holds Boolean flags such as isRegenXC,
 * canSwitchInGmre and isNmsModelledXC.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SwitchCapability {
    public LayerRate switchLayer;
    /**
     * False when the key is absent.
     */
    public boolean fixedXC;
    /**
     * Values are typed as Object, so each flag must be cast before use, and a flag that is absent
     * gives null.
     */
    public Map<String, Object> switchAttributes;
}
