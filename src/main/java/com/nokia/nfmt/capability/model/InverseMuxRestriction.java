package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

/**
 * Ports, by descriptor, that form one inverse mux group: which ports each can connect to,
 * whether 3R is unsupported, and the dual carrier OTU types per profile id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InverseMuxRestriction {
    private List<String> portList;
    private Map<String, List<String>> canConnectTo;
    private boolean isThreeRNotSupported;
    private List<ProfileEntry<String>> otuType;

    public List<String> getPortList() {
        return portList;
    }

    public Map<String, List<String>> getcanConnectTo() {
        return canConnectTo;
    }

    public boolean getisThreeRNotSupported() {
        return isThreeRNotSupported;
    }

    public Map<Integer, List<String>> getOtuType() {
        return ProfileEntry.toMap(otuType);
    }
}
