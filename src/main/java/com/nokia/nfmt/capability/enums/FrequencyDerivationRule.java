package com.nokia.nfmt.capability.enums;

/**
 * How a card derives the frequency of its line signal.
 */
public enum FrequencyDerivationRule {
    FromProfile, FromUser
}
