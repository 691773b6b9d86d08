package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Read from a card description and handed on as it is: every key of its block stands in one map,
 * in the order the HOCON parser hands them on (HOCON keeps no key order). The capability answers
 * read none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluggableParameters {
    @JsonAnySetter
    private Map<String, Object> properties = new LinkedHashMap<>();

    public Map<String, Object> getProperties() {
        return properties;
    }
}
