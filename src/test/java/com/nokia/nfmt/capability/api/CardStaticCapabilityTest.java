/*
 * Walks through each area of the sample card's capability answers, one test per area. The areas
 * are basic facts, port classification, layer terminations, TP naming, pools, parameters, photonic
 * data, loopback and PM, profiles, OTU types, flags, restrictions, regen, switching, lambda split,
 * time slots and interface modes. Most tests use card(), and the line mode profile test uses
 * variant with the device context "shelf-1". Two helpers reduce returned rows to rates or
 * parameter names, so each assertion compares plain ordered lists. Order matters in these
 * comparisons because List equality checks it. Several expected values agree across tests, such as
 * pool indices and client TP counts, so a config change usually breaks more than one test.
 */
package com.nokia.nfmt.capability.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.CardMode;
import com.nokia.nfmt.capability.enums.FrequencyDerivationRule;
import com.nokia.nfmt.capability.enums.InServiceModificationSupport;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.LoopbackType;
import com.nokia.nfmt.capability.enums.OpWindType;
import com.nokia.nfmt.capability.enums.OtsigProtocolType;
import com.nokia.nfmt.capability.enums.PoolRate;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;
import com.nokia.nfmt.capability.enums.TPType;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.LayerTerminationCapability;
import com.nokia.nfmt.capability.model.PortGroupCriterion;
import com.nokia.nfmt.capability.model.TransmissionParameter;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * One test for each area the card capability answers, on the shipped sample card loaded by
 * init(urn).
 */
class CardStaticCapabilityTest extends CardTestSupport {

    /**
     * Keeps the layer rate of each row in order, so an assertion checks both membership and
     * sequence.
     */
    private static List<LayerRate> rates(List<LayerTerminationCapability> rows) {
        return rows.stream().map(LayerTerminationCapability::getLayerRate).collect(Collectors.toList());
    }

    private static List<String> names(List<TransmissionParameter> parameters) {
        // Reads the public parameter field of each TransmissionParameter and keeps the order.
        return parameters.stream().map(p -> p.parameter).collect(Collectors.toList());
    }

    @Test
    void loadsCardFacts() {
        CardStaticCapability card = card();
        assertEquals(CardClass.Transponder, card.getCardClass());
        assertEquals(List.of(CardMode.Transponder, CardMode.Regen), card.getCardModes());
        assertEquals(List.of("otsi", "och", "otuc2", "oduc2", "otu4", "odu4"), card.getSupportedLayers());
        assertEquals(List.of("oduc2", "odu4"), card.getCtpServerRates());
        assertEquals(List.of("odu0"), card.getCtpExcludeClientRates());
        assertEquals(List.of("otuc2", "otu4"), card.getSupportedServerRates());
        assertEquals(List.of("gbe100", "odu4"), card.getSupportedClientRates());
        assertEquals("coherent", card.getSubType());
        // The pack and port patterns come back as regex strings, so the expected values carry
        // doubled backslashes in Java source.
        assertEquals("[A-Z0-9]+-\\d+-\\d+-C[1-4]", card.getFamilyPackName());
        assertEquals("PORT-\\d+-\\d+-C[1-4]", card.getAccPortPatterns());
        assertEquals("tunable", card.getLaserType());
        assertEquals(OpWindType.Window1550, card.getOpWindType());
        assertEquals(FrequencyDerivationRule.FromProfile, card.getFrequencyDerivationRule());
        assertEquals("191.30-196.10", card.getFrequencyRange());
        assertEquals("186.00-190.90", card.getExtendedFrequencyRange());
        assertTrue(card.isFlexGridCapablePack());
        assertTrue(card.isValidPackForProcessing());
        // Two high speed ports match the L1 true and L3 false answers in classifiesPortsByName.
        assertEquals(2, card.getPortDescription().numHighSpeedPorts);
    }

    @Test
    void classifiesPortsByName() {
        CardStaticCapability card = card();
        assertTrue(card.isHighSpeedPort("PORT-1-2-L1"));
        assertFalse(card.isHighSpeedPort("PORT-1-2-L3"));
        assertTrue(card.isLowSpeedPort("PORT-1-2-C4"));
        // Pool ports are recognised by a P index suffix on a TP name, not by a PORT name.
        assertTrue(card.isPoolPort("ODU4-1-2-L1-P2"));
        assertTrue(card.isPoolPackPort("PORT-1-2-PP1"));
        assertTrue(card.isControlPort("PORT-1-2-M1"));
        assertTrue(card.isVaPort("PORT-1-2-VA1"));
        assertTrue(card.isBackPlanePort("PORT-1-2-BP1"));
        assertTrue(card.isOAMDiagnostics("PORT-1-2-OAM"));
        // M1 counts both as a control port and as an MPO port. The FSM check is a separate one
        // that M2 fails.
        assertTrue(card.isMpoPort("PORT-1-2-M1"));
        assertFalse(card.isFsmPort("PORT-1-2-M2"));
        assertTrue(card.isPortBelongsToCard("PORT-1-2-C1"));
        // C2 is ingress only and C3 is egress, which fits hasUniDirPortsForTxRx being true.
        assertTrue(card.isIngressPort("PORT-1-2-C2"));
        assertFalse(card.isEgressPort("PORT-1-2-C2"));
        assertTrue(card.isEgressPort("PORT-1-2-C3"));
        assertEquals("[A-Z0-9]+-\\d+-\\d+-VA\\d", ((CardStaticCapabilityImpl) card).getVaPortPattern());
        assertTrue(card.hasUniDirPortsForTxRx());
        assertTrue(card.isPoolRate(PoolRate.Pool_OTSi));
    }

    @Test
    void terminationCapabilities() {
        CardStaticCapability card = card();
        // The same physical port gives otu4 rows for the OTU4 signal type, but gbe100 rows when
        // the client query passes a null type.
        assertEquals(List.of(LayerRate.ops, LayerRate.otu4, LayerRate.odu4),
                rates(card.getPortTerminationCapability("PORT-1-2-C1", "OTU4")));
        assertEquals(List.of(LayerRate.ops, LayerRate.gbe100, LayerRate.odu4),
                rates(card.getAllClientCapabilityOfPhysicalPort("PORT-1-2-C1", null)));
        assertEquals(TPType.TptFtp, card.getLayerTerminationCapability("PORT-1-2-L1", null, LayerRate.otuc2).getTpType());
        // Band "c", signal "OCH" and server rate ops select the och row.
        assertEquals(LayerRate.och, card.getLayerTerminationCapabilityBasedOnBandAndServerrate(
                "PORT-1-2-C1", "c", "OCH", LayerRate.ops).getLayerRate());
        assertEquals(List.of(LayerRate.odu4),
                rates(card.getClientCapabilityOfServer("ODUC2-1-2-L1", LayerRate.oduc2, "PORT-1-2-L1", "OTUC2")));
        // Two odu4 TPs per oduc2 server match the two client TP names returned by
        // getClientTpsOfServer below.
        assertEquals(2, card.getClientCapabilityOfServerForClientLayer("ODUC2-1-2-L1", LayerRate.oduc2, LayerRate.odu4,
                "PORT-1-2-L1", "OTUC2").getNumberOfTpsWithRespectToClientAdaptationLayer());
        // With one carrier, the pool port of L1 sits at the otuc2 layer.
        assertEquals(LayerRate.otuc2, card.getPoolPortLayerRate("PORT-1-2-L1", (short) 1, "OTUC2"));
        assertEquals(List.of(LayerRate.odu4), card.getEquivalentTpRates("PORT-1-2-C1", "100GBE", LayerRate.gbe100));
        assertEquals(LayerRate.oduc2, card.getTpRateForComponentRate("PORT-1-2-L1", "OTUC2", LayerRate.otuc2));
        assertEquals("odu4", card.getClientAdaptionLayerFromLayerTermination(LayerRate.gbe100, "100GBE"));
        assertEquals(1, card.getNumberOfTpsWithRespectToServerLayerFromLayerTermination(LayerRate.otu4, "OTU4"));
        assertTrue(card.isLayerTerminationOnOCH(LayerRate.och, "OCH"));
        assertEquals(List.of(LayerRate.ops, LayerRate.otuc2, LayerRate.oduc2, LayerRate.odu4),
                rates(card.getHighSpeedPortTerminationCapability().get(ProvisionableSignalType.SignalType_OTUC2)));
    }

    @Test
    void namesTpsFromPatterns() {
        CardStaticCapability card = card();
        // L1 with OTUC2 yields four ODU4 pool ports, numbered P1 to P4 in order.
        assertEquals(List.of("ODU4-1-2-L1-P1", "ODU4-1-2-L1-P2", "ODU4-1-2-L1-P3", "ODU4-1-2-L1-P4"),
                card.getFTPsOfPhysicalPort("PORT-1-2-L1", "OTUC2", LayerRate.otuc2));
        assertEquals(List.of("GBE100-1-2-C3"), card.getFTPsOfPhysicalPort("PORT-1-2-C3", "100GBE", LayerRate.gbe100));
        // A pool TP of L1 maps back to both line ports, L1 and L2.
        assertEquals(List.of("PORT-1-2-L1", "PORT-1-2-L2"),
                card.getPhysicalPortsOfFTP("ODU4-1-2-L1-P3", LayerRate.otuc2, "OTUC2"));
        assertEquals(List.of("PORT-1-2-C3"), card.getPhysicalPortsOfFTP("GBE100-1-2-C3", LayerRate.gbe100, "100GBE"));
        // Client TPs of a server are grouped by rate and numbered without the P of pool ports.
        assertEquals(Map.of(LayerRate.odu4, List.of("ODU4-1-2-L1-1", "ODU4-1-2-L1-2")),
                card.getClientTpsOfServer("ODUC2-1-2-L1", LayerRate.oduc2, "PORT-1-2-L1", "OTUC2"));
        assertEquals(List.of("ODU4-1-2-L2-1", "ODU4-1-2-L2-2"), card.getClientTpsOfServerByRate("ODUC2-1-2-L2",
                LayerRate.oduc2, LayerRate.odu4, "PORT-1-2-L2", "OTUC2"));
        assertEquals("ODUC2-1-2-L1", card.getServerTpOfClient("ODU4-1-2-L1-2", LayerRate.odu4, "PORT-1-2-L1", "OTUC2"));
        assertEquals(List.of("ODU4-1-2-L2-P1", "ODU4-1-2-L2-P2", "ODU4-1-2-L2-P3", "ODU4-1-2-L2-P4"),
                card.getPoolPorts("PORT-1-2-L2", PoolRate.Pool_ODU4, LayerRate.otuc2));
        assertEquals("OTSIPOOL-1-2-L1", card.getPoolName("PORT-1-2-L1", PoolRate.Pool_OTSi));
    }

    @Test
    void poolsAndTheirConstraintPolicies() {
        CardStaticCapability card = card();
        assertEquals(2, card.getTpPoolGroups().size());
        assertEquals(List.of("C3", "C4"), card.getWanIFPortGroups().get(1).getProperties().get("ports"));
        // With two carriers, the four OTSi ports of L1 are split into two ordered pairs, 1-2 and
        // 3-4.
        assertEquals(List.of(List.of("OTSI-1-2-L1-1", "OTSI-1-2-L1-2"), List.of("OTSI-1-2-L1-3", "OTSI-1-2-L1-4")),
                card.getListOfPoolPortNames("PORT-1-2-L1", PoolRate.Pool_OTSi, (short) 2, LayerRate.otsi));
        // The tunnel modify form for L2 returns one group of four indices starting at 5, matching
        // the fixed index 5 and the minimum index 5 asserted later in this test.
        assertEquals(List.of(List.of("OTSI-1-2-L2-5", "OTSI-1-2-L2-6", "OTSI-1-2-L2-7", "OTSI-1-2-L2-8")),
                card.getListOfPoolPortNamesForTunnelMdfy("PORT-1-2-L2", PoolRate.Pool_OTSi, (short) 3, LayerRate.otsi));
        // The per-port capacity for L1 is "200", while the pool group itself reports "300" below.
        // Both are strings.
        assertEquals("200", card.getPoolMaxCapacity(PoolRate.Pool_OTSi, "L1"));
        assertEquals(2, card.getPoolGroupInfoForConstraintPolicy(PoolRate.Pool_OTSi, "L1").size());
        assertTrue(card.isPoolStrictIndexOrdering(PoolRate.Pool_OTSi, "L1"));
        assertEquals(5L, card.getFixedIndex("PORT-1-2-L2", PoolRate.Pool_OTSi, LayerRate.otsi));
        // The minimum index is taken from the passed map, 3 here, not from the group's own minimum
        // of 5.
        assertEquals(3, card.getPoolMinIndex(card.getTpPoolGroupInfo(PoolRate.Pool_OTSi), "PORT-1-2-L1",
                Map.of("poolMinIndex", 3)));
        assertEquals(List.of("frequency", "profileId"), card.getParametersNeededForPoolPortCreation(PoolRate.Pool_ODU4));
        assertEquals(5, card.getTpPoolGroupInfo(PoolRate.Pool_OTSi, "otsilist", "L2").getPoolMinIndex());
        assertEquals("300", card.getTpPoolGroupInfo(PoolRate.Pool_OTSi).getMaxCapacity());
    }

    @Test
    void transmissionAndPowerParameters() {
        CardStaticCapability card = card();
        assertEquals(List.of("fecMode", "dmValue"),
                names(card.getAllSupportedTransmissionParameters("PORT-1-2-C1", "100GBE", LayerRate.gbe100)));
        // A null signal type on L1 still yields three parameters for otuc2, in config order.
        assertEquals(List.of("fecType", "dmValue", "chromaticDispersion"),
                names(card.getAllSupportedTransmissionParameters("PORT-1-2-L1", null, LayerRate.otuc2)));
        assertEquals(List.of("frequency", "txPower"),
                names(card.getAllSupportedTransmissionParametersViaPoolRate("PORT-1-2-L1", "OTSi", PoolRate.Pool_OTSi)));
        assertEquals(List.of("fecMode"), names(card.getAllSupportedTransmissionParametersViaPortRate(LayerRate.otu4)));
        assertEquals(List.of("attenuation"),
                names(card.getAllSupportedTransmissionParametersViaPortRateAndPortName(LayerRate.och, "PORT-1-2-VA1")));
        assertEquals(List.of("txPower", "rxPowerThreshold"),
                names(card.getAllSupportedPowerParameters("PORT-1-2-L1", "OTUC2", LayerRate.ops)));
        // "DMVALUE" matches dmValue, so the list check ignores case.
        assertTrue(card.checkTxParamInTxList(card.getAllSupportedTransmissionParametersViaPortRate(LayerRate.otuc2), "DMVALUE"));
        // Delay measurement depends on the layer rate: gbe100 on C1 passes and otu4 on the same
        // port fails.
        assertTrue(card.isDelayMeasurementSupported("sample", "1.0", "DUOLINE", LayerRate.gbe100, "100GBE", "PORT-1-2-C1"));
        assertFalse(card.isDelayMeasurementSupported("sample", "1.0", "DUOLINE", LayerRate.otu4, "OTU4", "PORT-1-2-C1"));
    }

    @Test
    void photonicPhysicalAndElectricalCapabilities() {
        CardStaticCapability card = card();
        assertEquals(List.of("C", "L"), card.getSupportedBands());
        // The line port L1 supports GMRE and static OTSiG protocols, while the client port C1
        // supports static only.
        assertEquals(List.of(OtsigProtocolType.Gmre, OtsigProtocolType.Static), card.getOtsigProtocols("PORT-1-2-L1"));
        assertEquals(List.of(OtsigProtocolType.Static), card.getOtsigProtocols("PORT-1-2-C1"));
        assertEquals(List.of(LoopbackType.Terminal), card.getPortPhotonicCapability("PORT-1-2-C2").getSupportedLoopbackTypes());
        assertEquals(1, card.getProfileCompatibility().size());
        assertNotNull(card.getSupportedFlexGridCBandParameters());
        assertNotNull(card.getSupportedGridParameters());
        assertEquals(1, card.getSupportedGridParameterConfigurationForGX().size());
        assertTrue(card.isPackSupportOffGrid());
        assertTrue(card.isBandDrivenByPluggableModuleType());
        assertTrue(card.isLongReachPluggableSupported());
        assertEquals("16QAM", card.getEncoding());
        assertEquals(List.of("odu4", "oduflex"), card.getSupportedContainersForPort("PORT-1-2-L1"));
        assertTrue(card.isVAPluggableSVOAsupportedPack());
        assertTrue(card.isMappingModeSupported());
        assertTrue(card.transcodeMappingSupported());
        assertTrue(card.isPowerReportingModeInferred());
        assertNotNull(card.getCoherentChannelPowerBasedOnAddDropBlockGroup());
        assertNotNull(card.getPortReservationDescription("PORT-1-2-C1"));
        // Only L1 carries pluggable module parameters for otuc2, and L2 returns null for the same
        // rate.
        assertEquals("CFP2", card.getPluggableModuleParams("PORT-1-2-L1", "otuc2").getProperties().get("moduleType"));
        assertNull(card.getPluggableModuleParams("PORT-1-2-L2", "otuc2"));
        assertEquals(List.of(ProvisionableSignalType.SignalType_OCH), card.getVaPortPhysicalCapability().signalTypes);
        assertEquals(LayerRate.odu4, card.getHighSpeedPortElectricalCapability().getRegenCapability().regenLayer);
    }

    @Test
    void loopbackAndPerformanceMonitoring() {
        CardStaticCapability card = card();
        // The supported loopbacks differ by TP kind: facility and terminal on the ODUC2 TP,
        // facility on the physical port and terminal on the pool port.
        assertEquals(List.of(LoopbackType.Facility, LoopbackType.Terminal), card.getSupportedLookBackTypes("ODUC2-1-2-L1"));
        assertEquals(List.of(LoopbackType.Facility), card.getSupportedLookBackTypes("PORT-1-2-L1"));
        assertEquals(List.of(LoopbackType.Terminal), card.getSupportedLookBackTypes("ODU4-1-2-L1-P2"));
        // The unsupported map is keyed by the loopback type name and lists the rates that lack it.
        assertEquals(Map.of("Terminal", List.of("otuc2")), card.getUnSupportedLookBackTypes("PORT-1-2-L1", "Terminal"));
        assertEquals(Map.of("Facility", List.of("odu4")), card.getUnSupportedLookBackTypes("ODU4-1-2-L1-P2", "Facility"));
        assertTrue(card.isSupportPM("PORT-1-2-C1"));
        assertEquals(List.of(LayerRate.otuc2, LayerRate.oduc2),
                card.getSupportedPMRates("PORT-1-2-OAM", ProvisionableSignalType.SignalType_OTUC2));
        assertTrue(card.isSupportedPMRate("PORT-1-2-C1", ProvisionableSignalType.SignalType_100GbE, LayerRate.odu4));
        // On C1 with 100GbE, PM is supported at odu4 but not at otu4.
        assertFalse(card.isSupportedPMRate("PORT-1-2-C1", ProvisionableSignalType.SignalType_100GbE, LayerRate.otu4));
    }

    @Test
    void lineModeProfiles() throws Exception {
        // The "shelf-1" device context turns on the device line mode profiles, which replace the
        // cardAttributes ID list.
        CardStaticCapability card = variant(c -> c, "shelf-1", null);
        assertEquals("C", card.getDeviceCapabilityConfig().getString("channels.txBand"));
        assertEquals(List.of(1, 7, 9), card.getProfileIDs());
        assertEquals(List.of(100), card.getCiprofileIDs());
        assertEquals(List.of(1, 7), card.getBaseProfileList());
        // With the device context present, a carrier count of 2 keeps 7 from 1 and 7, whereas
        // card() alone keeps neither.
        assertEquals(List.of(7), card.getFilterBaseProfileListFromCarriers(List.of(1, 7), List.of((short) 2)));
        assertEquals(List.of("63.1", "31.6"), card.getBaudRateList(1));
        // 100 is in the CI list, so its type is "CI" rather than the "SYS" fallback.
        assertEquals("CI", card.getProfileTypeByProfileID(100));
        assertEquals("6.25", card.getChannelsTxStep());
        assertEquals("C", card.getChannelsTxBand());
        assertEquals("L", card.getChannelsRxBand());
        // Asking for two carriers selects profiles 7 and 9. A first count of 1 would also bring in
        // the SYS profiles.
        assertEquals(List.of(7, 9), card.getSupportedProfilesByNumberOfCarriers(List.of((short) 2)));
        // A preferredSlotWidth list exists for profile 7, so the 95.6 baud rate gives two widths
        // from that list.
        assertEquals(List.of("100", "112.5"), card.getPreferredSlotWidth(7, "95.6"));
        assertEquals(List.of(7, 9), card.getPreferredGmreProfileIds());
    }

    @Test
    void otuTypes() {
        CardStaticCapability card = card();
        assertEquals(List.of("OTUC2"), card.getOtuType(7));
        // The carrier string "2" selects the dual carrier list. It equals
        // getOtuTypesForDualCarrier(7), and the order differs from the single carrier answer.
        assertEquals(List.of("OTU4", "OTUC2"), card.getOtuType(7, "2"));
        assertEquals(List.of("OTU4"), card.getOtuType(1, "1"));
        assertEquals(List.of("OTUC2", "OTU4"), card.getOtuType("payloadRate_300", "carrier_2", "FLEX"));
        assertEquals(List.of("OTU4", "OTUC2"), ((CardStaticCapabilityImpl) card).getOtuTypesForDualCarrier(7));
    }

    @Test
    void cardAttributesAndFlags() {
        CardStaticCapability card = card();
        // Additional attributes are returned as strings, so the flag reads "true" rather than a
        // boolean.
        assertEquals("true", card.getAdditionalAttributes().get("isLambdaSplitSupported"));
        assertEquals("dflt", card.getAdditionalAttributeValue("absent", "dflt"));
        assertTrue(card.isBidirectional3rSupported());
        assertFalse(card.isDynamic3RSupported());
        assertTrue(card.isPreconfiguredBackupSupported());
        assertFalse(card.followsHeirarchialPortNamingScheme());
        // An explicit value in the sample config sets each of these flags, and the profile rules
        // test covers the absent and odd-valued cases.
        assertTrue(card.isResourceRestricted());
        assertTrue(card.isOTSigAsDropSupported());
        assertTrue(card.isOTSigDropSupportedWithZRPluggable());
        assertFalse(card.isgmrePhotonicSupportRestrictedToL0CP());
        assertTrue(card.canInterworkWithOTSig());
        assertEquals("TerminalLoopback", card.supportedTestMode());
        assertEquals("dflt", card.getServiceTestingValue("absent", "dflt"));
        assertEquals("asap-otu4", card.getAsapAdditionalParams().get(ProvisionableSignalType.SignalType_OTU4));
        assertEquals(List.of("frequency", "txPower"), card.getAssignableTpParamsForCard());
        assertEquals(InServiceModificationSupport.Allowed, card.getInServiceModificationSupport());
        assertTrue(card.isTcmSupported(LayerRate.odu4));
        assertTrue(card.isODUFExtraMappingRequired());
        assertTrue(card.doesSupportMultipleTsStruct());
        assertFalse(card.isMatingNotSupported());
        assertEquals("odu4", card.getTrailChannelRatesSupportedOnLayer());
        assertTrue(card.isNativeOTSigModelledPack());
        assertEquals("100G", ((CardStaticCapabilityImpl) card).getCardModeParams("Transponder", "rate"));
        // The test signal, circuit pack, rate and output name lookups are keyed by three strings.
        assertEquals(List.of("PRBS31", "NULL"), card.supportedTestSignals("sample", "1.0", "DUOLINE"));
        assertEquals("auto", card.getOTCAdditionalParams().get("otcMode"));
        assertTrue(card.isOTCsupported());
        assertEquals(List.of("DUOLINE", "TRIOLINE"), card.getcktPackList("sample", "1.0", "DUOLINE"));
        assertEquals(List.of("otuc2", "otu4"), card.getrateList("sample", "1.0", "DUOLINE"));
        // Output names are returned as templates, with $1 left unreplaced.
        assertEquals(List.of("ODU4-$1"), card.outputNameList("sample", "1.0", "DUOLINE"));
        // Excluded CTP rates depend on the server rate asked for: odu4 lists odu0 and odu1.
        assertEquals(List.of("odu0", "odu1"), card.getExcludedCTPRatesForCard("odu4"));
        assertTrue(card.doesSupportOTSiGOnePlusPlusProtection());
        assertFalse(card.isPortValid4ConnTerm("ODUflex"));
    }

    @Test
    void portGroupsAndHardwareRestrictions() {
        CardStaticCapability card = card();
        assertEquals(List.of(PortGroupCriterion.directionalityRestriction),
                card.getPortGroups("PORT-1-2-C1").portGroupCriteria);
        // The card-wide directionality flag is true even though L1 on its own is not restricted.
        assertTrue(card.isDirectionalityRestricted());
        assertFalse(card.isDirectionalityRestricted("PORT-1-2-L1"));
        assertTrue(card.isFreqRangeRestricted("PORT-1-2-L1"));
        assertFalse(card.isFreqRangeRestricted("PORT-1-2-C1"));
        assertEquals(List.of(PortGroupCriterion.directionalityRestriction), card.getAllPortConstraints());
        // Payload rate 10 is allowed on C2 but not on C1, so the check depends on the port pattern
        // as well as the rate.
        assertTrue(card.isValidPortPatternAndPayloadRate("PORT-1-2-C2", 10));
        assertFalse(card.isValidPortPatternAndPayloadRate("PORT-1-2-C1", 10));
        // C1's inverse mux partner is given as a full port name, while the to-port check below
        // takes short suffixes.
        assertEquals(List.of("PORT-1-2-C2"), card.getPortsListInInverseMuxRestriction("PORT-1-2-C1"));
        assertTrue(card.isToPortRestriction("C1", "C2"));
        assertFalse(card.isToPortRestriction("C1", "C3"));
        assertTrue(card.isThreeRNotSupported());
        assertTrue(card.isAsonInvMuxSupported());
        assertTrue(card.isCanConnectSupported());
    }

    @Test
    void regeneration() {
        CardStaticCapability card = card();
        // Regen types come back in config order, uni then bi.
        assertEquals(List.of("uni", "bi"), card.getRegenCapability("PORT-1-2-L1").regenTypes);
        assertTrue(card.isRegenSupported("PORT-1-2-L2", LayerRate.odu4));
        // The regen layer of the client port is gbe100, while the high speed electrical regen
        // layer is odu4.
        assertEquals(LayerRate.gbe100, card.getRegenLayerRate("PORT-1-2-C1"));
        assertEquals(List.of("uni"), card.getSupportedRegenTypes("PORT-1-2-C1"));
        assertEquals(List.of("frequency", "txPower"), card.getRegenParameters("ODU4-1-2-L1-P1"));
        // A regen pair is valid only from the line side: L1 with TRIOLINE-7 passes and C1 with the
        // same pack fails.
        assertTrue(card.isValidRegenPair("PORT-1-2-L1", "TRIOLINE-7"));
        assertFalse(card.isValidRegenPair("PORT-1-2-C1", "TRIOLINE-7"));
    }

    @Test
    void switching() {
        CardStaticCapability card = card();
        assertEquals(2, card.getSwitchCapabilityDescription().size());
        // odu4 has a switch capability without a fixed cross-connect, while och is fixed.
        assertFalse(card.getSwitchCapabilityOfLayer(LayerRate.odu4).fixedXC);
        assertTrue(card.isFixedSwitchAtLayer(LayerRate.och));
        assertTrue(card.isUniRegenXCSupported());
        assertTrue(card.isCapableOfSwitchingInGmre(LayerRate.odu4));
        // GMRE switching is allowed at odu4 but not at och, even though och cross-connects are
        // modelled by the NMS.
        assertFalse(card.isCapableOfSwitchingInGmre(LayerRate.och));
        assertTrue(card.isNmsModelledXC(LayerRate.och));
        assertTrue(card.isUniXCSupported(LayerRate.odu4));
        assertFalse(card.isUniXCSupported(LayerRate.otu4));
    }

    @Test
    void lambdaSplit() {
        CardStaticCapability card = card();
        assertTrue(card.isLambdaSplitSupported());
        assertNotNull(card.getRestrictedConnectivity().lambdaSplitClientLineMapping);
        assertEquals(List.of("L2"), card.getLambdaSplitClientLineMappingEntry("PORT-1-2-C4",
                ProvisionableSignalType.SignalType_100GbE).getLinePorts());
        // The configuration criteria take the short port suffix, not the full port name.
        assertTrue(card.getLambdaSplitPortConfigurationCriteria().isSupportedPort("C3"));
        // With 100GBE, lineRate joins the two parameters that need no signal type, and it comes
        // first.
        assertEquals(List.of("lineRate", "linePort", "clientPort"),
                card.getLambdaSplitPortConfigurationParameterNames("PORT-1-2-C3", "100GBE"));
        assertEquals("100G", card.getLambdaSplitPortConfigurationParameterValue("PORT-1-2-C3", "100GBE", "lineRate"));
        // The linePort value drops the PORT prefix and keeps only the shelf, slot and port part.
        assertEquals("1-2-L1", card.getLambdaSplitPortConfigurationParameterValue("PORT-1-2-C3", "100GBE", "linePort"));
        assertEquals("C4", card.resolveDynamicLambdaSplitPortParameterValue("PORT-1-2-C4",
                ProvisionableSignalType.SignalType_100GbE, "clientPort"));
        assertTrue(card.isLambdaSplitPortByParameter("PORT-1-2-C3", "100GBE", Map.of("lineRate", "100G")));
        // The port matches only when the given parameter value equals the configured one, "100G".
        assertFalse(card.isLambdaSplitPortByParameter("PORT-1-2-C3", "100GBE", Map.of("lineRate", "40G")));
        assertEquals(4, card.getLambdaSplitPortGroups().get(0).numberOfSplitPorts);
        // Groups are matched by port name, and the L1 group has two split ports, where the first
        // group has four.
        assertEquals(2, card.getLambdaSplitPortGroups("PORT-1-2-L1").get(0).numberOfSplitPorts);
        // Split port names append -1 to -n to the parent name, where n is the group's split port
        // count.
        assertEquals(List.of("PORT-1-2-C3-1", "PORT-1-2-C3-2", "PORT-1-2-C3-3", "PORT-1-2-C3-4"),
                card.getLambdaSplitSplitPortNativeNames("PORT-1-2-C3"));
        assertEquals(List.of("PORT-1-2-L2-1", "PORT-1-2-L2-2"), card.getLambdaSplitSplitPortNativeNames("PORT-1-2-L2"));
    }

    @Test
    void timeslotsAndInterworking() {
        CardStaticCapability card = card();
        assertTrue(card.isValidTpRateForTimeSlot("odu2e"));
        assertFalse(card.isValidTpRateForTimeSlot("otu4"));
        // odu4 fits the time slots of an oduc2 server and odu0 does not. Both are given as short
        // OTN DB values.
        assertTrue(card.isValidTpRateForTimeSlotWithServerRate((short) LayerRate.odu4.getOtnDbValue(),
                (short) LayerRate.oduc2.getOtnDbValue()));
        assertFalse(card.isValidTpRateForTimeSlotWithServerRate((short) LayerRate.odu0.getOtnDbValue(),
                (short) LayerRate.oduc2.getOtnDbValue()));
        assertTrue(card.isValidServerConnForTimeSlot("oduc2"));
        assertFalse(card.isValidServerConnForTimeSlot("odu2"));
        assertEquals(List.of("odu2e"), card.getValidContainersByTPRate("gbe10"));
        // The TP rate of a container is returned as an OTN DB value, compared here with the enum's
        // value.
        assertEquals(LayerRate.gbe100.getOtnDbValue(), card.getValidTpRateForContainer("odu4"));
        assertEquals("odu0", card.getLowestGranularity("odu4"));
        // Hidden client rates are listed per server: odu2 under oduc2 and odu0 under odu4.
        assertEquals(List.of(LayerRate.odu2), card.getHiddenClientRates("oduc2"));
        assertEquals(List.of(LayerRate.odu0), card.getHiddenClientRates("odu4"));
        assertTrue(card.isOpticalInterworkingConnection("och"));
        assertFalse(card.isOpticalInterworkingConnection("otuc2"));
    }

    @Test
    void interfaceModesAndOtsiHandling() {
        CardStaticCapability card = card();
        assertEquals("NNI", card.getSupportedInterfaceModeForLowSpeedPort(ProvisionableSignalType.SignalType_OTU4));
        assertEquals("UNI", card.getSupportedInterfaceModeForLowSpeedPort(ProvisionableSignalType.SignalType_100GbE));
        assertEquals("NNI", card.getSupportedInterfaceModeForHighSpeedPort(ProvisionableSignalType.SignalType_OTUC2));
        // The lowercase "uni" matches, so the interface mode is compared without regard to case.
        assertEquals(List.of("gbe100"), card.getSupportedClientsWithSignalTypeAndInterfaceMode(
                ProvisionableSignalType.SignalType_100GbE, "uni"));
        assertEquals(List.of("otu4", "odu4"), card.getSupportedClientsWithSignalTypeAndInterfaceMode(
                ProvisionableSignalType.SignalType_OTU4, "NNI"));
        assertEquals("otsi", card.getSpecialHandlingLcSignalType());
        assertEquals(List.of("otsi"), card.getSpecialHandlingGeneratedLcClientRates("OTSiG"));
        // The generated CTP client rates for OTSi give null, not an empty list.
        assertNull(card.getSpecialHandlingGeneratedCtpClientRates("OTSi"));
        assertEquals(List.of("1"), card.getSpecialHandlingTpMuxParentLegPair());
        assertTrue(card.isCardCapableOfOCHConnection());
    }

    @Test
    void cardCatalogue() {
        // The catalogue of the sample card lists a single card.
        assertEquals(List.of("DUOLINE"), card().getAllCards());
    }
}
