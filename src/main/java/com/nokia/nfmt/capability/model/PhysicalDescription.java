/*
 * Holds the physical capability of one port class. Every field is public and bound directly by
 * Jackson, each nested block becomes its model type, and a block absent from the file stays null.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.OpWindType;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;

import java.util.List;
import java.util.Map;

/**
 * Physical capability of one port class. The first signal type is the class's default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PhysicalDescription {
    /**
     * Null when absent; when the list is absent or empty, the class has no default signal type.
     */
    public List<ProvisionableSignalType> signalTypes;
    public boolean transcodeMappingSupported;
    public boolean mappingmodeSupported;
    public PortGroupDescription portGroups;
    public PortReservationDescription portReservations;
    public PowerManagementCapability powerManagementCapability;
    /**
     * Both lambda split blocks are null when the class cannot be lambda split.
     */
    public LambdaSplitPortConfigurationCriteria lambdaSplitPortConfigurationCriteria;
    public List<LambdaSplitPortGroup> lambdaSplitPortGroups;
    /**
     * Keyed by port string; null when absent.
     */
    public Map<String, List<String>> supportedContainersPerPort;
    public OpWindType opWind;
    public String lasertype;
    public List<String> pluggableModules;
    public List<PluggableModuleMapping> pluggableModuleMappings;
}
