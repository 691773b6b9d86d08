/*
 * Binds one mapping entry holding the line port names of a lambda split client port. getLinePorts
 * returns the bound list in file order, or null when the entry gives none.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The line ports a lambda split client port maps to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LambdaSplitClientLineMappingEntry {
    private List<String> linePorts;

    public List<String> getLinePorts() {
        return linePorts;
    }
}
