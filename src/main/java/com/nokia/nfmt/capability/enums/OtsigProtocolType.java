package com.nokia.nfmt.capability.enums;

/**
 * Protocol that can manage an OTSiG on a port.
 */
public enum OtsigProtocolType {
    Static, Gmre
}
