package com.nokia.nfmt.capability.enums;

/**
 * Operating mode a card can be configured in.
 */
public enum CardMode {
    Transponder, Regen
}
