package com.nokia.nfmt.capability.enums;

/**
 * Protection scheme a card supports.
 */
public enum ProtectionMode {
    OTSiG_OnePlusOne
}
