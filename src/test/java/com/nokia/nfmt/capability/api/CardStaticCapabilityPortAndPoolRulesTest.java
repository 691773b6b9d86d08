/*
 * Checks the rules behind the capability answers, using the card behind URN and edited copies of
 * it. The rules covered are how init resolves a URN, including from inside a jar; which port class
 * and termination rows a port name picks; how TP and pool port names are built; and how constraint
 * policies, MPO and direction flags, and per-port lookups behave. Most tests start from card() or
 * from variant(...), which takes edits such as set and without on description paths. Each
 * assertion pins one answer for a fixed port name.
 */
package com.nokia.nfmt.capability.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.PoolRate;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.ClientCapabilityOfCard;
import com.nokia.nfmt.capability.model.LayerTerminationCapability;
import com.nokia.nfmt.capability.model.TPPoolGroup;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Rules of loading, port classes, termination rows, TP naming and pools that the answers rest on.
 */
class CardStaticCapabilityPortAndPoolRulesTest extends CardTestSupport {

    /**
     * Keeps row order, so the assertions compare ordered lists of rates rather than row objects.
     */
    private static List<LayerRate> rates(List<LayerTerminationCapability> rows) {
        return rows.stream().map(LayerTerminationCapability::getLayerRate).collect(Collectors.toList());
    }

    /**
     * All four init calls go to one instance, so what an earlier call loaded can still be there
     * for a later one.
     */
    @Test
    void initLoadsNothingFromShortOrUnknownUrnsAndKeepsAnEarlierCard() {
        CardStaticCapabilityImpl card = (CardStaticCapabilityImpl) bean();
        // Only three '|' parts and no pack name, so no description is loaded.
        card.init("card|sample|1.0");
        assertNull(card.getCardDescription());
        // Four parts, but the pack name matches no card, so nothing is loaded either.
        card.init("card|sample|1.0|NOSUCHPACK");
        assertNull(card.getCardDescription());
        card.init(URN);
        // Follows a full load from URN with version 9.9. The test then only requires a card named
        // DUOLINE to be described.
        card.init("card|sample|9.9|DUOLINE");
        assertEquals("DUOLINE", card.getCardDescription().getCardName());
    }

    @Test
    void initAndTheOtuTypeLookupReadResourcesPackedInAJar() throws Exception {
        // The temporary jar is deleted in the finally block, after the loader that reads it has
        // been closed.
        Path jar = Files.createTempFile("cards", ".jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            // Each resource is copied under its own name, so the capability finds it at the same
            // path inside the jar. If getResourceAsStream returns null because a resource is
            // absent, the test fails here.
            for (String name : List.of(CARD_FILE, "PROFILE/CepOtuType.conf")) {
                out.putNextEntry(new JarEntry(name));
                out.write(CardTestSupport.class.getClassLoader().getResourceAsStream(name).readAllBytes());
            }
        }
        // The jar comes first, so both resources resolve to jar entries for a capability loaded here.
        List<URL> urls = new ArrayList<>(List.of(jar.toUri().toURL()));
        // The test classpath follows the jar, so every other class and resource still resolves.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(Path.of(entry).toUri().toURL());
        }
        // The parent is the platform loader, not the application loader. CardStaticCapabilityImpl
        // and its dependencies are therefore defined again by this loader. The resulting class
        // differs from the one the test compiled against, which is why the calls below use
        // reflection instead of a cast.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            Class<?> impl = loader.loadClass(CardStaticCapabilityImpl.class.getName());
            Object card = impl.getConstructor().newInstance();
            impl.getMethod("init", String.class).invoke(card, URN);
            // String.valueOf lets the comparison work whatever type, loaded by the other loader,
            // getCardClass returns.
            assertEquals("Transponder", String.valueOf(impl.getMethod("getCardClass").invoke(card)));
            // The arguments select the payload, carrier and FLEX entry, whose answer is OTUC2
            // followed by OTU4. This proves the PROFILE resource was read through the jar-first
            // loader.
            assertEquals(List.of("OTUC2", "OTU4"), impl.getMethod("getOtuType", String.class, String.class, String.class)
                    .invoke(card, "payloadRate_300", "carrier_2", "FLEX"));
        } finally {
            Files.delete(jar);
        }
    }

    /**
     * A low speed pattern of ".*" makes every port a low speed match, yet L1 still gets high speed
     * rows. The high speed class is therefore tried first.
     */
    @Test
    void portTerminationCapabilityTakesTheFirstMatchingClassAndItsFirstSignalType() throws Exception {
        CardStaticCapability card = variant(set("portsDescription.lowSpeedPortPattern", ".*"));
        List<LayerRate> highSpeedOtuc2 = List.of(LayerRate.ops, LayerRate.otuc2, LayerRate.oduc2, LayerRate.odu4);
        // An empty signal type, like an unrecognised one, falls back to the first signal type of
        // the port class.
        assertEquals(highSpeedOtuc2, rates(card.getPortTerminationCapability("PORT-1-2-L1", "")));
        assertEquals(highSpeedOtuc2, rates(card.getPortTerminationCapability("PORT-1-2-L1", "no such type")));
        // X9 matches only the widened low speed pattern. It gets the rows of that class's first
        // signal type: ops, gbe100, odu4.
        assertEquals(List.of(LayerRate.ops, LayerRate.gbe100, LayerRate.odu4),
                rates(card.getPortTerminationCapability("PORT-1-2-X9", null)));
        // OCH, unlike an unrecognised name, yields null for this high speed port instead of the
        // fallback rows.
        assertNull(card.getPortTerminationCapability("PORT-1-2-L1", "OCH"));

        card = card();
        // ODU4 pool port names and PP ports count as high speed ports, just as L1 does. M1 and BP1
        // belong to classes of their own.
        assertEquals(highSpeedOtuc2, rates(card.getPortTerminationCapability("ODU4-1-2-L1-P2", null)));
        assertEquals(highSpeedOtuc2, rates(card.getPortTerminationCapability("PORT-1-2-PP1", null)));
        assertEquals(List.of(LayerRate.oms), rates(card.getPortTerminationCapability("PORT-1-2-M1", null)));
        assertEquals(List.of(LayerRate.otu4), rates(card.getPortTerminationCapability("PORT-1-2-BP1", null)));
        // With the default patterns, X9 belongs to no class.
        assertNull(card.getPortTerminationCapability("PORT-1-2-X9", null));

        // With no high speed signal types, the ODU4 pool port falls through to the same rows that
        // X9 got from the widened low speed pattern.
        card = variant(set("portsDescription.highSpeedPortPhysicalCapability.signalTypes", List.of()));
        assertEquals(List.of(LayerRate.ops, LayerRate.gbe100, LayerRate.odu4),
                rates(card.getPortTerminationCapability("ODU4-1-2-L1-P2", null)));
    }

    /**
     * With a null signal type, the lookup walks the port class's signal types in order until one
     * holds a row of the requested rate.
     */
    @Test
    void layerTerminationCapabilityWithoutSignalTypeSearchesPerPortClass() {
        CardStaticCapability card = card();
        // Low speed ports try their signal types in order and skip rows without transmission parameters.
        assertEquals(LayerRate.och, card.getLayerTerminationCapability("PORT-1-2-C1", null, LayerRate.och).getLayerRate());
        // High speed ports try their signal types in order: OTSi, listed second, holds the otsi row.
        assertEquals(LayerRate.otsi, card.getLayerTerminationCapability("PORT-1-2-L1", null, LayerRate.otsi).getLayerRate());
        // gbe100 is not among the high speed rows. The answer is a row with a null layer rate, not
        // null itself.
        assertNull(card.getLayerTerminationCapability("PORT-1-2-L1", null, LayerRate.gbe100).getLayerRate());
        assertEquals(LayerRate.otsi, card.getLayerTerminationCapability("PORT-1-2-L1", "OTSi", LayerRate.otsi).getLayerRate());
    }

    /**
     * A transponder resolves the ODUC2 TP name through its port class. For amplifier and filter
     * classes, rows match only when their physical port capture pattern fits, which happens for
     * the PORT- name and not for the ODUC2 name.
     */
    @Test
    void amplifierAndFilterCardsMatchRowsByTheirPhysicalPortCapturePattern() throws Exception {
        CardStaticCapability transponder = card();
        assertEquals(LayerRate.ops, transponder.getLayerTerminationCapability("ODUC2-1-2-L1", "OTUC2", LayerRate.ops).getLayerRate());
        assertEquals(3, transponder.getAllSupportedTransmissionParameters("ODUC2-1-2-L1", null, LayerRate.otuc2).size());
        for (String cardClass : List.of("LineAmplifier", "Filter", "Filter_FSM", "FilterAmplifier")) {
            CardStaticCapability card = variant(set("cardClass", cardClass));
            assertNull(card.getLayerTerminationCapability("ODUC2-1-2-L1", "OTUC2", LayerRate.ops).getLayerRate());
            assertEquals(LayerRate.ops, card.getLayerTerminationCapability("PORT-1-2-L1", "OTUC2", LayerRate.ops).getLayerRate());
            // The unmatched name gives an empty list, while the PORT- name gives three otuc2
            // parameters. The ops row carries none.
            assertTrue(card.getAllSupportedTransmissionParameters("ODUC2-1-2-L1", null, LayerRate.otuc2).isEmpty());
            assertEquals(3, card.getAllSupportedTransmissionParameters("PORT-1-2-L1", null, LayerRate.otuc2).size());
            assertTrue(card.getAllSupportedTransmissionParameters("PORT-1-2-L1", null, LayerRate.ops).isEmpty());
        }
    }

    /**
     * The ops rows and the C1 odu4 row have no transmission parameters, so both answers are empty
     * lists rather than null.
     */
    @Test
    void rowsWithoutTransmissionParametersAddNone() {
        CardStaticCapability card = card();
        assertTrue(card.getAllSupportedTransmissionParametersViaPortRate(LayerRate.ops).isEmpty());
        assertTrue(card.getAllSupportedTransmissionParameters("PORT-1-2-C1", null, LayerRate.odu4).isEmpty());
    }

    /**
     * The client lookups return an empty list, or a row with a null rate, when there is nothing to
     * report.
     */
    @Test
    void clientCapabilityLookupsFallBackAndNeverGiveNull() throws Exception {
        CardStaticCapability card = card();
        // A null client port still finds the odu4 client of oduc2.
        assertEquals(List.of(LayerRate.odu4),
                rates(card.getClientCapabilityOfServer("ODUC2-1-2-L1", LayerRate.oduc2, null, "OTUC2")));
        assertTrue(card.getClientCapabilityOfServer("PORT-1-2-L1", LayerRate.och, "PORT-1-2-L1", "OTUC2").isEmpty());
        assertNull(card.getClientCapabilityOfServerForClientLayer("ODUC2-1-2-L1", LayerRate.oduc2, LayerRate.odu2,
                "PORT-1-2-L1", "OTUC2").getLayerRate());
        assertEquals(LayerRate.gbe100, card.getTpRateForComponentRate("PORT-1-2-C1", "100GBE", LayerRate.odu4));
        // A non-zero pool size gives otsi for the OTSi signal type, while a pool size of 0 gives
        // unknown.
        assertEquals(LayerRate.otsi, card.getPoolPortLayerRate("PORT-1-2-L1", (short) 5, "OTSi"));
        assertEquals(LayerRate.unknown, card.getPoolPortLayerRate("PORT-1-2-L1", (short) 0, "OTSi"));

        // variant(c -> c) applies no edit, so the result is a freshly loaded copy of the same
        // card: DUOLINE, two pool groups, three low speed rows.
        ClientCapabilityOfCard all = variant(c -> c).getAllClientCapability();
        assertEquals("DUOLINE", all.getCard());
        assertEquals(2, all.getTpPoolGroups().size());
        assertEquals(3, all.getLowSpeedPortTerminationCapability().size());
    }

    @Test
    void rowsThatNameThePortComeBeforeGenericRows() throws Exception {
        // The generic row comes first in the description. The C4 row carries the capture pattern
        // and the replace pattern.
        Map<String, Object> generic = Map.of("layerRate", "otu4", "tpType", "TptFtp",
                "layerTermCapability", "TerminateViaPayloadMapping");
        Map<String, Object> c4Only = Map.of("layerRate", "otu4", "tpType", "TptFtp",
                "layerTermCapability", "TerminateViaPayloadMapping", "physicalPortNameCapturePattern", "PORT-(\\d+-\\d+-C4)",
                "tpNameReplaceRegexPattern", "OTU4-$1");
        CardStaticCapability card = variant(set("portsDescription.lowSpeedPortTerminationCapability.SignalType_OTU4",
                List.of(generic, c4Only)));
        // For C4, the row whose pattern matches wins over the earlier generic row.
        // "PORT-(\d+-\d+-C4)" captures "1-2-C4", and "OTU4-$1" turns that into "OTU4-1-2-C4".
        assertEquals(List.of("OTU4-1-2-C4"), card.getFTPsOfPhysicalPort("PORT-1-2-C4", "OTU4", LayerRate.otu4));
        // C1 gets the generic row, which has no replace pattern. The answer is a one-element list
        // holding null, not an empty list.
        assertEquals(Collections.singletonList(null),
                card.getFTPsOfPhysicalPort("PORT-1-2-C1", "OTU4", LayerRate.otu4));
    }

    /**
     * Each lookup here finds no row of the needed rate or no matching name, and answers with an
     * empty list or null. The exception is L1, which has eight OTSi pool ports.
     */
    @Test
    void tpNamesNeedARowOfTheRightKind() {
        CardStaticCapability card = card();
        assertTrue(card.getFTPsOfPhysicalPort("PORT-1-2-C1", "OTU4", LayerRate.ops).isEmpty());
        assertTrue(card.getFTPsOfPhysicalPort("PORT-1-2-L1", "OTUC2", LayerRate.odu4).isEmpty());
        assertTrue(card.getPhysicalPortsOfFTP("OTSI-1-2-L1-3", LayerRate.otuc2, "OTSi").isEmpty());
        assertNull(card.getServerTpOfClient("ODU4-1-2-L1-2", LayerRate.odu2, "PORT-1-2-L1", "OTUC2"));
        assertNull(card.getClientTpsOfServerByRate("ODUC2-1-2-L1", LayerRate.oduc2, LayerRate.odu2, "PORT-1-2-L1", "OTUC2"));
        assertTrue(card.getClientTpsOfServer("PORT-9", LayerRate.oduc2, "PORT-1-2-L1", "OTUC2").isEmpty());
        assertEquals(8, card.getPoolPorts("PORT-1-2-L1", PoolRate.Pool_OTSi, LayerRate.otsi).size());
        assertTrue(card.getPoolPorts("PORT-1-2-C1", PoolRate.Pool_OTSi, LayerRate.otsi).isEmpty());
    }

    @Test
    void poolPortNamesRunFromTheMinToTheMaxIndex() throws Exception {
        // With poolMinIndex 3 and poolMaxIndex 6 there are 6 - 3 + 1 = 4 members. The capture
        // "1-2-L1" turns the replace into "ODU4-1-2-L1-P{n}", and n runs from 3 to 6.
        CardStaticCapability card = variant(set("portsDescription.tpPoolGroups", List.of(Map.of("poolRate", "Pool_ODU4",
                "poolIndex", 1, "poolMinIndex", 3, "poolMaxIndex", 6, "physicalPortNameCapturePatternForPool",
                "PORT-(\\d+-\\d+-L\\d)", "poolPortNameReplaceRegexPattern", "ODU4-$1-P{n}"))));
        List<String> names = List.of("ODU4-1-2-L1-P3", "ODU4-1-2-L1-P4", "ODU4-1-2-L1-P5", "ODU4-1-2-L1-P6");
        assertEquals(names, card.getPoolPorts("PORT-1-2-L1", PoolRate.Pool_ODU4, LayerRate.otuc2));
        // FTPs of the physical port at otuc2 come out as the same four pool names.
        assertEquals(names, card.getFTPsOfPhysicalPort("PORT-1-2-L1", "OTUC2", LayerRate.otuc2));
    }

    @Test
    void poolPortNameListsAreFittedToTheNumberOfPorts() {
        CardStaticCapability card = card();
        // An unconstrained ODU4 pool with three ports gives three lists. The first and third are
        // the same list instance.
        List<List<String>> unconstrained = card.getListOfPoolPortNames("PORT-1-2-L1", PoolRate.Pool_ODU4, (short) 3, LayerRate.otuc2);
        assertEquals(3, unconstrained.size());
        assertSame(unconstrained.get(0), unconstrained.get(2));
        // One OTSi port gets a single list of two names starting at index 3. Five ports still give
        // only two lists, and L3 gets none.
        assertEquals(List.of(List.of("OTSI-1-2-L1-3", "OTSI-1-2-L1-4")),
                card.getListOfPoolPortNames("PORT-1-2-L1", PoolRate.Pool_OTSi, (short) 1, LayerRate.otsi));
        assertEquals(2, card.getListOfPoolPortNames("PORT-1-2-L1", PoolRate.Pool_OTSi, (short) 5, LayerRate.otsi).size());
        assertTrue(card.getListOfPoolPortNames("PORT-1-2-L3", PoolRate.Pool_OTSi, (short) 2, LayerRate.otsi).isEmpty());
        // The tunnel-modify variant gives one ODU4 list for three ports, but two OTSi lists for
        // one port.
        assertEquals(1, card.getListOfPoolPortNamesForTunnelMdfy("PORT-1-2-L1", PoolRate.Pool_ODU4, (short) 3, LayerRate.otuc2).size());
        assertEquals(2, card.getListOfPoolPortNamesForTunnelMdfy("PORT-1-2-L1", PoolRate.Pool_OTSi, (short) 1, LayerRate.otsi).size());
    }

    /**
     * The L2 policy holds maxCapacity "300", yet getPoolMaxCapacity gives "" for L2 just as it
     * does for the unknown L9.
     */
    @Test
    void constraintPolicyLookupsByPolicyKey() {
        CardStaticCapability card = card();
        assertEquals("", card.getPoolMaxCapacity(PoolRate.Pool_OTSi, "L2"));
        assertEquals("", card.getPoolMaxCapacity(PoolRate.Pool_OTSi, "L9"));
        assertEquals(List.of(Map.of("poolMinIndex", 5, "numPoolMembers", 4, "fixedIndex", 5, "maxCapacity", "300")),
                card.getPoolGroupInfoForConstraintPolicy(PoolRate.Pool_OTSi, "L2"));
        // Policy keys are compared case-sensitively, so "l1" finds no policy.
        assertTrue(card.getPoolGroupInfoForConstraintPolicy(PoolRate.Pool_OTSi, "l1").isEmpty());
        assertFalse(card.isPoolStrictIndexOrdering(PoolRate.Pool_OTSi, "L2"));
        assertNull(card.getFixedIndex("PORT-1-2-L3", PoolRate.Pool_OTSi, LayerRate.otsi));
        assertNull(card.getFixedIndex("PORT-1-2-L2", PoolRate.Pool_ODU4, LayerRate.otuc2));
        // With empty parameters, the OTSi group's own minimum index of 1 applies.
        assertEquals(1, card.getPoolMinIndex(card.getTpPoolGroupInfo(PoolRate.Pool_OTSi), "PORT-1-2-L1", Map.of()));
    }

    /**
     * A policy applies only when the constraint parameter name matches the group's own, ignoring
     * case. It then copies poolMinIndex, numPoolMembers, maxCapacity and strictIndexOrdering onto
     * the group.
     */
    @Test
    void poolGroupConstraintUpdatesOnlyForItsOwnParameter() {
        CardStaticCapability card = card();
        // The parameter is not the group's, so the group keeps its base minimum index 1 and
        // capacity "800".
        TPPoolGroup group = card.getTpPoolGroupInfo(PoolRate.Pool_OTSi, "otherParameter", "L2");
        assertEquals(1, group.getPoolMinIndex());
        assertEquals("800", group.getMaxCapacity());
        // OTSILIST with L1 applies the L1 policy: 2 members and capacity "400".
        group = card.getTpPoolGroupInfo(PoolRate.Pool_OTSi, "OTSILIST", "L1");
        assertEquals(2, group.getNumPoolMembers());
        assertEquals("400", group.getMaxCapacity());
        // A null pool rate gives an empty group, not null.
        assertNull(card.getTpPoolGroupInfo(null).getPoolRate());
        assertNull(card.getPoolName("PORT-1-2-L1", null));
    }

    /**
     * MPO status depends on card class and on the control port pattern. The Mesh class makes even
     * X9 an MPO port.
     */
    @Test
    void mpoPortsByCardClassControlPatternAndPortMap() throws Exception {
        assertFalse(card().isMpoPort("PORT-1-2-C1"));
        assertTrue(variant(set("cardClass", "Mesh")).isMpoPort("PORT-1-2-X9"));
        // Without a control port pattern, C1 becomes an MPO port and M1 an FSM port, but C3 does
        // not.
        CardStaticCapability card = variant(without("portsDescription.controlPortPattern"));
        assertTrue(card.isMpoPort("PORT-1-2-C1"));
        assertTrue(card.isFsmPort("PORT-1-2-M1"));
        assertFalse(card.isMpoPort("PORT-1-2-C3"));
    }

    /**
     * The card has unidirectional ports if either direction setting is "uni". Setting the high
     * speed direction to "bi" gives false here.
     */
    @Test
    void unidirectionalPortsByEitherDirection() throws Exception {
        assertFalse(variant(set("portsDescription.highSpeedPortsDirection", "bi")).hasUniDirPortsForTxRx());
        assertTrue(variant(edits(without("portsDescription.highSpeedPortsDirection"),
                set("portsDescription.lowSpeedPortsDirection", "uni"))).hasUniDirPortsForTxRx());
    }

    /**
     * Lookups on empty, unknown or other-class ports mostly give empty lists or false.
     * getSupportedContainersForPort gives an empty list for null but null for C2 and M1.
     */
    @Test
    void portLookupsOfOtherClassesAndUnknownPorts() {
        CardStaticCapability card = card();
        assertTrue(card.getSupportedLookBackTypes("").isEmpty());
        assertTrue(card.getSupportedLookBackTypes("PORT-1-2-X9").isEmpty());
        assertTrue(card.getUnSupportedLookBackTypes("PORT-1-2-X9", "Facility").isEmpty());
        assertTrue(card.getSupportedContainersForPort(null).isEmpty());
        assertNull(card.getSupportedContainersForPort("PORT-1-2-C2"));
        assertNull(card.getSupportedContainersForPort("PORT-1-2-M1"));
        assertFalse(card.isPortBelongsToCard("ODU4-1-2-L1-P2"));
        assertTrue(card.isPortBelongsToCard("PORT-1-2-M1"));
        // A null port still gets odu4 as its regen rate.
        assertEquals(LayerRate.odu4, card.getRegenLayerRate(null));
        assertNull(card.getRegenCapability("PORT-1-2-M1"));
        assertFalse(card.isRegenSupported("PORT-1-2-M1", LayerRate.odu4));
        assertNull(card.getPortGroups("PORT-1-2-M1"));
        assertNull(card.getPortReservationDescription("PORT-1-2-M1"));
        assertTrue(card.getOtsigProtocols("PORT-1-2-M1").isEmpty());
        assertFalse(card.isSupportPM("PORT-1-2-M1"));
        assertTrue(card.getPortsListInInverseMuxRestriction("PORT-1-2-L1").isEmpty());
    }
}
