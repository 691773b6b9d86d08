package com.nokia.nfmt.capability.enums;

/**
 * Loopback a port can be put in.
 */
public enum LoopbackType {
    Facility, Terminal
}
