package com.nokia.nfmt.capability.enums;

/**
 * Whether a service on the card may be modified in service.
 */
public enum InServiceModificationSupport {
    NotAllowed, Allowed
}
