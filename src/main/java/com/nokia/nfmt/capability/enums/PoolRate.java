package com.nokia.nfmt.capability.enums;

/**
 * Rate of a TP pool group.
 */
public enum PoolRate {
    Pool_ODU4, Pool_OTSi
}
