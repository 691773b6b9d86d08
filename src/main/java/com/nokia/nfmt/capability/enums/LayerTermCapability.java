package com.nokia.nfmt.capability.enums;

/**
 * How a layer termination capability row terminates its layer. A row without one is Unspecified.
 */
public enum LayerTermCapability {
    Unspecified, MustTerminate, TerminateViaPoolTPForInverseMux, TerminateViaPayloadMapping
}
