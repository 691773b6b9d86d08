package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OTU types by payload rate, carrier and client OTU type, read from PROFILE/CepOtuType.conf:
 * payloadRate_300 { carrier_1 { FLEX = [OTU4] } }.
 */
public class CepOtuType {
    private final Map<String, Map<String, Map<String, List<String>>>> otuTypes = new HashMap<>();

    @JsonAnySetter
    void setOtuTypes(String payloadRate, Map<String, Map<String, List<String>>> byCarrier) {
        otuTypes.put(payloadRate, byCarrier);
    }

    /**
     * The OTU types listed for the three keys, or null when any of them is absent.
     */
    public List<String> getOtuTypes(String payloadRate, String carrier, String clOtuType) {
        Map<String, List<String>> byClientType = otuTypes.getOrDefault(payloadRate, Map.of()).get(carrier);
        return (byClientType == null) ? null : byClientType.get(clOtuType);
    }
}
