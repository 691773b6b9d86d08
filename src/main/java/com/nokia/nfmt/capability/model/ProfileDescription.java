package com.nokia.nfmt.capability.model;

import java.util.List;
import java.util.Map;

/**
 * The line-mode profiles of a network element, as handed to init by the caller: OTU types per
 * profile id, the alien profiles, and the {min, max} range of system profile ids (null for no
 * range).
 */
public class ProfileDescription {
    private final Map<Integer, List<String>> otuTypes;
    private final List<Integer> alienProfiles;
    private final Integer[] sysProfilesRange;

    public ProfileDescription(Map<Integer, List<String>> otuTypes, List<Integer> alienProfiles, Integer[] sysProfilesRange) {
        this.otuTypes = otuTypes;
        this.alienProfiles = alienProfiles;
        this.sysProfilesRange = sysProfilesRange;
    }

    public List<String> getOtuTypeViaProfileId(Integer profileId) {
        return otuTypes.get(profileId);
    }

    public List<Integer> getAlienProfiles() {
        return alienProfiles;
    }

    public Integer[] getSysProfilesRange() {
        return sysProfilesRange;
    }
}
