/*
 * Holds one termination capability row as read from a card description. Jackson binds it straight
 * onto its fields, public or private, ignores getters and setters while binding, and drops unknown
 * keys. A key missing from the file leaves the field at its Java default: null for objects and
 * lists, 0 for numbers. Nothing changes the row after binding, and each getter returns its field
 * as it stands, so callers must handle nulls themselves.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.LayerTermCapability;
import com.nokia.nfmt.capability.enums.LoopbackType;
import com.nokia.nfmt.capability.enums.TPType;

import java.util.List;

/**
 * One termination capability row of a port: a TP of one layer rate over its server layer, with
 * the patterns that name its TPs. A capture pattern is matched against a whole name, and its
 * groups fill $1, $2, ... of a replace pattern; {n} stands for a TP number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LayerTerminationCapability {
    /**
     * Public and also exposed by a getter; both read the same value, which is 0 when the key is
     * absent.
     */
    public short belongsToTpPool;
    public LayerRate layerRate;
    private TPType tpType;
    /**
     * Starts at Unspecified, so a row that omits the key still yields a value here rather than
     * null.
     */
    private LayerTermCapability layerTermCapability = LayerTermCapability.Unspecified;
    private LayerRate serverLayerRate;
    private LayerRate componentOfLayer;
    private String clientAdaptationLayerRate;
    /**
     * Stays 0 when the key is absent, as does startTpUnit below.
     */
    private int numberOfTpsWithRespectToClientAdaptationLayer;
    private int startTpUnit;
    /**
     * Each name pattern below is null when absent, and the getters pass that null on, so a caller
     * must check before compiling or applying a pattern.
     */
    private String physicalPortNameCapturePattern;
    private String tpNameCapturePattern;
    private String tpNameReplaceRegexPattern;
    private String serverTpNameReplaceRegexPattern;
    private String physicalPortNameReplaceRegexPattern;
    private String bandCapability;
    /**
     * These lists are null, not empty, when their keys are absent.
     */
    private List<TransmissionParameter> supportedTransmissionParameters;
    private List<TransmissionParameter> unSupportedTransmissionParameters;
    private List<TransmissionParameter> supportedPowerParameters;
    private List<LayerRate> equivalentTpRates;
    private List<LoopbackType> supportedLoopbackTypes;

    public short getBelongsToTpPool() {
        return belongsToTpPool;
    }

    public LayerRate getLayerRate() {
        return layerRate;
    }

    public TPType getTpType() {
        return tpType;
    }

    public LayerTermCapability getLayerTermCapability() {
        return layerTermCapability;
    }

    public LayerRate getServerLayerRate() {
        return serverLayerRate;
    }

    public LayerRate getComponentOfLayer() {
        return componentOfLayer;
    }

    public String getClientAdaptationLayerRate() {
        return clientAdaptationLayerRate;
    }

    public int getNumberOfTpsWithRespectToClientAdaptationLayer() {
        return numberOfTpsWithRespectToClientAdaptationLayer;
    }

    public int getStartTpUnit() {
        return startTpUnit;
    }

    public String getPhysicalPortNameCapturePattern() {
        return physicalPortNameCapturePattern;
    }

    public String getTpNameCapturePattern() {
        return tpNameCapturePattern;
    }

    public String getTpNameReplaceRegexPattern() {
        return tpNameReplaceRegexPattern;
    }

    public String getServerTpNameReplaceRegexPattern() {
        return serverTpNameReplaceRegexPattern;
    }

    public String getPhysicalPortNameReplaceRegexPattern() {
        return physicalPortNameReplaceRegexPattern;
    }

    public String getBandCapability() {
        return bandCapability;
    }

    public List<TransmissionParameter> getSupportedTransmissionParameters() {
        return supportedTransmissionParameters;
    }

    public List<TransmissionParameter> getUnSupportedTransmissionParameters() {
        return unSupportedTransmissionParameters;
    }

    public List<TransmissionParameter> getSupportedPowerParameters() {
        return supportedPowerParameters;
    }

    public List<LayerRate> getEquivalentTpRates() {
        return equivalentTpRates;
    }

    public List<LoopbackType> getSupportedLoopbackTypes() {
        return supportedLoopbackTypes;
    }
}
