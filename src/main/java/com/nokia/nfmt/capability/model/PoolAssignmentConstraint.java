package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * How pool ports are assigned to physical ports. With the constraint parameter "otsilist", each
 * constraintPolicy key is a regex over port policy keys, and its value is a map, or a list of
 * maps, that may set poolMinIndex, numPoolMembers and fixedIndex (Integer), maxCapacity (String)
 * and strictIndexOrdering (Boolean).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PoolAssignmentConstraint {
    public String constraintParameter;
    public Map<String, Object> constraintPolicy;
}
