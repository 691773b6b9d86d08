package com.nokia.nfmt.capability.enums;

/**
 * Optical window of a card's high speed ports.
 */
public enum OpWindType {
    Window1550, Window1310
}
