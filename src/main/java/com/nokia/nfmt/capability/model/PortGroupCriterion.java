package com.nokia.nfmt.capability.model;

/**
 * Restriction that a port group places on its ports.
 */
public enum PortGroupCriterion {
    directionalityRestriction,
    freqRangeRestriction
}
