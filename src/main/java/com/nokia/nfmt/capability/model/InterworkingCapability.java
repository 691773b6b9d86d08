/*
 * Binds a card's interworking block through its fields. It tells whether the card interworks, at
 * which layer rates, and which extra attributes go with that.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.List;
import java.util.Map;

/**
 * Whether, and at which rates, the card interworks optically with other cards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InterworkingCapability {
    /**
     * This field is public with no getter, so callers read it directly; it is false when the key
     * is absent.
     */
    public boolean supportsInterworking;
    /**
     * Rates are LayerRate constant names, such as otu4.
     */
    private List<LayerRate> interworkingRates;
    private Map<String, String> additionalAttributes;

    public List<LayerRate> getInterworkingRates() {
        return interworkingRates;
    }

    public Map<String, String> getAdditionalAttributes() {
        return additionalAttributes;
    }
}
