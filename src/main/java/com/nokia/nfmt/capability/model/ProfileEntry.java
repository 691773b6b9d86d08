package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values of one profile id, written as { profileId = 10, values = [...] }. HOCON turns an object
 * whose keys are all numbers into an array and loses the keys, so maps keyed by profile id are
 * written as lists of these entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ProfileEntry<T> {
    Integer profileId;
    List<T> values;

    /**
     * The entries as a map from profile id to values, in list order; null for no entries.
     */
    static <T> Map<Integer, List<T>> toMap(List<ProfileEntry<T>> entries) {
        if (entries == null) {
            return null;
        }
        Map<Integer, List<T>> map = new LinkedHashMap<>();
        for (ProfileEntry<T> entry : entries) {
            map.put(entry.profileId, entry.values);
        }
        return map;
    }
}
