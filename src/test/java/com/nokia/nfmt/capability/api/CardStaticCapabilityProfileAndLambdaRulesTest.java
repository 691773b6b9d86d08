/*
 * Checks the edge cases of the card capability answers: malformed profile ID ranges, missing
 * device config, carrier filters, slot widths, OTU types, lambda split lookups, G.709 tables,
 * interface modes and attribute flags. Each test builds a card with card() or with variant(), fed
 * with config edits from without, set and edits, and then asserts what the public methods return.
 * Most cases put an edited card next to the unedited sample, so one changed key shows its effect.
 * The tests share no mutable state, so they can run in any order.
 */
package com.nokia.nfmt.capability.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.ProfileDescription;
import com.typesafe.config.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

/**
 * The rules, fallbacks and error paths under the profile, OTU type, lambda split, G.709 and
 * attribute answers, on the sample card or a variant of it.
 */
class CardStaticCapabilityProfileAndLambdaRulesTest extends CardTestSupport {

    /**
     * Removing the whole device capability block makes the profile answers fall back to
     * cardAttributes. Several tests start from this edit.
     */
    private static final UnaryOperator<Config> NO_DEVICE = without("portsDescription.deviceCapability");
    private static final ProvisionableSignalType GBE100 = ProvisionableSignalType.SignalType_100GbE;

    /**
     * The API takes carrier counts as a List of Short. Each int is narrowed with a plain cast,
     * which keeps only the low 16 bits, so 65536 would arrive as 0. toList gives an unmodifiable
     * list.
     */
    private static List<Short> carriers(int... counts) {
        return Arrays.stream(counts).mapToObj(c -> (short) c).toList();
    }

    @Test
    void profileIdRangesAndMalformedRanges() throws Exception {
        // With no device config, the IDs come from cardAttributes.profileIDs alone, in ascending
        // order.
        assertEquals(List.of(1, 3, 4, 5, 7), variant(NO_DEVICE).getProfileIDs());
        CardStaticCapability odd = variant(edits(NO_DEVICE,
                set("cardAttributes.profileIDs", List.of(1, "7", "-1-3", "5-3", "8-8", 9))));
        // Tracing the mixed entries: integers 1 and 9 are kept and the range "8-8" gives 8. The
        // string "7", the reversed range "5-3" and the range "-1-3" add nothing. The result keeps
        // ascending order.
        assertEquals(List.of(1, 8, 9), odd.getProfileIDs());
    }

    @Test
    void deviceConfigFallbacks() throws Exception {
        CardStaticCapability card = variant(NO_DEVICE);
        // The CI list is null rather than empty without device config, while the channel strings
        // are "" and the profile and baud lists are empty. Callers must handle both forms.
        assertNull(card.getCiprofileIDs());
        assertEquals("", card.getChannelsTxStep());
        assertEquals("", card.getChannelsTxBand());
        assertEquals("", card.getChannelsRxBand());
        assertEquals(List.of(), card.getBaseProfileList());
        assertEquals(List.of(), card.getBaudRateList(1));
        // An ID that is absent from every list is still given the type "SYS".
        assertEquals("SYS", card.getProfileTypeByProfileID(100));

        // Ids of 0 or below are never looked up, even when the config types them CI.
        CardStaticCapability noChannels = variant(edits(without("portsDescription.deviceCapability.channels"),
                set("portsDescription.deviceCapability.lineModeProfiles",
                        List.of(Map.of("id", 0, "type", "CI"), Map.of("id", -1, "type", "CI")))));
        assertEquals("SYS", noChannels.getProfileTypeByProfileID(0));
        assertEquals("SYS", noChannels.getProfileTypeByProfileID(-1));
        // Removing only the channels block gives the same "" answers as removing the whole device
        // config.
        assertEquals("", noChannels.getChannelsTxStep());
        assertEquals("", noChannels.getChannelsTxBand());
        assertEquals("", noChannels.getChannelsRxBand());
    }

    @Test
    void carrierFiltersWithAndWithoutDeviceContext() throws Exception {
        CardStaticCapability card = card();
        // The sample card has profileAttributes, and with a carrier count of 2 they keep neither 1
        // nor 7.
        assertEquals(List.of(), card.getFilterBaseProfileListFromCarriers(List.of(1), carriers(2)));
        // Without profileAttributes, the filter returns its input list unchanged.
        assertEquals(List.of(1, 7), variant(without("cardAttributes.profileAttributes"))
                .getFilterBaseProfileListFromCarriers(List.of(1, 7), carriers(2)));

        // A first count of 1 goes to the device config's SYS profiles, not to the filter.
        assertEquals(List.of(1, 7, 9),
                variant(c -> c, "shelf-1", null).getSupportedProfilesByNumberOfCarriers(carriers(1, 2)));
        // Without a device context every requested count filters profileAttributes.
        assertEquals(List.of(7), variant(c -> c).getSupportedProfilesByNumberOfCarriers(carriers(1, 2)));
        CardStaticCapability noDevice = variant(NO_DEVICE);
        assertEquals(List.of(1, 3, 4, 5, 7), noDevice.getSupportedProfilesByNumberOfCarriers(carriers(3)));
        assertEquals(List.of(1, 3, 4, 5, 7), noDevice.getSupportedProfilesByNumberOfCarriers(List.of()));
    }

    @Test
    void preferredSlotWidthDefaultsOnlyWithoutList() throws Exception {
        CardStaticCapability noList = variant(without("cardAttributes.preferredSlotWidth"));
        // Without the preferredSlotWidth list, the width follows from the baud rate: 63.1 gives
        // "75" and 31.6 gives "37.5".
        assertEquals(List.of("75"), noList.getPreferredSlotWidth(7, "63.1"));
        assertEquals(List.of("37.5"), noList.getPreferredSlotWidth(7, "31.6"));
        // Once the list exists there is no default, so profile 1 at 63.1, which the list does not
        // cover, gives null.
        assertNull(card().getPreferredSlotWidth(1, "63.1"));
    }

    @Test
    void systemProfileRangeAndAlienProfiles() throws Exception {
        // The third ProfileDescription argument is a system profile range, and the second is the
        // alien profile list.
        CardStaticCapability ranged = variant(c -> c, null,
                new ProfileDescription(Map.of(), List.of(5, 6), new Integer[] {1, 100}));
        // Both ends of the {1, 100} range are valid, and 0 and 101 fall outside it.
        assertTrue(ranged.isValidSystemProfile(1));
        assertTrue(ranged.isValidSystemProfile(100));
        assertFalse(ranged.isValidSystemProfile(0));
        assertFalse(ranged.isValidSystemProfile(101));
        assertEquals(List.of(5, 6), ranged.getAlienProfilesForOCHService());

        CardStaticCapability open = variant(c -> c, null, new ProfileDescription(Map.of(), List.of(), null));
        // With a null range, every ID passes, even negative ones.
        assertTrue(open.isValidSystemProfile(-5));
        assertTrue(open.isValidSystemProfile(1000));
        assertEquals(List.of(), card().getAlienProfilesForOCHService());
    }

    @Test
    void otuTypeFallbacks() throws Exception {
        ProfileDescription profiles = new ProfileDescription(Map.of(9, List.of("OTUC2", "OTU4")), List.of(), null);
        // Profile-level OTU types from the ProfileDescription map are returned in the order they
        // are listed.
        assertEquals(List.of("OTUC2", "OTU4"), variant(c -> c, null, profiles).getOtuType(9));
        // The sample card has no OTU types for profile 9, so both overloads return an empty list
        // rather than null.
        assertEquals(List.of(), card().getOtuType(9));
        assertEquals(List.of(), card().getOtuType(9, "1"));

        // The second restriction lacks profile 1, so the dual carrier lookup throws after the
        // first gathered OTUC2, and the single carrier list of the card is kept.
        CardStaticCapability partial = variant(set("portsDescription.hardwareRestriction.inverseMuxRestriction",
                List.of(Map.of("otuType", List.of(Map.of("profileId", 1, "values", List.of("OTUC2")))),
                        Map.of("otuType", List.of(Map.of("profileId", 7, "values", List.of("OTUC2")))))));
        assertEquals(List.of("OTU4"), partial.getOtuType(1, "2"));

        CardStaticCapability card = card();
        // The three-string form returns null when the payload rate, carrier and OTU type
        // combination is not listed. Only the 300 rate with carrier_1 and OTUC2 is listed here.
        assertEquals(List.of("OTUC2"), card.getOtuType("payloadRate_300", "carrier_1", "OTUC2"));
        assertNull(card.getOtuType("payloadRate_200", "carrier_1", "OTUC2"));
        assertNull(card.getOtuType("payloadRate_200", "carrier_2", "FLEX"));
        assertNull(card.getOtuType("payloadRate_400", "carrier_1", "FLEX"));
    }

    @Test
    void lambdaSplitUnsupportedPortsAndDynamicValues() throws Exception {
        CardStaticCapability card = card();
        // PORT-1-2-C1 is not a lambda split port on the sample card, so the names lookup gives
        // null and the parameter check gives false.
        assertNull(card.getLambdaSplitPortConfigurationParameterNames("PORT-1-2-C1", "100GBE"));
        assertFalse(card.isLambdaSplitPortByParameter("PORT-1-2-C1", "100GBE", Map.of("lineRate", "100G")));
        assertNull(card.getLambdaSplitClientLineMappingEntry("PORT-1-2-L1", GBE100));

        // The port name must keep its PORT prefix; "1-2-C3" resolves to nothing.
        assertNull(card.resolveDynamicLambdaSplitPortParameterValue("1-2-C3", GBE100, "clientPort"));
        assertNull(card.resolveDynamicLambdaSplitPortParameterValue("PORT-1-2-C3", null, "linePort"));
        // linePortCount still resolves without a signal type, as "0", while linePort gives null in
        // that case. With 100GbE the count is "1".
        assertEquals("0", card.resolveDynamicLambdaSplitPortParameterValue("PORT-1-2-C3", null, "linePortCount"));
        assertEquals("1", card.resolveDynamicLambdaSplitPortParameterValue("PORT-1-2-C3", GBE100, "linePortCount"));

        // Without an effective rate only parameters without signal types apply.
        assertEquals(List.of("linePort", "clientPort"),
                card.getLambdaSplitPortConfigurationParameterNames("PORT-1-2-C3", null));
        // lineRate is tied to a signal type, so it has no value when the rate is null.
        assertNull(card.getLambdaSplitPortConfigurationParameterValue("PORT-1-2-C3", null, "lineRate"));

        assertNull(card.getLambdaSplitSplitPortNativeNames("PORT-1-2-C1"));
        // A null or empty port name returns null instead of throwing.
        assertNull(card.getLambdaSplitSplitPortNativeNames(null));
        assertNull(card.getLambdaSplitSplitPortNativeNames(""));
        // The low speed group matches every port first and, with no split ports, ends the search.
        CardStaticCapability noSplit = variant(set("portsDescription.lowSpeedPortPhysicalCapability.lambdaSplitPortGroups",
                List.of(Map.of("groupPortCapturePattern", "PORT-(\\d+-\\d+)-(.+)",
                        "splitPortReplacePattern", "PORT-$1-$2-{n}", "numberOfSplitPorts", 0))));
        assertNull(noSplit.getLambdaSplitSplitPortNativeNames("PORT-1-2-C3"));
        assertNull(noSplit.getLambdaSplitSplitPortNativeNames("PORT-1-2-L2"));
    }

    @Test
    void g709LookupsWithUnknownRateOrNoStandard() throws Exception {
        CardStaticCapability card = card();
        assertFalse(card.isValidTpRateForTimeSlot("bogus"));
        assertNull(card.getValidContainersByTPRate("bogus"));
        // An unknown rate gives 0 here, while the other lookups give null or false.
        assertEquals(0, card.getValidTpRateForContainer("bogus"));
        assertNull(card.getLowestGranularity("bogus"));
        // Granularity is only defined for ODU rates, so the known rate otu4 still gives null.
        assertNull(card.getLowestGranularity("otu4"));
        assertNull(card.getHiddenClientRates("bogus"));
        assertThrows(IllegalArgumentException.class, () -> card.isValidServerConnForTimeSlot("bogus"));

        CardStaticCapability noStandard = variant(without("cardAttributes.g709Standard"));
        assertFalse(noStandard.isValidTpRateForTimeSlot("odu2e"));
        assertNull(noStandard.getValidContainersByTPRate("gbe10"));
        assertEquals(0, noStandard.getValidTpRateForContainer("odu4"));
        assertNull(noStandard.getLowestGranularity("odu4"));
        assertNull(noStandard.getHiddenClientRates("oduc2"));
        assertFalse(noStandard.isValidServerConnForTimeSlot("bogus"));
    }

    @Test
    void g709ContainerLookupsSkipServerLayersWithoutTheRate() throws Exception {
        Map<String, Object> layers = new HashMap<>();
        for (String rate : List.of("odu4", "odu2", "odu2e", "odu1", "odu0")) {
            // Each of these five layers pairs containers and TP rates by position and lists otu4
            // in neither list, so they must be skipped.
            layers.put(rate, Map.of("containers", List.of("oduflex", "odu2e"), "containerTPRates", List.of("gbe100", "gbe10")));
        }
        // Only oduc2 pairs odu4 with otu4, both at index 2, so both answers come from this one
        // layer.
        layers.put("oduc2", Map.of("containers", List.of("odu2e", "oduflex", "odu4"),
                "containerTPRates", List.of("gbe10", "gbe100", "otu4")));
        CardStaticCapability card = variant(set("cardAttributes.g709Standard.g709_2009_Standard.serverLayers", layers));
        assertEquals(List.of("odu4"), card.getValidContainersByTPRate("otu4"));
        assertEquals(LayerRate.otu4.getOtnDbValue(), card.getValidTpRateForContainer("odu4"));
    }

    @Test
    void interfaceModesOfUnlistedTypesAndUnknownModes() {
        CardStaticCapability card = card();
        // OTUC2 is not among the low speed types and OTU4 is not among the high speed types, yet
        // both get "UNI" as a default.
        assertEquals("UNI", card.getSupportedInterfaceModeForLowSpeedPort(ProvisionableSignalType.SignalType_OTUC2));
        assertEquals("UNI", card.getSupportedInterfaceModeForHighSpeedPort(ProvisionableSignalType.SignalType_OTU4));
        // A null mode or an unknown mode gives an empty list, not null.
        assertEquals(List.of(), card.getSupportedClientsWithSignalTypeAndInterfaceMode(GBE100, null));
        assertEquals(List.of(), card.getSupportedClientsWithSignalTypeAndInterfaceMode(GBE100, "ENNI"));
    }

    @Test
    void cardAttributeFlagsByValue() throws Exception {
        CardStaticCapability card = variant(edits(
                without("cardAttributes.additionalAttributes.followsHeirarchialPortNamingScheme"),
                set("cardAttributes.additionalAttributes.isResourceRestricted", ""),
                set("cardAttributes.additionalAttributes.isDynamic3rSupported", "TRUE"),
                set("cardAttributes.additionalAttributes.isBidirectional3rSupported", "yes")));
        // An empty attribute value counts as absent, so the caller's default is returned.
        assertEquals("dflt", card.getAdditionalAttributeValue("isResourceRestricted", "dflt"));
        assertFalse(card.isResourceRestricted());
        // Flag values are compared without regard to case, so "TRUE" is true, while "yes" is
        // false.
        assertTrue(card.isDynamic3RSupported());
        assertFalse(card.isBidirectional3rSupported());
        // An absent naming-scheme flag reads as true, unlike the false that the sample card's
        // explicit value gives.
        assertTrue(card.followsHeirarchialPortNamingScheme());

        CardStaticCapabilityImpl impl = (CardStaticCapabilityImpl) card();
        // An unknown mode returns a map holding that mode with empty parameters. A missing mode or
        // a missing key in the two-argument form gives "".
        assertEquals(Map.of("Bogus", Map.of()), impl.getCardModeParams("Bogus"));
        assertEquals("", impl.getCardModeParams("Bogus", "rate"));
        assertEquals("", impl.getCardModeParams("Transponder", "bogus"));
        assertEquals(List.of(), impl.getExcludedCTPRatesForCard("odu2"));

        CardStaticCapability noInterworking = variant(without("interworkingCapability"));
        // Without an interworking block, the attributes are null and the interworking check is
        // false.
        assertNull(noInterworking.getAdditionalInterworkingAttributes());
        assertFalse(noInterworking.canInterworkWithOTSig());
    }
}
