package com.nokia.nfmt.capability.enums;

/**
 * Returned by the card capability interface; the common card reports none.
 */
public enum MuxingModel {
}
