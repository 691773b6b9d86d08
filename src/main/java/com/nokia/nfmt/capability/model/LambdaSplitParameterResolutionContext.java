package com.nokia.nfmt.capability.model;

import java.util.List;

/**
 * What dynamic lambda split parameters are resolved from: the client port suffix ("C3"), the line
 * ports mapped to it ("L1") and the prefix that makes them full names ("1-2").
 */
public class LambdaSplitParameterResolutionContext {
    private final String clientPortSuffix;
    private final List<String> linePorts;
    private final String linePortNamePrefix;

    public LambdaSplitParameterResolutionContext(String clientPortSuffix, List<String> linePorts,
                                                 String linePortNamePrefix) {
        this.clientPortSuffix = clientPortSuffix;
        this.linePorts = (linePorts == null) ? List.of() : linePorts;
        this.linePortNamePrefix = linePortNamePrefix;
    }

    public String getClientPortSuffix() {
        return clientPortSuffix;
    }

    /**
     * Never null; empty when the port has no mapped line ports.
     */
    public List<String> getLinePorts() {
        return linePorts;
    }

    public String getLinePortNamePrefix() {
        return linePortNamePrefix;
    }
}
