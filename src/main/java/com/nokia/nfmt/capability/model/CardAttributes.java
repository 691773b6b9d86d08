/*
 * Holds the card-wide attribute block of a card description, which Jackson binds straight into the
 * fields. Getters and setters are invisible to binding, so each field name is the key read from
 * the file and unknown keys are dropped. Absent keys leave objects null and flags false. Most
 * getters hand back the bound value as it is. The three profile-keyed lists are turned into maps
 * by ProfileEntry.toMap on every call, and nothing is cached.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.AssignableTpParams;
import com.nokia.nfmt.capability.enums.InServiceModificationSupport;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card-wide attributes and flags. Maps keyed by profile id are written as lists of
 * { profileId = ..., values = [...] } entries (see ProfileEntry).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CardAttributes {
    /**
     * This field is public and has no getter, so callers read it directly; it is bound from the
     * key isTCMSupported exactly as spelled.
     */
    public boolean isTCMSupported;
    private boolean odufExtraMappingRequired;
    private boolean supportsMultipleTsStruct;
    private boolean gccSupported;
    private boolean hitlessProfileModifySupported;
    private boolean midPointTxParamSupported;
    private boolean biSwitchModeSupported;
    private boolean fmCorrelationOnCTP;
    private boolean cardSupportDefaultTimeslotInUasFormat;
    private boolean matingNotSupported;
    private boolean add6Card;
    private boolean otuStructSetForOtsigTunnel;
    private boolean asymmetricLOPCSupported;
    private boolean trailChannelSupportedPack;
    private boolean asonInvMuxSupported;
    private boolean needtoCreateClientFTPonTheFly;
    private boolean createFirstBreakoutPortOnInsert;
    private boolean otcSupported;
    private boolean opsUniDsrSupported;
    private boolean techTypeWithPluggableModule;
    private boolean gmrePhotonicSupportOnLowSpeedPortWith100ZrModule;
    private boolean spanlossSupported;
    private boolean spanlossNetSupported;

    private String accPortPatterns;
    private String trailChannelRatesSupportedOnLayer;
    private String frequencyRange;
    private String extendedFrequencyRange;
    private List<String> supportedTestSignals;
    private List<String> flexcircuitpacklist;
    private List<String> flexratelist;
    private List<String> inputPatternList;
    private List<String> outputNameList;

    /**
     * Integer profile ids and "start-end" range strings.
     */
    private List<Object> profileIDs;
    /**
     * Entries hold Short values per profile id; getProfileAttributes regroups them into a map on
     * demand.
     */
    private List<ProfileEntry<Short>> profileAttributes;
    private List<ProfileEntry<String>> preferredSlotWidth;
    private List<ProfileEntry<String>> otuTypes;
    private List<Integer> preferredGmreProfileIds;
    /**
     * Jackson reads these map keys as ProvisionableSignalType constant names such as
     * SignalType_OTU4, not as effective rate names such as OTU4.
     */
    private EnumMap<ProvisionableSignalType, String> asapAdditionalParams;
    private Map<String, String> additionalAttributes;
    private Map<String, String> serviceTesting;
    private List<AssignableTpParams> assignableTpParams;
    /**
     * Null when the key is absent, which is distinct from NotAllowed.
     */
    private InServiceModificationSupport inServiceModificationSupport;
    private Map<String, List<String>> mpoPortMap;
    private G709Standard g709Standard;
    /**
     * Attributes per card mode, each entry written "name:value".
     */
    private HashMap<String, List<String>> cardModeAttributes;
    private HashMap<String, String> otcAdditionalParams;

    /**
     * The key read is odufExtraMappingRequired; the getter's capitals differ from it.
     */
    public boolean isODUFExtraMappingRequired() {
        return odufExtraMappingRequired;
    }

    /**
     * The key read is supportsMultipleTsStruct, not the getter name.
     */
    public boolean doesSupportMultipleTsStruct() {
        return supportsMultipleTsStruct;
    }

    public boolean isGccSupported() {
        return gccSupported;
    }

    public boolean isHitlessProfileModifySupported() {
        return hitlessProfileModifySupported;
    }

    public boolean isMidPointTxParamSupported() {
        return midPointTxParamSupported;
    }

    public boolean isBiSwitchModeSupported() {
        return biSwitchModeSupported;
    }

    public boolean isFmCorrelationOnCTP() {
        return fmCorrelationOnCTP;
    }

    public boolean isCardSupportDefaultTimeslotInUasFormat() {
        return cardSupportDefaultTimeslotInUasFormat;
    }

    public boolean isMatingNotSupported() {
        return matingNotSupported;
    }

    /**
     * The key read is add6Card.
     */
    public boolean isADD6Card() {
        return add6Card;
    }

    public boolean isOtuStructSetForOtsigTunnel() {
        return otuStructSetForOtsigTunnel;
    }

    /**
     * The key read is asymmetricLOPCSupported; the getter name shares only its ending with the
     * key.
     */
    public boolean isFalconPackSupportsAsymmetricLOPC() {
        return asymmetricLOPCSupported;
    }

    public boolean isTrailChannelSupportedPack() {
        return trailChannelSupportedPack;
    }

    /**
     * The key read is asonInvMuxSupported; the getter adds "getIs".
     */
    public boolean getIsAsonInvMuxSupported() {
        return asonInvMuxSupported;
    }

    public boolean isNeedtoCreateClientFTPonTheFly() {
        return needtoCreateClientFTPonTheFly;
    }

    /**
     * The method and field share one name, and the key read is createFirstBreakoutPortOnInsert.
     */
    public boolean createFirstBreakoutPortOnInsert() {
        return createFirstBreakoutPortOnInsert;
    }

    public boolean isOTCSupported() {
        return otcSupported;
    }

    public boolean isOpsUniDsrSupported() {
        return opsUniDsrSupported;
    }

    public boolean isTechTypeWithPluggableModule() {
        return techTypeWithPluggableModule;
    }

    public boolean isGmrePhotonicSupportOnLowSpeedPortWith100ZrModule() {
        return gmrePhotonicSupportOnLowSpeedPortWith100ZrModule;
    }

    public boolean isSpanlossSupported() {
        return spanlossSupported;
    }

    public boolean isSpanlossNetSupported() {
        return spanlossNetSupported;
    }

    public String getAccPortPatterns() {
        return accPortPatterns;
    }

    public String getTrailChannelRatesSupportedOnLayer() {
        return trailChannelRatesSupportedOnLayer;
    }

    public String getFrequencyRange() {
        return frequencyRange;
    }

    public String getExtendedFrequencyRange() {
        return extendedFrequencyRange;
    }

    public List<String> getSupportedTestSignals() {
        return supportedTestSignals;
    }

    public List<String> getFlexcircuitpacklist() {
        return flexcircuitpacklist;
    }

    public List<String> getFlexratelist() {
        return flexratelist;
    }

    public List<String> getInputPatternList() {
        return inputPatternList;
    }

    public List<String> getOutputNameList() {
        return outputNameList;
    }

    public List<Object> getProfileIDs() {
        return profileIDs;
    }

    /**
     * Each call builds the map again from the bound entries, so changes made to the returned map
     * are not kept. Callers should allow for null, as getOtuTypeViaProfileId does.
     */
    public Map<Integer, List<Short>> getProfileAttributes() {
        return ProfileEntry.toMap(profileAttributes);
    }

    /**
     * Preferred slot widths per profile id; null when the card lists none.
     */
    public Map<Integer, List<String>> getPreferredSlotWidth() {
        return ProfileEntry.toMap(preferredSlotWidth);
    }

    /**
     * The OTU types listed for the profile id; empty when none are.
     */
    public List<String> getOtuTypeViaProfileId(Integer profileId) {
        // The map is rebuilt from otuTypes on each call. For example, entries {profileId = 7,
        // values = [OTU4]} give {7=[OTU4]}.
        Map<Integer, List<String>> otuTypesByProfile = ProfileEntry.toMap(otuTypes);
        // Both a missing map and a profile id without an entry end up as null here. With the
        // example above, id 7 gives [OTU4] and id 8 gives null.
        List<String> otuTypesOfProfile = (otuTypesByProfile == null) ? null : otuTypesByProfile.get(profileId);
        // A fresh empty ArrayList stands in for null, so callers never get null. A found list,
        // however, is returned as the map holds it.
        return (otuTypesOfProfile == null) ? new ArrayList<>() : otuTypesOfProfile;
    }

    public List<Integer> getPreferredGmreProfileIds() {
        return preferredGmreProfileIds;
    }

    public EnumMap<ProvisionableSignalType, String> getAsapAdditionalParams() {
        return asapAdditionalParams;
    }

    public Map<String, String> getAdditionalAttributes() {
        return additionalAttributes;
    }

    public Map<String, String> getServiceTesting() {
        return serviceTesting;
    }

    public List<AssignableTpParams> getAssignableTpParams() {
        return assignableTpParams;
    }

    public InServiceModificationSupport getInServiceModificationSupport() {
        return inServiceModificationSupport;
    }

    public Map<String, List<String>> getMpoPortMap() {
        return mpoPortMap;
    }

    public G709Standard getG709Standard() {
        return g709Standard;
    }

    /**
     * Each list entry is one "name:value" string, left unsplit for callers to parse.
     */
    public HashMap<String, List<String>> getCardModeAttributes() {
        return cardModeAttributes;
    }

    public HashMap<String, String> getOtcAdditionalParams() {
        return otcAdditionalParams;
    }
}
