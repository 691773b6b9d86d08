/*
 * Holds the top of the per-card port model that Jackson binds from a card description. Name
 * patterns, termination rows and per-class capability blocks are public fields read directly. The
 * private deviceCapability map is reached only through getDeviceCapabilityConfig, which rebuilds a
 * Typesafe Config from it on every call. A block absent from the file leaves its field null, and
 * numHighSpeedPorts stays 0.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;

/**
 * The ports of a card: name patterns per port class (null when the card has no such ports), the
 * termination capability rows per signal type, and the capabilities of each class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PortsOfCardDescription {
    public String highSpeedPortPattern;
    public String lowSpeedPortPattern;
    public String oamPortPattern;
    public String poolPortPattern;
    public String controlPortPattern;
    public String vaPortPattern;
    public String bpPortsPattern;
    public String lowSpeedPortsDirection;
    public String highSpeedPortsDirection;
    /**
     * Stays 0 when the key is absent.
     */
    public int numHighSpeedPorts;
    public List<ProvisionableSignalType> highSpeedPortRates;
    public List<String> excludedCTPRates;

    /**
     * A LinkedMultiValueMap keeps signal types in insertion order and holds a list of rows under
     * each one, so a single signal type can carry several capability rows, kept in the order they
     * were read.
     */
    public LinkedMultiValueMap<ProvisionableSignalType, LayerTerminationCapability> highSpeedPortTerminationCapability;
    public LinkedMultiValueMap<ProvisionableSignalType, LayerTerminationCapability> lowSpeedPortTerminationCapability;
    public LinkedMultiValueMap<ProvisionableSignalType, LayerTerminationCapability> controlPortTerminationCapability;
    public LinkedMultiValueMap<ProvisionableSignalType, LayerTerminationCapability> vaSpeedPortTerminationCapability;
    public LinkedMultiValueMap<ProvisionableSignalType, LayerTerminationCapability> poolPortTerminationCapability;
    public LinkedMultiValueMap<ProvisionableSignalType, LayerTerminationCapability> backPlanePortTerminationCapability;

    public PhysicalDescription highSpeedPortPhysicalCapability;
    public PhysicalDescription lowSpeedPortPhysicalCapability;
    public PhysicalDescription vaPortPhysicalCapability;
    public PhysicalDescription controlPortPhysicalCapability;
    public PhysicalDescription backPlanePortPhysicalCapability;
    public PhotonicCapability highSpeedPortPhotonicCapability;
    public PhotonicCapability lowSpeedPortPhotonicCapability;
    public ElectricalCapability highSpeedPortElectricalCapability;
    public ElectricalCapability lowSpeedPortElectricalCapability;

    public List<TPPoolGroup> tpPoolGroups;
    public List<WanIFPortGroup> wanIFPortGroups;
    /**
     * Keyed by port descriptor; each value holds the fixed attributes of the ports that match it.
     */
    public HashMap<String, PortSpecification> portSpecification;
    public HardwareRestriction hardwareRestriction;

    /**
     * The optional deviceCapability block of the card file, as read.
     */
    private Map<String, Object> deviceCapability;

    /**
     * The deviceCapability block as a Typesafe Config, or null when the card has none.
     */
    public Config getDeviceCapabilityConfig() {
        // Parses the map again on each call, with nothing cached. ConfigFactory.parseMap treats
        // map keys as path expressions, so a key containing a dot becomes a nested path in the
        // resulting Config.
        return (deviceCapability == null) ? null : ConfigFactory.parseMap(deviceCapability);
    }
}
