package com.nokia.nfmt.capability.enums;

/**
 * Kind of termination point: physical, floating or connection.
 */
public enum TPType {
    TptPtp, TptFtp, TptCtp
}
