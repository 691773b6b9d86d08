package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;

import java.util.Map;

/**
 * Connectivity limits of a card: for lambda split, the line ports each client port suffix maps
 * to, per signal type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RestrictedConnectivity {
    public Map<ProvisionableSignalType, Map<String, LambdaSplitClientLineMappingEntry>> lambdaSplitClientLineMapping;
}
