/*
 * Wraps the regen capability of one port class, bound by Jackson from the key regenCapability; the
 * getter returns null when the block is absent.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Electrical capability of one port class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ElectricalCapability {
    private RegenCapability regenCapability;

    public RegenCapability getRegenCapability() {
        return regenCapability;
    }
}
