/*
 * Holds the photonic capability of one port class, bound by Jackson from fields while getters are
 * ignored. The band list and the grid and flex grid blocks are public fields that callers read
 * directly; the remaining fields are private and read through getters. Keys absent from the file
 * leave lists and maps null and flags false.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.LoopbackType;
import com.nokia.nfmt.capability.enums.OtsigProtocolType;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;

import java.util.List;
import java.util.Map;

/**
 * Photonic capability of one port class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PhotonicCapability {
    public List<String> supportedBands;
    public FlexGridParameters supportedFlexGridParameters;
    /**
     * C band and L band flex grid values are held apart from supportedFlexGridParameters, and each
     * is null when its block is absent.
     */
    public FlexGridParameters flexGridCBandParameters;
    public FlexGridParameters flexGridLBandParameters;
    public GridParams gridParameters;
    public List<GridParameterConfigurationGX> gridParameterConfigurationGX;
    private List<OtsigProtocolType> otsigProtocols;
    private List<ProfileCompatibility> profileCompatibility;
    private List<LoopbackType> supportedLoopbackTypes;
    /**
     * Both keys and values here are plain strings, unlike the LoopbackType list above.
     */
    private Map<String, List<String>> unSupportedLoopbackTypes;
    /**
     * Each flag is false when its key is absent.
     */
    private boolean supportPM;
    private boolean supportOffGrid;
    private boolean bandDrivenByPluggableModuleType;
    private boolean longReachPluggableSupported;
    /**
     * Layers with performance monitoring, per signal type.
     */
    private Map<ProvisionableSignalType, List<LayerRate>> supportedPMLayers;
    private String encoding;

    public List<OtsigProtocolType> getOtsigProtocols() {
        return otsigProtocols;
    }

    public List<ProfileCompatibility> getProfileCompatibility() {
        return profileCompatibility;
    }

    public List<LoopbackType> getSupportedLoopbackTypes() {
        return supportedLoopbackTypes;
    }

    public Map<String, List<String>> getUnSupportedLoopbackTypes() {
        return unSupportedLoopbackTypes;
    }

    public boolean isSupportPM() {
        return supportPM;
    }

    public boolean isSupportOffGrid() {
        return supportOffGrid;
    }

    public boolean isBandDrivenByPluggableModuleType() {
        return bandDrivenByPluggableModuleType;
    }

    public boolean isLongReachPluggableSupported() {
        return longReachPluggableSupported;
    }

    /**
     * The PM layers listed for the signal type, or null.
     */
    public List<LayerRate> getSupportedPMLayersViaSignalType(ProvisionableSignalType signalType) {
        // Returns null both when the card has no supportedPMLayers block and when the block does
        // not list the signal type, because Map.get gives null for a missing key; a caller cannot
        // tell these two cases apart.
        return (supportedPMLayers == null) ? null : supportedPMLayers.get(signalType);
    }

    public String getEncoding() {
        return encoding;
    }
}
