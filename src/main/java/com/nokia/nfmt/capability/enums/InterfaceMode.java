package com.nokia.nfmt.capability.enums;

/**
 * Interface mode of a port: network (NNI) or user (UNI) side.
 */
public enum InterfaceMode {
    NNI, UNI
}
