/*
 * Holds one nested block, bound from the key g709_2009_Standard by field name, since Jackson
 * cannot see the getters; it is null when a card gives no such block.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The G.709 standards a card follows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class G709Standard {
    private G709_2009_Standard g709_2009_Standard;

    public G709_2009_Standard getG709_2009_Standard() {
        return g709_2009_Standard;
    }
}
