package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.List;

/**
 * Regeneration a port class offers: the layer, the regen types and parameters, and the card name
 * prefixes it can regenerate with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RegenCapability {
    public LayerRate regenLayer;
    public List<String> regenTypes;
    public List<String> regenParameters;
    public List<String> canRegenWith;
}
