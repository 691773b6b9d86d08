/*
 * Carries the card's inverse mux restrictions, bound from the key inverseMuxRestriction with one
 * entry per port group; the getter returns the bound list itself, or null when the key is absent.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Hardware restrictions of a card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class HardwareRestriction {
    private List<InverseMuxRestriction> inverseMuxRestriction;

    public List<InverseMuxRestriction> getInverseMuxRestriction() {
        return inverseMuxRestriction;
    }
}
