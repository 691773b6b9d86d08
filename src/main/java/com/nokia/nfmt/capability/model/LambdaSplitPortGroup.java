package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A port that splits into numberOfSplitPorts ports, named from the group port's capture groups
 * ($1, $2, ...) and the split port number ({n}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LambdaSplitPortGroup {
    public String groupPortCapturePattern;
    public String splitPortReplacePattern;
    public int numberOfSplitPorts;
}
