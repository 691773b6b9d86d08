/*
 * Holds one pool group read from a card description and bound by Jackson onto private fields, with
 * getters and setters ignored during binding. Callers read it through getters. Four setters let
 * poolMinIndex, numPoolMembers, maxCapacity and strictIndexOrdering be replaced after binding;
 * these match the keys of the same names and types that a constraintPolicy may set, while
 * fixedIndex has no field here. A setter changes this object in place, so every holder of the
 * group sees the new value.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LoopbackType;
import com.nokia.nfmt.capability.enums.PoolRate;

import java.util.List;
import java.util.Map;

/**
 * A group of pool TPs of one pool rate: its index range, the patterns that name its pool ports,
 * and the constraint that assigns pool ports to physical ports.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TPPoolGroup {
    private PoolRate poolRate;
    private short poolIndex;
    /**
     * Both index bounds stay 0 when their keys are absent.
     */
    private int poolMinIndex;
    private int poolMaxIndex;
    private int numPoolMembers;
    private String maxCapacity;
    /**
     * False when the key is absent.
     */
    private boolean strictIndexOrdering;
    private String poolPortNamePattern;
    private String physicalPortNameCapturePatternForPool;
    private String poolPortNameReplaceRegexPattern;
    private String poolNameReplaceRegexPattern;
    private String physicalPortNameReplaceRegexPattern;
    /**
     * This list and the nested constraint below are null when their keys are absent.
     */
    private List<String> parametersToProvisionForPortCreation;
    private PoolAssignmentConstraint poolAssignmentConstraint;
    private List<LoopbackType> supportedLoopbackTypes;
    private Map<String, List<String>> unSupportedLoopbackTypes;

    public PoolRate getPoolRate() {
        return poolRate;
    }

    public short getPoolIndex() {
        return poolIndex;
    }

    public int getPoolMinIndex() {
        return poolMinIndex;
    }

    public int getPoolMaxIndex() {
        return poolMaxIndex;
    }

    public int getNumPoolMembers() {
        return numPoolMembers;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public boolean isStrictIndexOrdering() {
        return strictIndexOrdering;
    }

    public String getPoolPortNamePattern() {
        return poolPortNamePattern;
    }

    public String getPhysicalPortNameCapturePatternForPool() {
        return physicalPortNameCapturePatternForPool;
    }

    public String getPoolPortNameReplaceRegexPattern() {
        return poolPortNameReplaceRegexPattern;
    }

    public String getPoolNameReplaceRegexPattern() {
        return poolNameReplaceRegexPattern;
    }

    public String getPhysicalPortNameReplaceRegexPattern() {
        return physicalPortNameReplaceRegexPattern;
    }

    public List<String> getParametersToProvisionForPortCreation() {
        return parametersToProvisionForPortCreation;
    }

    public PoolAssignmentConstraint getPoolAssignmentConstraint() {
        return poolAssignmentConstraint;
    }

    public List<LoopbackType> getSupportedLoopbackTypes() {
        return supportedLoopbackTypes;
    }

    public Map<String, List<String>> getUnSupportedLoopbackTypes() {
        return unSupportedLoopbackTypes;
    }

    /**
     * Replaces the bound value in place, and every holder of this group sees the change.
     */
    public void setPoolMinIndex(int poolMinIndex) {
        this.poolMinIndex = poolMinIndex;
    }

    public void setNumPoolMembers(int numPoolMembers) {
        this.numPoolMembers = numPoolMembers;
    }

    /**
     * Kept as a String, the same type the constraintPolicy key maxCapacity carries.
     */
    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setStrictIndexOrdering(boolean strictIndexOrdering) {
        this.strictIndexOrdering = strictIndexOrdering;
    }
}
