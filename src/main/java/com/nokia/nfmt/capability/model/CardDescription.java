/*
 * Sits at the top of the card description tree, and Jackson fills its fields by name while
 * ignoring unknown keys. Nested blocks such as ports, card attributes, interworking, protection,
 * restricted connectivity and switch capabilities each bind into their own model type. Getters
 * return the bound values unchanged: absent blocks and lists are null, absent flags false.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.CardMode;
import com.nokia.nfmt.capability.enums.FrequencyDerivationRule;

import java.util.List;

/**
 * A card's capability description, bound from its card/&lt;model&gt;/&lt;version&gt;/&lt;pack&gt;.conf file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CardDescription {
    /**
     * This field is public as well as having a getter, so callers may read it either way.
     */
    public PortsOfCardDescription portsDescription;
    private String cardName;
    private String subType;
    /**
     * Written as a CardClass constant name, for example LineAmplifier.
     */
    private CardClass cardClass;
    private List<CardMode> cardModes;
    private CardAttributes cardAttributes;
    private InterworkingCapability interworkingCapability;
    private ProtectionGroupDescription protectionGroupDescription;
    private RestrictedConnectivity restrictedConnectivity;
    private FrequencyDerivationRule frequencyDerivationRule;
    private List<SwitchCapability> switchCapabilityDescription;
    /**
     * Layers stay plain strings here; nothing in this class converts them to LayerRate.
     */
    private List<String> supportedLayers;
    private List<String> ctpServerRates;
    private List<String> ctpExcludeClientRates;
    private List<String> supportedServerRates;
    private List<String> supportedClientRates;
    /**
     * Because only fields are visible to binding, the key must be isFlexGridCapable with its "is"
     * prefix; the getter name plays no part.
     */
    private boolean isFlexGridCapable;
    private boolean isValidPackForProcess;

    public PortsOfCardDescription getPortsDescription() {
        return portsDescription;
    }

    public String getCardName() {
        return cardName;
    }

    public String getSubType() {
        return subType;
    }

    public CardClass getCardClass() {
        return cardClass;
    }

    public List<CardMode> getCardModes() {
        return cardModes;
    }

    public CardAttributes getCardAttributes() {
        return cardAttributes;
    }

    public InterworkingCapability getInterworkingCapability() {
        return interworkingCapability;
    }

    public ProtectionGroupDescription getProtectionGroupDescription() {
        return protectionGroupDescription;
    }

    public RestrictedConnectivity getRestrictedConnectivity() {
        return restrictedConnectivity;
    }

    public FrequencyDerivationRule getFrequencyDerivationRule() {
        return frequencyDerivationRule;
    }

    public List<SwitchCapability> getSwitchCapabilityDescription() {
        return switchCapabilityDescription;
    }

    public List<String> getSupportedLayers() {
        return supportedLayers;
    }

    public List<String> getCtpServerRates() {
        return ctpServerRates;
    }

    public List<String> getCtpExcludeClientRates() {
        return ctpExcludeClientRates;
    }

    public List<String> getSupportedServerRates() {
        return supportedServerRates;
    }

    public List<String> getSupportedClientRates() {
        return supportedClientRates;
    }

    public boolean getIsFlexGridCapable() {
        return isFlexGridCapable;
    }

    public boolean getIsValidPackForProcess() {
        return isValidPackForProcess;
    }
}
