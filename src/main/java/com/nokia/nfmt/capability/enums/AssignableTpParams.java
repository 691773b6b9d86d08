package com.nokia.nfmt.capability.enums;

/**
 * TP parameter that can be assigned on a card; getEnumValue gives its parameter name.
 */
public enum AssignableTpParams {
    Frequency("frequency"),
    TxPower("txPower"),
    ProfileId("profileId");

    private final String enumValue;

    AssignableTpParams(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumValue() {
        return enumValue;
    }
}
