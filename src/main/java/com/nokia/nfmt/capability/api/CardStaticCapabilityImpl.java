package com.nokia.nfmt.capability.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jasonclawson.jackson.dataformat.hocon.HoconFactory;
import com.nokia.nfmt.capability.enums.AssignableTpParams;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.CardMode;
import com.nokia.nfmt.capability.enums.FrequencyDerivationRule;
import com.nokia.nfmt.capability.enums.InServiceModificationSupport;
import com.nokia.nfmt.capability.enums.InterfaceMode;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.LoopbackType;
import com.nokia.nfmt.capability.enums.MuxingModel;
import com.nokia.nfmt.capability.enums.OpWindType;
import com.nokia.nfmt.capability.enums.OtsigProtocolType;
import com.nokia.nfmt.capability.enums.PackMuxingCategory;
import com.nokia.nfmt.capability.enums.PoolRate;
import com.nokia.nfmt.capability.enums.ProtectionMode;
import com.nokia.nfmt.capability.enums.ProvisionableBitRate;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;
import com.nokia.nfmt.capability.enums.TPType;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardDescription;
import com.nokia.nfmt.capability.model.CepOtuType;
import com.nokia.nfmt.capability.model.ClientCapabilityOfCard;
import com.nokia.nfmt.capability.model.CoherentChannelPowerBasedOnAddDropBlockGroup;
import com.nokia.nfmt.capability.model.ElectricalCapability;
import com.nokia.nfmt.capability.model.FlexGridParameters;
import com.nokia.nfmt.capability.model.G709_2009_Standard;
import com.nokia.nfmt.capability.model.GridParameterConfigurationGX;
import com.nokia.nfmt.capability.model.GridParams;
import com.nokia.nfmt.capability.model.HardwareRestriction;
import com.nokia.nfmt.capability.model.InverseMuxRestriction;
import com.nokia.nfmt.capability.model.LambdaSplitClientLineMappingEntry;
import com.nokia.nfmt.capability.model.LambdaSplitParameterResolutionContext;
import com.nokia.nfmt.capability.model.LambdaSplitPortConfigurationCriteria;
import com.nokia.nfmt.capability.model.LambdaSplitPortGroup;
import com.nokia.nfmt.capability.model.LayerTerminationCapability;
import com.nokia.nfmt.capability.model.PhotonicCapability;
import com.nokia.nfmt.capability.model.PhysicalDescription;
import com.nokia.nfmt.capability.model.PluggableModuleMapping;
import com.nokia.nfmt.capability.model.PluggableParameters;
import com.nokia.nfmt.capability.model.PortGroupByPayloadCapacity;
import com.nokia.nfmt.capability.model.PortGroupCriterion;
import com.nokia.nfmt.capability.model.PortGroupDescription;
import com.nokia.nfmt.capability.model.PortReservationDescription;
import com.nokia.nfmt.capability.model.PortSpecification;
import com.nokia.nfmt.capability.model.PortsOfCardDescription;
import com.nokia.nfmt.capability.model.ProfileCompatibility;
import com.nokia.nfmt.capability.model.ProfileDescription;
import com.nokia.nfmt.capability.model.RegenCapability;
import com.nokia.nfmt.capability.model.RestrictedConnectivity;
import com.nokia.nfmt.capability.model.ServerLayerData;
import com.nokia.nfmt.capability.model.SwitchCapability;
import com.nokia.nfmt.capability.model.TPPoolGroup;
import com.nokia.nfmt.capability.model.TransmissionParameter;
import com.nokia.nfmt.capability.model.WanIFPortGroup;
import com.nokia.nfmt.capability.utils.CardCapabilityHelper;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;

/**
 * Capability view of one card, built from its parsed description. Prototype scope gives every
 * lookup a fresh instance, which matters because init stores per-card state in fields. One
 * instance should not be shared between cards.
 * Most methods read cardDescription and fail until one of the init overloads has set it.
 */
@Component("CommonCardStaticCapability")
@Scope("prototype")
public class CardStaticCapabilityImpl implements CardStaticCapability {

    /**
     * Injected by Spring under the qualifier utils.cardCapabilityHelper. Pool and TP name
     * generation from capture and replace patterns, the constraint updates on termination rows and
     * pool groups, policy key computation, and the reads of profile, baud rate and channel data
     * from the device capability config all go through it.
     */
    @Autowired
    @Qualifier("utils.cardCapabilityHelper")
    CardCapabilityHelper helper;
    /**
     * Set only by the context-taking init overloads and by setCardContext. getAllClientCapability
     * and getSupportedProfilesByNumberOfCarriers dereference it, so they fail after the urn-based
     * init alone.
     */
    private CardContext cardContext;
    /**
     * The parsed card data that nearly every query reads. It is package-private rather than
     * private, so code in the same package can read it directly.
     */
    CardDescription cardDescription;

    /**
     * Read by the OTU type fallback, the alien profile lookup and isValidSystemProfile. The first
     * two catch the exception that a missing profile description causes and return a list;
     * isValidSystemProfile does not catch it.
     */
    ProfileDescription profileDescription;
    private static final Logger logger = LoggerFactory.getLogger(CardStaticCapabilityImpl.class);

    /**
     * Jackson running over a HOCON parser, so the HOCON .conf resources bind straight onto model
     * classes. init(String) and the three-argument getOtuType share this one mapper.
     */
    private final ObjectMapper mapper = new ObjectMapper(new HoconFactory());

    @Override
    public void init(String urn){
        try {
            // The urn is split on '|', and parts 1 to 3 form the path card/<1>/<2>/<3>.conf; part
            // 0 is not used. For example, "x|a|b|c" reads card/a/b/c.conf. A urn with fewer than
            // four parts throws ArrayIndexOutOfBoundsException, which the catch below logs.
            String[] card = urn.split("\\|");
            URL url = this.getClass().getClassLoader().getResource("card/"+card[1]+"/"+card[2]+"/"+card[3]+".conf");
            if(url!=null) {
                // The resource is read through its URL, so one packed inside a jar loads too. On a
                // missing resource, or any read or parse error, cardDescription keeps its previous
                // value, which is null on a fresh instance.
                cardDescription = mapper.readValue(url, CardDescription.class);
            }
        }catch(Exception e){
            // The exception fills the only placeholder, so SLF4J logs its toString text rather
            // than a stack trace.
            logger.error("init : Exception : {}", e);
        }
    }

    /**
     * Sets the context and the description without parsing anything. profileDescription keeps
     * whatever it held, so on a fresh instance it stays null.
     */
    @Override
    public void init(CardContext cardContext, CardDescription cardDescription){
        this.cardContext = cardContext;
        this.cardDescription = cardDescription;
    }

    /**
     * Replaces all three fields at once. Nothing is validated, so null arguments are stored as
     * given.
     */
    @Override
    public void init(CardContext cardContext, CardDescription cardDescription, ProfileDescription profileDescription){
        this.cardContext = cardContext;
        this.cardDescription = cardDescription;
        this.profileDescription = profileDescription;
    }

    public CardContext getCardContext(){
        return cardContext;
    }

    public void setCardContext(CardContext cardContext){
        this.cardContext = cardContext;
    }

    public CardDescription getCardDescription(){
        return cardDescription;
    }

    public ProfileDescription getProfileDescription() {
        return profileDescription;
    }

    @Override
    public PackMuxingCategory getPackMuxingCategory(){
        return null;
    }

    @Override
    public MuxingModel getMuxingModel(){
        return  null;
    }

    @Override
    public List<String> getSupportedLayers(){
        return cardDescription.getSupportedLayers();
    }

    /**
     * Returns the CTP server rates that the card supports.
     */
    @Override
    public List<String> getCtpServerRates(){
        return cardDescription.getCtpServerRates();
    }

    /**
     * Returns the unsupportedClientRatesForServerRates list from the card capability profile of
     * this pack type, that is, the unsupported client rates.
     */
    @Override
    public List<String> getCtpExcludeClientRates(){
        return cardDescription.getCtpExcludeClientRates();
    }

    @Override
    public List<CardMode> getCardModes() {
        return cardDescription.getCardModes();
    }

    @Override
    public CardClass getCardClass(){
        return cardDescription.getCardClass();
    }

    @Override
    public  PortsOfCardDescription getPortDescription(){
        return cardDescription.getPortsDescription();
    }

    @Override
    public String getAccPortDescription(){
        //The below string is just for dummy value, update this based on card
        return "WildCardFirstAccRate";
    }

    @Override
    public String getAccPortPatterns(){ return cardDescription.getCardAttributes().getAccPortPatterns(); }

    @Override
    public boolean isBidirectional3rSupported() {
        logger.debug("Is bi-directional 3r is supported");

        // Boolean.parseBoolean gives true only for "true", in any case. Any other text gives
        // false, as does the "false" default used for a missing or empty attribute. The other
        // flags read through getAdditionalAttributeValue follow the same rule.
        return Boolean
                .parseBoolean(getAdditionalAttributeValue("isBidirectional3rSupported", "false"));
    }

    @Override
    public boolean isDynamic3RSupported() {
        logger.debug("Is Dynamic 3r is supported");

        return Boolean
                .parseBoolean(getAdditionalAttributeValue("isDynamic3rSupported", "false"));
    }


    @Override
    public boolean isPreconfiguredBackupSupported() {
        logger.debug("Is Preconfigured Backup is supported");

        return Boolean
                .parseBoolean(getAdditionalAttributeValue("isPreconfiguredBackupSupported", "false"));
    }

    @Override
    public boolean transcodeMappingSupported() {
        // Reads the low speed physical capability directly, so the card must declare one before
        // this call.
        return cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.transcodeMappingSupported;
    }

    @Override
    public boolean isHighSpeedPort(String portName) {
        // A null pattern means the card declares no high speed ports, and the result is false
        // without the name being examined. String.matches must match the whole name, so a pattern
        // "1-.*" accepts "1-4" but not "x1-4". The pattern is compiled again on each call.
        String pattern = getPortDescription().highSpeedPortPattern;
        boolean isHighSpeedPort = false;
        if (pattern != null && portName.matches(pattern)) isHighSpeedPort = true;
        logger.debug("isHighSpeedPort() returns {} for portName={} and highSpeedPortPattern={}",
                isHighSpeedPort, portName, pattern);
        return isHighSpeedPort;
    }

    @Override
    public boolean isOAMDiagnostics(String portName){
        // Invalid patterns and null names are caught here and read as no match. isPoolPackPort and
        // isControlPort do not catch, so they throw in the same cases.
        // isHighSpeedPort and isLowSpeedPort would throw on the same input as well.
        if (getPortDescription().oamPortPattern == null)
            return false;
        try {
            return portName.matches(getPortDescription().oamPortPattern);
        } catch(Exception e) {
            return false;
        }
    }

    @Override
    public boolean isLowSpeedPort(String portName) {
        // Uses the same full-match rule as isHighSpeedPort. A name can match both patterns.
        // Callers that test high speed first then treat it as high speed, while the per-port
        // lambda split group lookup tests low speed first.
        String pattern = getPortDescription().lowSpeedPortPattern;
        boolean isLowSpeedPort = false;
        if (pattern != null && portName.matches(pattern)) isLowSpeedPort = true;
        logger.debug("isLowSpeedPort() returns {} for portName={} and lowSpeedPortPattern={}",
                isLowSpeedPort, portName, pattern);
        return isLowSpeedPort;
    }

    @Override
    public boolean isPoolPackPort(String portName) {
        // Uses one card-wide pool pack expression, whereas isPoolPort tries each pool group's own
        // pattern.
        if (getPortDescription().poolPortPattern == null)
            return false;
        return portName.matches(getPortDescription().poolPortPattern);
    }

    @Override
    public boolean isControlPort(String portName) {
        if (getPortDescription().controlPortPattern == null)
            return false;
        return portName.matches(getPortDescription().controlPortPattern);
    }

    @Override
    public boolean isVaPort(String portName) {
        if (getPortDescription().vaPortPattern == null)
            return false;
        try {
            return portName.matches(getPortDescription().vaPortPattern);
        } catch(Exception e) {
            return false;
        }
    }

    @Override
    public boolean isPoolPort(String portName) {
        // True when the name fully matches the pool port name pattern of at least one pool group;
        // a card without pool groups gives false. Every group needs such a pattern, because
        // String.matches throws NullPointerException on a null one.
        return getTpPoolGroups() != null &&
                getTpPoolGroups().stream().anyMatch(pool -> portName.matches(pool.getPoolPortNamePattern()));
    }

    @Override
    public boolean isBackPlanePort(String portName) {
        if (getPortDescription().bpPortsPattern == null)
            return false;
        try {
            return portName.matches(getPortDescription().bpPortsPattern);
        } catch(Exception e) {
            return false;
        }
    }

    @Override
    public boolean isPoolRate(PoolRate poolRate) {
        // Compares enum constants by identity. The result is true when at least one pool group has
        // the rate and false when the card has no pool groups.
        return getTpPoolGroups() != null &&
                getTpPoolGroups().stream().anyMatch(pool -> pool.getPoolRate() == poolRate);
    }

    @Override
    public List<String> getSupportedPluggableModulesOfHighSpeedPort(String portName) {
        return null;
    }

    @Override
    public List<ProvisionableBitRate> getSupportedBitRatesOfHighSpeedPort(String portName) {
        return null;
    }


    @Override
    public List<ProvisionableSignalType> getSupportedSignalTypesOfHighSpeedPort(String portName) {
        return null;
    }

    @Override
    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getHighSpeedPortTerminationCapability(){
        // The map is handed out as held in the description,
        // so callers work on the same instance.
        return cardDescription.portsDescription.highSpeedPortTerminationCapability;
    }

    @Override
    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getLowSpeedPortTerminationCapability(){
        return cardDescription.portsDescription.lowSpeedPortTerminationCapability;
    }

    @Override
    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getControlPortTerminationCapability(){
        return cardDescription.portsDescription.controlPortTerminationCapability;
    }

    @Override
    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getVaPortTerminationCapability() {
        return cardDescription.portsDescription.vaSpeedPortTerminationCapability;
    }

    @Override
    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getPoolPortTerminationCapability(){
        return cardDescription.portsDescription.poolPortTerminationCapability;
    }

    @Override
    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getBackPlanePortTerminationCapability(){
        return cardDescription.portsDescription.backPlanePortTerminationCapability;
    }

    @Override
    public List<TPPoolGroup> getTpPoolGroups() {
        // Returns the description's own list, the same one that isPoolPort, isPoolRate and
        // getTpPoolGroupInfo search.
        return cardDescription.getPortsDescription().tpPoolGroups;
    }

    @Override
    public List<WanIFPortGroup> getWanIFPortGroups() {
        return cardDescription.getPortsDescription().wanIFPortGroups;
    }


    @Override
    public List<String> getPoolPorts(String physicalPortName, PoolRate poolRate, LayerRate rate){
        // The helper gets the group's lower index and a member count of max minus min plus one, so
        // the range is inclusive: min 1 and max 4 give 4 names. A rate with no group passes the
        // default TPPoolGroup's values instead. The layer rate also goes to the helper.
        TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);

        return helper.generateAndGetPoolPortNames(physicalPortName, poolGroup.getPoolMinIndex(), poolGroup.getPoolMaxIndex() - poolGroup.getPoolMinIndex() + 1,
                poolGroup.getPhysicalPortNameCapturePatternForPool(), poolGroup.getPoolPortNameReplaceRegexPattern(), rate);
    }

    @Override
    public String getPoolName(String physicalPortName, PoolRate poolRate){
        // The helper matches the physical port name with the group's capture pattern and rewrites
        // it with the pool name replace pattern. A rate without a group uses the default
        // TPPoolGroup's patterns.
        TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);

        return helper.generateAndGetNameByPatternMatching(physicalPortName,
                poolGroup.getPhysicalPortNameCapturePatternForPool(),
                poolGroup.getPoolNameReplaceRegexPattern());
    }

    @Override
    public LayerRate getPoolPortLayerRate(String physicalPortName, short tpPoolNumber, String signalType){

        LayerRate retVal = LayerRate.unknown;
        // The port and signal type must resolve to a row list for the stream below.
        List<LayerTerminationCapability> layers = getPortTerminationCapability(physicalPortName, signalType);
        // Pool numbers collapse into two buckets: 2 or more becomes 2, and anything lower,
        // including 0 and negatives, becomes 1. For example, tpPoolNumber 3 searches FTP rows with
        // belongsToTpPool 2, and tpPoolNumber 0 searches pool 1.
        short adjustedTpPoolNumber = (tpPoolNumber >= 2) ? (short)2 : (short)1;
        LayerTerminationCapability ftpLayer = layers.stream()
                .filter(l -> l.belongsToTpPool == adjustedTpPoolNumber && l.getTpType() == TPType.TptFtp)
                .findFirst().orElseGet(LayerTerminationCapability::new);
        // Only a row that must terminate, or that terminates via a pool TP for inverse mux, gives
        // its layer rate. A missing row reaches this switch as a new empty capability.
        switch (ftpLayer.getLayerTermCapability()){
            case MustTerminate:
            case TerminateViaPoolTPForInverseMux:
                retVal = ftpLayer.layerRate;
                break;
            default:
                retVal = LayerRate.unknown;
                break;
        }
        return retVal;
    }

    /**
     * Returns the client capability of the physical port, that is, its port termination capability.
     */
    @Override
    public List<LayerTerminationCapability> getAllClientCapabilityOfPhysicalPort(String physicalPortName, String signalType){
        logger.debug("ENTER getAllClientCapabilityOfPhysicalPort(). physicalPortName={}, signalType={} ", physicalPortName, signalType);
        return getPortTerminationCapability(physicalPortName, signalType);
    }

    @Override
    public List<LayerTerminationCapability> getClientCapabilityOfServer(String serverTpName, LayerRate serverLayerRate,
                                                    String physicalPortName, String signalType){
        logger.debug("ENTER getClientCapabilityOfServer(). serverTpName={}, serverLayerRate={}, physicalPortName={}, signalType={} ",
                serverTpName, serverLayerRate, physicalPortName, signalType);
        String portName = physicalPortName;
        if(!StringUtils.hasLength(portName)) { //without a physical port, look the port up by the server tp name
            portName = serverTpName;
        }
        List<LayerTerminationCapability> layers = getAllClientCapabilityOfPhysicalPort(portName, signalType);
        // Only rows whose server layer rate is the given one are kept. The port, or the server TP
        // name standing in for it, must resolve to a termination capability list.
        // No row at the server rate gives an empty list, not null.
        return layers.stream()
                .filter(l -> (l.getServerLayerRate() == serverLayerRate))
                .collect(Collectors.toList());
    }

    @Override
    public LayerTerminationCapability getClientCapabilityOfServerForClientLayer(String serverTpName, LayerRate serverLayerRate, LayerRate clientLayerRate, String physicalPortName, String signalType){
        // Unlike getClientCapabilityOfServer, an empty port name is not replaced by the server TP
        // name, and serverTpName plays no part in the lookup. The first row at both rates wins.
        List<LayerTerminationCapability> layers = getAllClientCapabilityOfPhysicalPort(physicalPortName, signalType);
        // A client and server rate pair with no row gives a new empty capability, never null.
        return layers.stream()
                .filter(l -> l.getLayerRate() == clientLayerRate
                        && l.getServerLayerRate() == serverLayerRate)
                .findFirst().orElseGet(LayerTerminationCapability::new);
    }

    @Override
    public LayerTerminationCapability getLayerTerminationCapability(String physicalPortName, String signalType, LayerRate rate){
        // Amplifier and filter cards can hold rows for several ports under one signal type.
        // For these card classes, a row must also fully match the port name against its own
        // physical port capture pattern. Rows without a pattern never match. None of the signal
        // type searches below are tried for these classes, and no match gives an empty capability.
        if(cardDescription.getCardClass() == CardClass.LineAmplifier || cardDescription.getCardClass() == CardClass.Filter || 
                cardDescription.getCardClass() == CardClass.Filter_FSM || cardDescription.getCardClass() == CardClass.FilterAmplifier)
            return getPortTerminationCapability(physicalPortName, signalType).stream()
                    .filter(l -> l.getPhysicalPortNameCapturePattern()!=null && (physicalPortName != null) && (physicalPortName.matches(l.getPhysicalPortNameCapturePattern())))
                    .filter(l -> l.getLayerRate() == rate)
                    .findFirst().orElseGet(LayerTerminationCapability::new);
        // The signal type text is converted to the enum. Text that maps to notMeaningful is
        // treated as absent, the same rule getPortTerminationCapability applies.
        ProvisionableSignalType ProvsignalType = null;
        if(StringUtils.hasLength(signalType)) {
            ProvsignalType = ProvisionableSignalType.fromEffectiveRate(signalType);
            if (ProvsignalType == ProvisionableSignalType.notMeaningful)
                ProvsignalType = null;}
        // A high speed port without a usable signal type tries the signal types its physical
        // capability lists, in order, and returns the first row at this rate. When none has one,
        // or the list is empty, it falls through to the low speed and final lookups below.
        if(isHighSpeedPort(physicalPortName) && ProvsignalType == null) {
            List signalTypeList = cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes;
            for (int i = 0; i < signalTypeList.size(); i++) {
                // Each listed high speed type is turned back into effective rate text, because
                // getPortTerminationCapability takes text and converts it again. Each type tried
                // must resolve to a row list.
                ProvsignalType = cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes.get(i);
                String signalType1 = ProvsignalType.toEffectiveRate();
                LayerTerminationCapability layert = getPortTerminationCapability(physicalPortName, signalType1).stream()
                        .filter(l -> l.getLayerRate() == rate)
                        .findFirst().orElse(null);
                if(layert != null)
                {
                    return layert;
                }
            }
        }
        // After the high speed loop, ProvsignalType holds the last type it tried. So when high
        // speed lists any signal types, a name matching both patterns skips the low speed search
        // below. The low speed loop runs only when no usable signal type was given.
        if(isLowSpeedPort(physicalPortName)) {
            logger.debug("signalType1: {} physicalPortName {} rate {}",signalType, physicalPortName, rate);
            if(ProvsignalType == null) {
                List signalTypeList = cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.signalTypes;
                logger.debug("signalTypeListSize {} ",signalTypeList.size());
                for (int i = 0; i < signalTypeList.size(); i++) {
                    ProvsignalType = cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.signalTypes.get(i);
                    String signalType1 = ProvsignalType.toEffectiveRate();
                    logger.debug("signalType: {} ",signalType1);
                    // Here a missing row becomes a new empty capability rather than null, so the
                    // null test always passes and the transmission parameter list decides. A row
                    // at the rate without parameters makes the loop try the next low speed signal
                    // type.
                    LayerTerminationCapability layert = getPortTerminationCapability(physicalPortName, signalType1).stream()
                                .filter(l -> l.getLayerRate() == rate)
                                .findFirst().orElseGet(LayerTerminationCapability::new);
                    if(layert!= null && layert.getSupportedTransmissionParameters() != null)
                    {
                        logger.debug("layert {}",layert);
                        return layert;
                    }
                }
            }
        }
        // The final lookup uses the caller's signal type text, not a type tried in the loops. An
        // absent type therefore falls back, inside getPortTerminationCapability, to the class's
        // first listed signal type. Amplifier and filter card classes never reach this point.
        return getPortTerminationCapability(physicalPortName, signalType).stream()
                .filter(l -> l.getLayerRate() == rate)
                .findFirst().orElseGet(LayerTerminationCapability::new);
    }

    @Override
    public List<LayerTerminationCapability> getPortTerminationCapability(String physicalPortName, String physicalPortSignalType){
        logger.debug("ENTER getPortTerminationCapability(). physicalPortName={}, physicalPortSignalType={}", physicalPortName, physicalPortSignalType);

        // Starts as an empty map, so a name of no known class finds no rows and the method returns
        // null.
        MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList =
                new LinkedMultiValueMap<>();
        ProvisionableSignalType signalType = null;
        if(StringUtils.hasLength(physicalPortSignalType)){
            signalType = ProvisionableSignalType.fromEffectiveRate(physicalPortSignalType);
            if(signalType == ProvisionableSignalType.notMeaningful)
                signalType = null;
        }
        logger.debug("ENTER getPortTerminationCapability(). signalType{}", signalType);
        // Classes are tested in a fixed order: high speed, low speed, pool or pool pack, VA,
        // control, backplane. The first match decides, so a name matching both the high and the
        // low speed pattern gets the high speed rows and default signal type.
        if(isHighSpeedPort(physicalPortName)){
            configList = getHighSpeedPortTerminationCapability();
            // Without a usable signal type, the first signal type listed for the class is used.
            // That list must be non-empty, because get(0) throws IndexOutOfBoundsException
            // otherwise.
            if(signalType == null)
                signalType = cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes.get(0);
        } else if(isLowSpeedPort(physicalPortName)){
            configList = getLowSpeedPortTerminationCapability();
            if(signalType == null)
                signalType = cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.signalTypes.get(0);
        } else if(isPoolPort(physicalPortName) || isPoolPackPort(physicalPortName)){
            // Pool and pool pack ports use the high speed rows. Only when no signal type was given
            // and high speed lists no signal types are the low speed rows and the first low speed
            // type used instead.
            // Such a card, with no high speed signal types, is treated as a fixed card.
            configList = getHighSpeedPortTerminationCapability();
            if(signalType == null) {
                List signalTypeList = cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes;
                if(signalTypeList.size() != 0)
                    signalType = cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes.get(0);
                else {
                    configList = getLowSpeedPortTerminationCapability();
                    signalType = cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.signalTypes.get(0);
                }
            }
        }
        else if(isVaPort(physicalPortName)) {
            configList = getVaPortTerminationCapability();
            if(signalType == null)
                signalType = cardDescription.getPortsDescription().vaPortPhysicalCapability.signalTypes.get(0);
        }
        else if(isControlPort(physicalPortName)) {
            configList = getControlPortTerminationCapability();
            if(signalType == null)
                signalType = cardDescription.getPortsDescription().controlPortPhysicalCapability.signalTypes.get(0);
        }else if(isBackPlanePort(physicalPortName)) {
            configList = getBackPlanePortTerminationCapability();
            if(signalType == null)
                signalType = cardDescription.getPortsDescription().backPlanePortPhysicalCapability.signalTypes.get(0);
        }

        logger.debug("ENTER getPortTerminationCapability(). signalType2  {} ", signalType);
        // The helper receives the port name and the row list taken from the description's map, but
        // only when the list has rows. The same list object is then returned.
        List<LayerTerminationCapability> layerTermCapList = configList.get(signalType);
        if (!(layerTermCapList == null || layerTermCapList.isEmpty())) {
            helper.updateLayerTerminationCapabilityUsingConstraint(physicalPortName, layerTermCapList);
        }

        // Returns null when the chosen map has no entry for the signal type. Callers that stream
        // the result, such as getLayerTerminationCapability, therefore need the port and type to
        // resolve to rows.
        return layerTermCapList;
    }

    @Override
    public  ClientCapabilityOfCard getAllClientCapability(){
        // Bundles the high speed, low speed and pool termination maps and the pool group list with
        // the card from cardContext, which must be set. The map and list objects go to the setters
        // as held.
        ClientCapabilityOfCard clientCapabilityOfCard = new ClientCapabilityOfCard();
        clientCapabilityOfCard.setCard(cardContext.getCard());
        clientCapabilityOfCard.setHighSpeedPortTerminationCapability(this.getHighSpeedPortTerminationCapability());
		clientCapabilityOfCard.setLowSpeedPortTerminationCapability(this.getLowSpeedPortTerminationCapability());
		clientCapabilityOfCard.setPoolPortTerminationCapability(this.getPoolPortTerminationCapability());
		clientCapabilityOfCard.setTpPoolGroups(cardDescription.getPortsDescription().tpPoolGroups);
		return clientCapabilityOfCard;
    }

    @Override
    public MultiValueMap<LayerRate, String> getClientTpsOfServer(String serverTpName, LayerRate serverLayerRate,
                                                                 String physicalPortName, String physicalPortSignalType){
        // Client rows are those at the server layer rate; when the physical port name is empty,
        // they are found through the server TP name. The helper builds the client TP names from
        // the server TP name and those rows, keyed by client layer rate.
        List<LayerTerminationCapability> clientLayers = getClientCapabilityOfServer(serverTpName, serverLayerRate,
                physicalPortName, physicalPortSignalType);
        return helper.generateAndGetTpNamesWithFreq(serverTpName, clientLayers);
    }

    @Override
    public List<String> getClientTpsOfServerByRate(String serverTpName, LayerRate serverLayerRate, LayerRate clientTpRate,
                                                   String physicalPortName, String physicalPortSignalType){
        // MultiValueMap is a Map, so a client rate with no generated names gives null rather than
        // an empty list.
        return getClientTpsOfServer(serverTpName, serverLayerRate, physicalPortName, physicalPortSignalType).get(clientTpRate);
    }

    @Override
    public String getServerTpOfClient(String clientTpName, LayerRate clientLayerRate, String physicalPortName,
                                      String physicalPortSignalType){
        List<LayerTerminationCapability> layers = getAllClientCapabilityOfPhysicalPort(physicalPortName, physicalPortSignalType);
        // findAny on this sequential stream gives the first row at the client rate. With no such
        // row, the empty capability's patterns go to the helper. The row's server layer rate is
        // not checked.
        LayerTerminationCapability clientCap = layers.stream()
                .filter(l -> l.getLayerRate() == clientLayerRate)
                .findAny().orElseGet(LayerTerminationCapability::new);
        return helper.generateAndGetNameByPatternMatching(clientTpName, clientCap.getTpNameCapturePattern(),
                clientCap.getServerTpNameReplaceRegexPattern());
    }

    @Override
    public List<String> getFTPsOfPhysicalPort(String physicalPortName, String signalType, LayerRate ftpPortRate){
        List<String> ftps = new ArrayList<>();
        List<LayerTerminationCapability> layers = getPortTerminationCapability(physicalPortName, signalType);
        LayerTerminationCapability ftpLayer = layers.stream()
                .filter(l -> l.getLayerRate() == ftpPortRate && l.getTpType() == TPType.TptFtp)
                .findFirst().orElseGet(LayerTerminationCapability::new);
        // Pool-terminated rows produce names over the pool group's inclusive index range.
        // Payload-mapped rows produce one name from the row's own capture and replace patterns,
        // and other capabilities leave the list empty.
        switch (ftpLayer.getLayerTermCapability()){
            case MustTerminate:
            case TerminateViaPoolTPForInverseMux: {
                short poolIndex = ftpLayer.getBelongsToTpPool();
                // A pool index of 0 skips generation and returns the empty list.
                if(poolIndex != 0) {
                    // A pool index with no matching group falls back to a new TPPoolGroup, whose
                    // default indexes and patterns go to the helper.
                    TPPoolGroup tpPoolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
                            .filter(pool -> pool.getPoolIndex() == poolIndex).findAny().orElse(new TPPoolGroup());
                    ftps = helper.generateAndGetPoolPortNames(physicalPortName, tpPoolGroup.getPoolMinIndex(),
                            tpPoolGroup.getPoolMaxIndex() - tpPoolGroup.getPoolMinIndex() + 1, tpPoolGroup.getPhysicalPortNameCapturePatternForPool(),
                            tpPoolGroup.getPoolPortNameReplaceRegexPattern(), ftpPortRate);
                }
                break;
            }
            case TerminateViaPayloadMapping: {
                ftps.add(helper.generateAndGetNameByPatternMatching(physicalPortName,
                        ftpLayer.getPhysicalPortNameCapturePattern(), ftpLayer.getTpNameReplaceRegexPattern()));
                break;
            }
            default:
                break;
        }
        return ftps;
    }

    @Override
    public List<String> getPhysicalPortsOfFTP(String ftpPortName, LayerRate ftpPortRate, String physicalPortSignalType){
        List<String> physicalPorts = new ArrayList<>();
        // The FTP name itself selects the port class and the rows. It must therefore match one of
        // the card's port patterns and resolve to a row list.
        List<LayerTerminationCapability> layers = getPortTerminationCapability(ftpPortName, physicalPortSignalType);
        LayerTerminationCapability ftpLayer = layers.stream()
                .filter(l -> l.getLayerRate() == ftpPortRate && l.getTpType() == TPType.TptFtp)
                .findFirst().orElseGet(LayerTerminationCapability::new);
        switch (ftpLayer.getLayerTermCapability()){
            case MustTerminate:
            case TerminateViaPoolTPForInverseMux: {
                short poolIndex = ftpLayer.getBelongsToTpPool();
                if(poolIndex != 0) {
                    TPPoolGroup tpPoolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
                            .filter(pool -> pool.getPoolIndex() == poolIndex).findAny().orElse(new TPPoolGroup());
                    // Pool-based FTPs map back through the pool port name pattern and the physical
                    // port replace pattern. The card's high speed port count and the row's start
                    // TP unit also go to the helper.
                    physicalPorts = helper.generateAndGetTpNames(ftpPortName, tpPoolGroup.getPoolPortNamePattern(),
                            tpPoolGroup.getPhysicalPortNameReplaceRegexPattern(),
                            (int) cardDescription.getPortsDescription().numHighSpeedPorts,
                            ftpLayer.getStartTpUnit());
                }
                break;
            }
            case TerminateViaPayloadMapping: {
                // Payload-mapped FTPs use the TP name capture pattern with the physical port
                // replace pattern, the opposite pair to the one getFTPsOfPhysicalPort uses for the
                // forward name.
                physicalPorts.add(helper.generateAndGetNameByPatternMatching(ftpPortName,
                        ftpLayer.getTpNameCapturePattern(), ftpLayer.getPhysicalPortNameReplaceRegexPattern()));
                break;
            }
            default:
                break;
        }
        return physicalPorts;
    }

    @Override
    public List<String> getParametersNeededForPoolPortCreation(PoolRate poolRate){
        // A rate without a pool group returns the default TPPoolGroup's parameter list.
        return getTpPoolGroupInfo(poolRate).getParametersToProvisionForPortCreation();
    }

    @Override
    public boolean isMpoPort(String portName) {
        // Every port of a Mesh card counts as MPO. Otherwise, when the card has a control port
        // pattern, the port must match it and also be in the MPO port map. Without that pattern,
        // map membership alone decides.
        if (cardDescription.getCardClass() == CardClass.Mesh) {
            return true;
        }
        if (getControlPortPattern() != null) {
            return portName.matches(getPortDescription().controlPortPattern)
                    && helper.portContainedInMPOPortMap(portName, cardDescription.getCardAttributes().getMpoPortMap());
        }
        if (helper.portContainedInMPOPortMap(portName, cardDescription.getCardAttributes().getMpoPortMap())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isFsmPort(String portName) {
        // Shares the MPO test, so on a Mesh card every port is also reported as FSM.
        return isMpoPort(portName);
    }

    @Override
    public PhotonicCapability getHighSpeedPortPhotonicCapability() {
        return cardDescription.portsDescription.highSpeedPortPhotonicCapability;
    }

    @Override
    public PhotonicCapability getLowSpeedPortPhotonicCapability() {
        return cardDescription.portsDescription.lowSpeedPortPhotonicCapability;
    }

    @Override
    public PhotonicCapability getPortPhotonicCapability(String physicalPortName) {
        // Defaults to the high speed capability, so every name that is not low speed, unknown
        // names included, gets the high speed one.
        PhotonicCapability photonicCap = cardDescription.portsDescription.highSpeedPortPhotonicCapability;
        if (isLowSpeedPort(physicalPortName)) {
            photonicCap = cardDescription.portsDescription.lowSpeedPortPhotonicCapability;
        }
        return photonicCap;
    }

    @Override
    public PhysicalDescription getLowSpeedPortPhysicalCapability() {
        return cardDescription.portsDescription.lowSpeedPortPhysicalCapability;
    }

    @Override
    public PhysicalDescription getHighSpeedPortPhysicalCapability() {
        return cardDescription.portsDescription.highSpeedPortPhysicalCapability;
    }

    @Override
    public PhysicalDescription getVaPortPhysicalCapability() {
        return cardDescription.portsDescription.vaPortPhysicalCapability;
    }

    @Override
    public ElectricalCapability getHighSpeedPortElectricalCapability() {
        return cardDescription.portsDescription.highSpeedPortElectricalCapability;
    }

    @Override
    public ElectricalCapability getLowSpeedPortElectricalCapability() {
        return cardDescription.portsDescription.lowSpeedPortElectricalCapability;
    }

    @Override
     public List<String> getSupportedBands() {
        // This getter and the flex grid, grid and profile compatibility getters read only the high
        // speed photonic capability, which must be present.
        return getHighSpeedPortPhotonicCapability().supportedBands;
    }

    @Override 
    public List<OtsigProtocolType> getOtsigProtocols(String physicalPortName) {
        // High speed is tested first. Ports of neither speed class get an empty list, and a known
        // class returns the configured list as it is.
        List<OtsigProtocolType> retVal = new ArrayList<>();
        if (isHighSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
            .highSpeedPortPhotonicCapability.getOtsigProtocols();
        } else if (isLowSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
            .lowSpeedPortPhotonicCapability.getOtsigProtocols();
        }
        return retVal;
    }

    @Override
    public List<ProfileCompatibility> getProfileCompatibility() {
        return getHighSpeedPortPhotonicCapability().getProfileCompatibility();
    }

    @Override
    public FlexGridParameters getSupportedFlexGridParameters() {
        return getHighSpeedPortPhotonicCapability().supportedFlexGridParameters;
    }

    @Override
    public FlexGridParameters getSupportedFlexGridCBandParameters(){
        return getHighSpeedPortPhotonicCapability().flexGridCBandParameters;
    }

    @Override
    public FlexGridParameters getSupportedFlexGridLBandParameters(){
        return getHighSpeedPortPhotonicCapability().flexGridLBandParameters;
    }

    @Override
    public GridParams getSupportedGridParameters(){
        return getHighSpeedPortPhotonicCapability().gridParameters;
    }

    /**
     * Designed for GX, where the grid parameter configuration has to be returned as opposed to the
     * flex or fixed grid parameters.
     */
    @Override
    public List<GridParameterConfigurationGX> getSupportedGridParameterConfigurationForGX() {
        return getHighSpeedPortPhotonicCapability().gridParameterConfigurationGX;
    }




    @Override
    public boolean isEligibleForLogicalLink(){
        return false;
    }


    @Override
    public List<String> getAllCards() {
        // entrySet of a Typesafe Config lists leaf values by their full path, so a nested entry a
        // { b = 1 } appears as "a.b", not "a". Only the file itself is parsed, without the system
        // properties and reference.conf that ConfigFactory.load would merge in.
        return ConfigFactory.parseResources("CardCapabilityLookup.conf").entrySet().stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }


    /**
     * Returns the pool group for the rate, or an empty one if none matches.
     */
    @Override
    public TPPoolGroup getTpPoolGroupInfo(PoolRate poolRate) {
        return getTpPoolGroupInfo(poolRate,null,null);
    }

    @Override
    public TPPoolGroup getTpPoolGroupInfo(PoolRate poolRate, String constraintParamName, String constraintParamValue){

        // findAny on this sequential stream returns the first group with the rate; no match gives
        // a new default TPPoolGroup. A found group is the one held in the description, so whatever
        // the helper changes on it stays there.
        // The constraint update also runs when the name and value are null, as from the
        // one-argument overload.
        TPPoolGroup  poolGroup  = cardDescription.getPortsDescription().tpPoolGroups.stream().filter(pool -> pool.getPoolRate() == poolRate).findAny().orElse(new TPPoolGroup());
        helper.updateTpPoolGroupUsingConstraint(constraintParamName, constraintParamValue, poolGroup);
        return poolGroup;
    }

    @Override
    public boolean isTcmSupported(LayerRate layerRate) {
        // The layer rate argument is not used: the one card-wide TCM flag answers for every rate.
        // Card attributes must be present.
        return cardDescription.getCardAttributes().isTCMSupported;
    }

    /**
     * Returns the TP rates configured as equivalent to tpRate in the port's
     * LayerTerminationCapability for that rate.
     */
    @Override
    public List<LayerRate> getEquivalentTpRates(String physicalPortName, String physicalPortSignalType, LayerRate tpRate){

        // The row comes from getLayerTerminationCapability, so its signal type fallbacks and the
        // capture pattern rule for amplifier and filter cards apply. A rate with no row gives the
        // empty capability's list.
        LayerTerminationCapability tpLayer = getLayerTerminationCapability(
                physicalPortName, physicalPortSignalType, tpRate);
        return tpLayer.getEquivalentTpRates();
    }

    @Override
    public LayerRate getTpRateForComponentRate(String physicalPortName, String physicalPortSignalType, LayerRate tpRate){

        LayerTerminationCapability tpLayer = getLayerTerminationCapability(
                physicalPortName, physicalPortSignalType, tpRate);
        List<LayerRate> equivRates = tpLayer.getEquivalentTpRates();
        // The first equivalent rate takes precedence, and the row's component-of-layer rate is
        // returned only when there is none. A rate with no row goes through the empty capability
        // that the lookup returns, so that capability's defaults decide.
        if(equivRates != null && !equivRates.isEmpty()){
            return equivRates.get(0);
        }
        return tpLayer.getComponentOfLayer();
    }

    @Override
    public boolean followsHeirarchialPortNamingScheme() {
        // Unlike the other attribute flags, this one defaults to true. A missing or empty
        // attribute keeps the hierarchical scheme, and only text other than "true" turns it off.
        return Boolean.parseBoolean(getAdditionalAttributeValue("followsHeirarchialPortNamingScheme", "true"));
    }

    @Override
    public String getSubType() {
        return getCardDescription().getSubType();
    }

    @Override
    public List<TransmissionParameter> getAllSupportedTransmissionParameters(String physicalPortName, String physicalPortSignalType, LayerRate tpRate) {

        //use the transmission parameters from LayerTerminationCapabilities
        if((physicalPortSignalType != null)
                &&  (!physicalPortSignalType.isEmpty())
                &&(StringUtils.hasLength(physicalPortSignalType))){
            // The three checks come down to hasLength. A given signal type reads one row's
            // supported list minus its unsupported entries.
            LayerTerminationCapability layer = getLayerTerminationCapability(
                    physicalPortName, physicalPortSignalType, tpRate);
            List<TransmissionParameter> supportedTransmissionParameters = layer.getSupportedTransmissionParameters();

            List<TransmissionParameter> unSupportedTransmissionParameters = layer.getUnSupportedTransmissionParameters();
            logger.debug("supportedTransmissionParameters {} ", supportedTransmissionParameters);
            logger.debug("unSupportedTransmissionParameters {} ", unSupportedTransmissionParameters);

            if(unSupportedTransmissionParameters!= null && !unSupportedTransmissionParameters.isEmpty()) {
                // removeAll edits the list that the row's getter returns, not a copy made here,
                // and matches entries by TransmissionParameter.equals. It runs only when the row
                // lists unsupported parameters.
                supportedTransmissionParameters.removeAll(unSupportedTransmissionParameters);
            }
            logger.debug("final supportedTransmissionParameters {}", supportedTransmissionParameters);
            return supportedTransmissionParameters;
        }else {
            logger.debug("inside getAllSupportedTransmissionParameters with signatypee empty");
            // Without a signal type, every row at the rate in each class the port name matches
            // contributes, and no unsupported entries are removed.
            List<TransmissionParameter> supportedTransmissionParameters = getAllSupportedTransmissionParametersViaPortRateAndPortName(tpRate,physicalPortName);
            logger.debug("supportedTransmissionParameters {} ", supportedTransmissionParameters);
            return supportedTransmissionParameters;
        }
    }

    @Override
    public List<TransmissionParameter> getAllSupportedPowerParameters(String physicalPortName, String physicalPortSignalType,
                                                                      LayerRate tpRate){

        List<LayerTerminationCapability> layers = getPortTerminationCapability(physicalPortName, physicalPortSignalType);
        // Unlike in getLayerTerminationCapability, the capture pattern filter applies to every
        // card class here. A row without a capture pattern never qualifies, and no qualifying row
        // gives the empty capability's power parameters.
        LayerTerminationCapability supportedLayers = layers.stream()
                .filter(l -> l.getPhysicalPortNameCapturePattern() !=null && (physicalPortName != null) && (physicalPortName.matches(l.getPhysicalPortNameCapturePattern())))
                .filter(l -> l.getLayerRate() == tpRate)
                .findFirst().orElseGet(LayerTerminationCapability::new);

        return supportedLayers.getSupportedPowerParameters();
    }



    @Override
    public List<TransmissionParameter> getAllSupportedTransmissionParametersViaPoolRate(String physicalPortName, String physicalPortSignalType, PoolRate poolRate) {
        TPPoolGroup tpPoolGroup = getTpPoolGroupInfo(poolRate);

        List<LayerTerminationCapability> layers = getPortTerminationCapability(physicalPortName, physicalPortSignalType);
        // The FTP row is the first one whose pool index equals the group's. A rate with no group
        // compares against the default TPPoolGroup's index. The port and signal type must resolve
        // to a row list.
        LayerTerminationCapability ftpLayer = layers.stream()
                .filter(l -> l.getBelongsToTpPool() == tpPoolGroup.getPoolIndex()
                        &&  l.getTpType() == TPType.TptFtp)
                .findFirst().orElseGet(LayerTerminationCapability::new);

        return ftpLayer.getSupportedTransmissionParameters();
    }

    @Override
    public List<TransmissionParameter> getAllSupportedTransmissionParametersViaPortRate(LayerRate tpRate) {

        List<TransmissionParameter> allParamsList = new ArrayList<>();
        List<MultiValueMap<ProvisionableSignalType, LayerTerminationCapability>> capabilityLists = new ArrayList<>();
        // The high speed, low speed, pool and control maps are searched in that order; the VA and
        // backplane maps are left out, and no port name is involved. Every matching row under
        // every signal type contributes, so a parameter listed twice appears twice.
        if (!CollectionUtils.isEmpty(getHighSpeedPortTerminationCapability())) capabilityLists.add(getHighSpeedPortTerminationCapability());
        if (!CollectionUtils.isEmpty(getLowSpeedPortTerminationCapability())) capabilityLists.add(getLowSpeedPortTerminationCapability());
        if (!CollectionUtils.isEmpty(getPoolPortTerminationCapability())) capabilityLists.add(getPoolPortTerminationCapability());
        if (!CollectionUtils.isEmpty(getControlPortTerminationCapability())) capabilityLists.add(getControlPortTerminationCapability());
        logger.trace("capabilityLists : {}", capabilityLists);
        for (MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capabilityList : capabilityLists) {
            for (Map.Entry<ProvisionableSignalType, List<LayerTerminationCapability>> entry : capabilityList.entrySet()) {
                entry.getValue().stream()
                        .filter(l -> l.getLayerRate() == tpRate)
                        .filter(l -> l.getSupportedTransmissionParameters() != null)
                        .forEach(ltc -> allParamsList.addAll(ltc.getSupportedTransmissionParameters()));
            }
        }

        return allParamsList;
    }

    @Override
    public List<TransmissionParameter> getAllSupportedTransmissionParametersViaPortRateAndPortName(LayerRate tpRate,String physicalPortName) {

        List<TransmissionParameter> allParamsList = new ArrayList<>();
        List<MultiValueMap<ProvisionableSignalType, LayerTerminationCapability>> capabilityLists = new ArrayList<>();
        // getPortTerminationCapability stops at the first class, but here every class the name
        // matches adds its map. A pool or pool pack port adds both speed maps, so a name that is
        // also high speed reads the high speed map twice and its parameters appear twice. A name
        // of no class gives an empty list.
        if (isHighSpeedPort(physicalPortName) &&!CollectionUtils.isEmpty(getHighSpeedPortTerminationCapability())) capabilityLists.add(getHighSpeedPortTerminationCapability());
        if (isLowSpeedPort(physicalPortName) && !CollectionUtils.isEmpty(getLowSpeedPortTerminationCapability())) capabilityLists.add(getLowSpeedPortTerminationCapability());
        if (isPoolPort(physicalPortName) || isPoolPackPort(physicalPortName)) {
            if (!CollectionUtils.isEmpty(getHighSpeedPortTerminationCapability())) capabilityLists.add(getHighSpeedPortTerminationCapability());
            if (!CollectionUtils.isEmpty(getLowSpeedPortTerminationCapability())) capabilityLists.add(getLowSpeedPortTerminationCapability());
        }
        if (isControlPort(physicalPortName) && !CollectionUtils.isEmpty(getControlPortTerminationCapability())) capabilityLists.add(getControlPortTerminationCapability());
        if (isVaPort(physicalPortName) && !CollectionUtils.isEmpty(getVaPortTerminationCapability())) capabilityLists.add(getVaPortTerminationCapability());
        if (isBackPlanePort(physicalPortName) && !CollectionUtils.isEmpty(getBackPlanePortTerminationCapability())) capabilityLists.add(getBackPlanePortTerminationCapability());
        logger.trace("capabilityLists : {}", capabilityLists);
        for (MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capabilityList : capabilityLists) {
            for (Map.Entry<ProvisionableSignalType, List<LayerTerminationCapability>> entry : capabilityList.entrySet()) {
                // For amplifier and filter card classes, a row must also fully match the port name
                // against its capture pattern, the same rule getLayerTerminationCapability
                // applies. Other classes take every row at the rate.
                if(cardDescription.getCardClass() == CardClass.LineAmplifier || cardDescription.getCardClass() == CardClass.Filter
                        || cardDescription.getCardClass() == CardClass.Filter_FSM || cardDescription.getCardClass() == CardClass.FilterAmplifier )
                    entry.getValue().stream()
                        .filter(l -> l.getPhysicalPortNameCapturePattern() !=null && (physicalPortName != null) && (physicalPortName.matches(l.getPhysicalPortNameCapturePattern())))
                        .filter(l -> l.getLayerRate() == tpRate)
                        .filter(l -> l.getSupportedTransmissionParameters() != null)
                        .forEach(ltc -> allParamsList.addAll(ltc.getSupportedTransmissionParameters()));
                else {
                    entry.getValue().stream()
                            .filter(l -> l.getLayerRate() == tpRate)
                            .filter(l -> l.getSupportedTransmissionParameters() != null)
                            .forEach(ltc -> allParamsList.addAll(ltc.getSupportedTransmissionParameters()));
                }
            }
        }

        return allParamsList;
    }

    @Override
    public boolean validatePoolPorts(String physicalPortName, PoolRate poolRate, LayerRate layerRate){
        // Every pool port request is accepted here, whatever the port, pool rate or layer rate.
        return true;
    }

    @Override
    public boolean isPortBelongsToCard(String physicalPortName) {
        // The high speed pattern goes straight to String.matches, so it must be set. The low speed
        // and control patterns go through matches below, which treats a missing or empty pattern
        // as no match. VA, pool and backplane ports are not considered.
        return physicalPortName.matches(getHighSpeedPortPattern()) ||
                matches(physicalPortName, getLowSpeedPortPattern()) ||
                matches(physicalPortName, getControlPortPattern());
    }

    private String getLowSpeedPortPattern() {
        return cardDescription.portsDescription.lowSpeedPortPattern;
    }

    private String getHighSpeedPortPattern() {
        return cardDescription.portsDescription.highSpeedPortPattern;
    }

    private String getControlPortPattern() {
        return cardDescription.portsDescription.controlPortPattern;
    }

    public String getVaPortPattern() {
        return cardDescription.portsDescription.vaPortPattern;
    }

    private boolean matches(String compareStr, String pattern) {
        // An empty pattern is treated as absent, because as a regular expression it would match
        // only an empty name.
        if (pattern != null && pattern.length() > 0) {
            return compareStr.matches(pattern);
        }
        return false;
    }

    @Override
    public List<String> getPoolIndexes(String physicalPortName, PoolRate poolRate, LayerRate clientRate) {
        return new ArrayList<>();
    }

    @Override
    public int getPoolMinIndex(TPPoolGroup poolGroup, String physicalPortName, Map<String, Object> policyValue){
        // A poolMinIndex in the policy map overrides the group's lower index, and a value found in
        // the map must be an Integer for the cast. For example, {poolMinIndex: 5} gives 5 whatever
        // the group holds. The port name is not used.
        final int poolMinIndex = (int)policyValue.getOrDefault("poolMinIndex",poolGroup.getPoolMinIndex());
        logger.trace("getPoolMinIndex return :: {}",poolMinIndex);
        return poolMinIndex;
    }

    @Override
    public String getPoolMaxCapacity(PoolRate poolRate, String policyKey){
        logger.debug("poolRate for max {}, policyKey {} ",poolRate,policyKey);
        final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);

        String poolMaxCapacity = "";

        // The pool group must have an assignment constraint.
        Map<String,Object> constraintPolicy = poolGroup.getPoolAssignmentConstraint().constraintPolicy;
        logger.debug("constraintPolicy for max {}",constraintPolicy);
        for(Map.Entry<String,Object> e: constraintPolicy.entrySet()){
            String key = e.getKey();
            logger.debug("key for max {} ", key);
            // policyKey is tested as a full match against each key, so key "P.*" matches "P1".
            // Every map in every matching list is read.
            if(policyKey.matches(key)) {
                Object o = e.getValue();
                if(o instanceof List){
                    List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
                    logger.debug("policyValues {} ",policyValues );
                    for(Map<String, Object> policyValue:policyValues) {

                        logger.debug("policyValue {} ",policyValue );
                        // Each policy map overwrites the result, so the last map under the last
                        // matching key wins, and maxCapacity must be a String. Matching values
                        // that are not lists are skipped, and no match at all leaves the empty
                        // string.
                        // For example, maps {maxCapacity:"4"} then {maxCapacity:"8"} give "8".
                        poolMaxCapacity = (String)policyValue.getOrDefault("maxCapacity",poolGroup.getMaxCapacity());
                        logger.debug("poolMaxCapacity return :: {}",poolMaxCapacity);

                    }
                }
            }
        }
        return poolMaxCapacity;
    }



    @Override
    public List<Map<String,Object>> getPoolGroupInfoForConstraintPolicy(PoolRate poolRate, String policyKey) {
        logger.debug("Entering getPoolGroupInfoForConstraintPolicy with poolRate: {} policyKey: {}",poolRate,policyKey);
        final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);

        List<Map<String,Object>> poolGroupInfo=new ArrayList<>();
        long includedId = 0;

        Map<String,Object> constraintPolicy = poolGroup.getPoolAssignmentConstraint().constraintPolicy;
        logger.debug("constraintPolicy: {}",constraintPolicy);
        for(Map.Entry<String,Object> e: constraintPolicy.entrySet()){
            String key = e.getKey();
            logger.debug("key: {}",key);
            // Each key is a regular expression that must match the whole policyKey. For example,
            // key "A.*" matches policyKey "A7".
            if(policyKey.matches(key)) {
                Object o = e.getValue();
                if(o instanceof List){
                    List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
                    logger.debug("policyValues: {}",policyValues );
                    // A matching list value replaces everything gathered so far, while a matching
                    // single map is appended. When several keys match, the result therefore
                    // depends on the order in which the policy map is walked.
                    // The policy's own list object is returned, not a copy.
                    poolGroupInfo = policyValues;
                }else if(o instanceof Map){
                    Map<String, Object> policyValue = (Map<String, Object>) o;
                    logger.debug("policyValue: {}",policyValue );
                    poolGroupInfo.add(policyValue);
                }

            }
        }
        logger.debug("getPoolGroupInfoForConstraintPolicy returned :: {}",poolGroupInfo);
        return poolGroupInfo;
    }

    @Override
    public boolean isPoolStrictIndexOrdering(PoolRate poolRate,String policyKey){
        logger.debug("Entering isPoolStrictIndexOrdering with poolRate: {} policyKey: {}",poolRate,policyKey);
        boolean strictIndexOrder = Boolean.FALSE;
        final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);

        Map<String,Object> constraintPolicy = poolGroup.getPoolAssignmentConstraint().constraintPolicy;
        logger.debug("constraintPolicy: {}",constraintPolicy);
        for(Map.Entry<String,Object> e: constraintPolicy.entrySet()){
            String key = e.getKey();
            logger.debug("key: {}",key);
            if(policyKey.matches(key)){
                Object o = e.getValue();
                if(o instanceof List){
                    List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
                    logger.debug("policyValues: {}",policyValues);
                    for(Map<String, Object> policyValue:policyValues) {
                        logger.debug("policyValue: {}", policyValue);
                        // Every policy map under every matching key overwrites the flag, so the
                        // last one read decides. A map without strictIndexOrdering falls back to
                        // the pool group's setting, and the value must be a Boolean for the cast.
                        // Map-valued policies under a matching key are ignored, and the result is
                        // false when no key matches.
                        strictIndexOrder = (boolean) policyValue.getOrDefault("strictIndexOrdering", poolGroup.isStrictIndexOrdering());
                    }
                }
            }
        }
        logger.debug("Leaving isPoolStrictIndexOrdering with :: {}",strictIndexOrder);
        return strictIndexOrder;
    }

    /**
     * Returns the fixed index configured in the OTSi list constraint policy of the port, or null if none
     * @param physicalPortName
     * @param poolRate
     * @param rate
     * @return
     */
    @Override
    public Long getFixedIndex(String physicalPortName, PoolRate poolRate,LayerRate rate) {
        final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
        Long retVal=null;
        // Only an otsilist constraint, compared ignoring case, carries fixed indexes; other groups
        // give null.
        if(poolGroup.getPoolAssignmentConstraint() !=null &&
                ("otsilist").equalsIgnoreCase(poolGroup.getPoolAssignmentConstraint().constraintParameter)){
            logger.debug("getFixedIndex with physicalPortName:: {}", physicalPortName);
            String policyKey = helper.computePolicyKey(physicalPortName);
            logger.debug("getFixedIndex with policyKey:: {}", policyKey);

            Map<String,Object> constraintPolicy = poolGroup.getPoolAssignmentConstraint().constraintPolicy;
            for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
                String key = e.getKey();
                logger.debug("getFixedIndex with key:: {}", key);
                // Unlike the other policy lookups, keys are compared with the policy key as
                // case-insensitive text rather than as regular expressions. The first equal key
                // ends the search, even when it holds no fixed index.
                if(policyKey.equalsIgnoreCase(key)) {
                    Object o = e.getValue();
                    // The value under the key must be a map, and fixedIndex in it must be an
                    // Integer. An absent fixedIndex leaves null. For example, {fixedIndex: 3}
                    // gives 3L.
                    Map<String,Object> policyValue = (Map<String, Object>) o;
                    Integer val = (Integer)policyValue.getOrDefault("fixedIndex", null);
                    if (Optional.ofNullable(val).isPresent()) {
                        retVal = (long) val.intValue();
                    }
                    break;
                }
            }
        }

        logger.debug("getFixedIndex with retVal:: {}", retVal);
        return retVal;
    }

    /**
     * This method will return the list of pool port names
     * based on the OTSi list constraint policy of the pool group
     * @param physicalPortName
     * @param poolRate
     * @param rate
     * @return
     */
    @Override
    public List<List<String>> getListOfPoolPortNames(String physicalPortName,PoolRate poolRate,short numberOfPorts, LayerRate rate) {
        final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
        List<List<String>> retVal = new ArrayList<>();
        // Only an otsilist constraint, compared ignoring case, is read from the policy. Keys are
        // full-match regular expressions tested against the helper's policy key. A list value
        // yields one sub-list per map, and a single map value yields one sub-list.
        if(poolGroup.getPoolAssignmentConstraint() !=null && ("otsilist").equalsIgnoreCase(poolGroup.getPoolAssignmentConstraint().constraintParameter)){
            String policyKey = helper.computePolicyKey(physicalPortName);
            Map<String,Object> constraintPolicy = poolGroup.getPoolAssignmentConstraint().constraintPolicy;
            for(Map.Entry<String,Object> e: constraintPolicy.entrySet()){
                String key = e.getKey();
                if(policyKey.matches(key)) {
                    Object o = e.getValue();
                    if (o instanceof List) {
                        List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
                        for(Map<String, Object> policyValue:policyValues) {
                            final int poolMinIndex = getPoolMinIndex(poolGroup,physicalPortName,policyValue);
                            // numPoolMembers in the map overrides the group's count and, like
                            // poolMinIndex, must be an Integer. Each policy map sets its own start
                            // and size, so maps with poolMinIndex 1 and 5, both with
                            // numPoolMembers 4, give two sub-lists of four names starting at 1 and
                            // 5.
                            final int numPoolMembers = (int)policyValue.getOrDefault("numPoolMembers",poolGroup.getNumPoolMembers());
                            final String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
                            final List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName, poolMinIndex, numPoolMembers,
                                    poolGroup.getPhysicalPortNameCapturePatternForPool(), poolPortNameReplaceRegexPattern, rate);
                            retVal.add(subPoolPortNames);
                        }
                    }else{
                        Map<String, Object> policyValue = (Map<String, Object>) o;
                        final int poolMinIndex = getPoolMinIndex(poolGroup,physicalPortName,policyValue);
                        final int numPoolMembers = (int)policyValue.getOrDefault("numPoolMembers",poolGroup.getNumPoolMembers());
                        final String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
                        final List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName, poolMinIndex, numPoolMembers,
                                poolGroup.getPhysicalPortNameCapturePatternForPool(), poolPortNameReplaceRegexPattern, rate);
                        retVal.add(subPoolPortNames);
                    }
                }
            }
        }else{
            // Without an otsilist constraint, the whole pool range from getPoolPorts forms the
            // only sub-list.
            retVal.add(getPoolPorts(physicalPortName, poolRate, rate));
        }

        // The result is then fitted to numberOfPorts. With one sub-list and more ports requested,
        // that same list object is repeated, so 3 gives [L, L, L]. With several sub-lists and 1
        // requested, only the last is kept. Other combinations, including no sub-lists, are left
        // as they are.
        if(numberOfPorts >retVal.size() && retVal.size()==1) {
            List<String> l = retVal.get(0);
            for(int i=1;i<=(numberOfPorts-1);i++){
                retVal.add(l);
            }
        }else if(numberOfPorts <retVal.size() && numberOfPorts == 1){
            List<String> lastList = retVal.get(retVal.size()-1);
            retVal.clear();
            retVal.add(lastList);
        }
      return retVal;
    }


    /**
     * The following method helps to identify the configure-able profileID associated with n/w element/pack
     * @return
     */
    @Override
    public List<Integer> getProfileIDs() {
        // Profiles from the device capability config win when the helper returns a non-empty list.
        // An empty or null list, or a helper failure (which is logged), falls through to the card
        // attribute list.
        Config deviceCapConfig = getDeviceCapabilityConfig();
        if(deviceCapConfig!=null) {
            try {
                List<Integer> profiles = helper.getSupportedProfilesFromDeviceCapabilityConfig(deviceCapConfig);
                if(profiles!=null && !profiles.isEmpty()) return profiles;

            } catch (Exception e) {
                logger.error("Error in fetching the systemProfiles from device capability", e);
            }
        }
        // Card attribute entries are Integer ids or range strings; entries of other types are
        // skipped without a log. The list must be present, because it is iterated without a null
        // check.
        List<Object> profile_ids = getCardDescription().getCardAttributes().getProfileIDs();
        List<Integer> retVal = new ArrayList<>();
        for (Object tmpProfileIds : profile_ids) {
            if (tmpProfileIds instanceof Integer) {
                retVal.add((Integer) tmpProfileIds);
                logger.debug("adding {} to return profile ids", tmpProfileIds);
            } else if (tmpProfileIds instanceof String) {
                logger.debug("profile range is {}", tmpProfileIds);
                // A String entry is an inclusive range "start-end". For example, "3-5" adds 3, 4
                // and 5, and a start above the end adds nothing. Anything that does not split into
                // exactly two parts, such as "7" or "-1-3", is logged and skipped. Non-numeric
                // parts throw NumberFormatException out of the method.
                // Duplicates, such as an id that is also inside a range, are kept.
                String[] profileIdParts = ((String) tmpProfileIds).split("-");
                if (profileIdParts.length != 2) {
                    logger.error("profileId defined in wrong format");
                    continue;
                }
                final int startingProfileIds = Integer.parseInt(profileIdParts[0]);
                final int endingProfileIds = Integer.parseInt(profileIdParts[1]);
                for (int i = startingProfileIds; i <= endingProfileIds; i++) {
                    retVal.add(i);
                    logger.debug("adding {} to return profile ids", i);
                }
            }
        }

        return retVal;
    }

    /**
     * The following method helps to identify if In service modification of service  associated with n/w element/pack is allowed or not
     * @return
     */
    @Override
    public InServiceModificationSupport getInServiceModificationSupport() {
        final InServiceModificationSupport inServiceModificationSupport = getCardDescription().getCardAttributes().getInServiceModificationSupport();
        // A description without the setting reads as NotAllowed. Card attributes must be present.
        if (inServiceModificationSupport == null) {
           return  InServiceModificationSupport.NotAllowed;
        } else {
           return  inServiceModificationSupport;
        }

    }


    /**
     * For CI Profiles
     * @return
     */
    @Override
    public List<Integer> getCiprofileIDs() {
        Config deviceCapConfig = getDeviceCapabilityConfig();
        // Unlike getProfileIDs, this has no card attribute fallback: the result is null without a
        // device capability config, or when the helper throws.
        List<Integer> ciprofiles=null;
        if (deviceCapConfig != null) {
            logger.trace("Retreiving list of CI profiles via device cap conf file from NE");
            try {
                ciprofiles = helper.getSupportedCIProfilesFromDeviceCapabilityConfig(deviceCapConfig);
            } catch (Exception e){
                logger.error("Error in fetching the CI systemProfiles from device capability", e);
            }
        }
        return ciprofiles;

    }

    /**
     * Retrieves the channelsTx Step
     * @return
     */
    @Override
    public String getChannelsTxStep(){
        // Empty text stands for no value. It is returned when the card has no device capability
        // config or when the helper throws, and the failure is logged.
        String channelsTxStep="";
        Config deviceCapConfig = getDeviceCapabilityConfig();
        if (deviceCapConfig != null) {

            try {
                channelsTxStep = helper.getChannelsTxStepFromDeviceCapabilityConfig(deviceCapConfig);
            } catch (Exception e){
                logger.error("Error in fetching the channelsTx Step from device capability", e);
            }
        }
        return channelsTxStep;

    }
    /**
     * Retrieves the channelsTx Band
     * @return
     */
    @Override
    public String getChannelsTxBand(){
        // Follows the same rule as the Tx step: empty text when there is no config or the helper
        // fails.
        String channelsTxBand="";
        Config deviceCapConfig = getDeviceCapabilityConfig();
        if (deviceCapConfig != null) {

            try {
                channelsTxBand = helper.getChannelsTxBandFromDeviceCapabilityConfig(deviceCapConfig);
            } catch (Exception e){
                logger.error("Error in fetching the channelsTx Step from device capability", e);
            }
        }
        return channelsTxBand;

    }

    /**
     * Retrieves the channelsRx Band
     * @return
     */
    @Override
    public String getChannelsRxBand(){
        String channelsRxBand="";
        Config deviceCapConfig = getDeviceCapabilityConfig();
        if (deviceCapConfig != null) {

            try {
                channelsRxBand = helper.getChannelsRxBandFromDeviceCapabilityConfig(deviceCapConfig);
            } catch (Exception e){
                logger.error("Error in fetching the channelsRx Step from device capability", e);
            }
        }
        return channelsRxBand;

    }
    /**
     * For Identifying the list of BaseProfile id s under a profileID
     * @return
     */
    @Override
    public List<Integer> getBaseProfileList() {

        logger.trace("getBaseProfileList() starts");
        // The config lookup sits inside the try, so a missing ports description is also logged and
        // gives an empty list. Without a config the list stays empty; otherwise the helper's
        // result is returned as is, and it may be null.
        List<Integer> baseProfileList = new ArrayList<>();
        try {
            final Config deviceCapConfig = getDeviceCapabilityConfig();
            logger.trace("DeviceCapConfig value is : {} ", deviceCapConfig);
            if (deviceCapConfig != null) {
                baseProfileList = helper.getSupportedBaseProfilesFromDeviceCapabilityConfig(deviceCapConfig);
                logger.trace("baseProfileList = {}", baseProfileList == null ? "null" : baseProfileList.toString());
            }
        } catch (Exception ex) {
            logger.error("Error in fetching the BaseProfiles from device capability", ex);
        }
        logger.trace("getBaseProfileList() ends");
        return baseProfileList;
    }





        /**
         * Filters the base profiles down to those supporting the given number of carriers
         * @param baseProfiles
         * @param numberOfCarriers
         * @return
         */
    @Override
    public List<Integer> getFilterBaseProfileListFromCarriers( List<Integer> baseProfiles, List<Short> numberOfCarriers) {
        // A profile qualifies when its carrier counts in profileAttributes include every requested
        // count. The result is baseProfiles narrowed to those profiles, kept in baseProfiles
        // order. For example, base [1, 2, 3], attributes {2: [1, 2], 3: [1]} and carriers [2] give
        // [2].
        // Duplicates in baseProfiles are kept.
        List<Integer> supportedProfiles = new ArrayList<>();
        List<Integer> baseProfileList= new ArrayList<>();
        try {
            Map<Integer, List<Short>> profileAttrMap = cardDescription.getCardAttributes().getProfileAttributes();
            logger.trace("getFilterBaseProfileListFromCarriers : noOfCarriers : {}, card : {}, profileAttrMap : {}, baseProfiles : {}",
                    numberOfCarriers,cardDescription.getCardName(),profileAttrMap,baseProfiles);
            if(numberOfCarriers!=null && !numberOfCarriers.isEmpty() && profileAttrMap!=null && !profileAttrMap.isEmpty()){
                for (Map.Entry<Integer, List<Short>> mapEntry : profileAttrMap.entrySet()) {
                    Integer profileIter = mapEntry.getKey();
                    List<Short> nocIter = mapEntry.getValue();
                    if (nocIter.containsAll(numberOfCarriers)) {
                        supportedProfiles.add(profileIter);
                    }
                }
            }

            logger.trace("getFilterBaseProfileListFromCarriers : supportedProfiles  {}", supportedProfiles);
            logger.trace("profileAttrMap  {} ",profileAttrMap);
            // With no profile attributes, nothing is selected and the caller's own baseProfiles
            // list is returned. With attributes but no requested counts, or no profile covering
            // them, the result is an empty list. A null baseProfiles also gives an empty list,
            // after the catch logs the failure.
            if ((profileAttrMap == null || profileAttrMap.isEmpty()) && (supportedProfiles == null || supportedProfiles.isEmpty())) {
                logger.trace("getFilterBaseProfileListFromCarriers : baseProfiles {} ",baseProfiles);
                return baseProfiles;
            }

            List<Integer> commonList = new ArrayList<>(baseProfiles);
            commonList.retainAll(supportedProfiles);
            logger.trace("getFilterBaseProfileListFromCarriers : after comparing commonList  {}", commonList);

            if (commonList == null || commonList.isEmpty()) {
                return baseProfileList;
            }
            return commonList;
        } catch (Exception e) {
            logger.error("Error in fetching the systemProfiles from device capability", e);
        }
        return baseProfileList;
    }


    /**
     * Retrieving the baud rate matching the base profile passed as input
     * @param baseProfileId
     * @return
     */
    @Override
    public List<String> getBaudRateList(int baseProfileId) {
        logger.trace("getBaudRateList() starts for BaseProfileId of :: {}", baseProfileId);
        // Follows the same pattern as getBaseProfileList. The result is an empty list when there
        // is no config or on a logged failure, and otherwise the helper's list for that base
        // profile, which may be null.
        List<String> baudRateList = new ArrayList<>();
        try {
            final Config deviceCapConfig = getDeviceCapabilityConfig();
            logger.trace("DeviceCapConfig value is : {} ", deviceCapConfig);
            if (deviceCapConfig != null) {
                baudRateList = helper.getSupportedBaudRateForProfileFromDeviceCapabilityConfig(deviceCapConfig, baseProfileId);
                logger.trace("Final baudRate List () ::{}", baudRateList == null ? "null" : baudRateList.toString());
            }
        } catch (Exception ex) {
            logger.error("Error in fetching the BaseProfiles from device capability", ex);
        }

        logger.trace("getBaudRateList() ends");
        return baudRateList;
    }


        /**
         * retrieves the profile type: system or CI
         * @param lineModeProfileId
         * @return
         */
    @Override
    public String getProfileTypeByProfileID(int lineModeProfileId) {
        // Starts from "SYS", and only a positive profile id is passed to the helper, together with
        // the device config. For example, id 0 or -1 returns "SYS" without a lookup, and a helper
        // failure keeps "SYS" with only the message logged.
        String profileType = "SYS";
        try {
            final Config deviceCapConfig = getDeviceCapabilityConfig();
            if(lineModeProfileId >0) {
                profileType = helper.getProfileTypeByProfileID(lineModeProfileId, deviceCapConfig ) ;
            }
        } catch (Exception e)
        {
            logger.error("Exception in getProfileTypeByProfileID:"+e.getMessage());

        }
        return profileType;
    }

    @Override
    public EnumMap<ProvisionableSignalType, String> getAsapAdditionalParams() {
        return getCardDescription().getCardAttributes().getAsapAdditionalParams();
    }

    @Override
    public Map<String,String> getAdditionalAttributes() {
        return getCardDescription().getCardAttributes().getAdditionalAttributes();
    }

    @Override
    public String getAdditionalAttributeValue(String attributeName, String defaultValue) {
        // The default replaces a missing key, an empty value, and an absent or empty attribute map
        // alike. A value of blanks is kept, because hasLength rejects only null and empty text.
        String value = null;
        Map<String,String> additionalAttributes = getAdditionalAttributes();
        if(additionalAttributes != null && ! additionalAttributes.isEmpty()){
            value = additionalAttributes.get(attributeName);

        }
        return StringUtils.hasLength(value) ? value : defaultValue;
    }


    /**
     * Retrieves the Testmode
     */
    @Override
    public String supportedTestMode() {
        logger.debug("service testing supported");
        // The default is the four-letter text "null", not a null reference, so a card without a
        // test mode yields that string.
        return getServiceTestingValue("SupportedTestMode", "null");
    }

    @Override
    public Map<String,String> getServiceTesting() {
        return getCardDescription().getCardAttributes().getServiceTesting();
    }

    @Override
    public String getServiceTestingValue(String attributeName, String defaultvalue) {
        String value = null;
        Map<String,String> serviceTesting = getServiceTesting();
        logger.trace("serviceTesting value :: "+serviceTesting);
        if(serviceTesting != null && ! serviceTesting.isEmpty()){
            value = serviceTesting.get(attributeName);

        }
        return StringUtils.hasLength(value) ? value : defaultvalue;
    }
    
    @Override
    public Map<String, String> getAdditionalInterworkingAttributes() {
        // This returns null when the card has no interworking capability, and
        // getAdditionalInterworkingAttributeValue then gives the default value.
        if (getCardDescription() != null
                && getCardDescription().getInterworkingCapability() != null) {
            return getCardDescription().getInterworkingCapability()
                    .getAdditionalAttributes();
        }

        return null;
    }

    @Override
    public String getAdditionalInterworkingAttributeValue(
            String attributeName, String defaultValue) {
        String value = null;
        Map<String, String> additionalAttributes = getAdditionalInterworkingAttributes();
        if (additionalAttributes != null && !additionalAttributes.isEmpty()) {
            value = additionalAttributes.get(attributeName);
        }
        logger.trace("getAdditionalInterworkingAttributeValue return   :  {} ",
                value);
        return StringUtils.hasLength(value) ? value : defaultValue;
    }

    @Override
    public List<String> getPreferredSlotWidth(Integer profileId, String baudRate) {
        // Without a slot width map, the helper supplies defaults for the baud rate. With a map,
        // only the profile id is looked up and the baud rate is ignored; an id missing from the
        // map gives null.
        final Map<Integer, List<String>> preferredslotWidthMap = getCardDescription().getCardAttributes().getPreferredSlotWidth();
        List<String> preferredSlots = new ArrayList<>();
        if (preferredslotWidthMap == null)
        {
            preferredSlots = helper.getDefaultPreferredSlotWidth(baudRate);
            return preferredSlots;
        }
        preferredSlots = preferredslotWidthMap.get(profileId);
        return preferredSlots;
    }

    /**
     * Returns the preferred GMRE profile ids of the card.
     */
    @Override
    public List<Integer> getPreferredGmreProfileIds() {

        return cardDescription.getCardAttributes().getPreferredGmreProfileIds();
    }

    @Override
    public List<LoopbackType> getSupportedLookBackTypes(String physicalPortName) {
        logger.trace("Getting supported loopback types for port {}", physicalPortName);

        if (physicalPortName == null || physicalPortName.isEmpty()) {
            logger.trace("Physical port name is null or empty");
            return new ArrayList<>();
        }

        // Termination capability rows take precedence over port-level photonic and pool settings.
        // At each stage an empty list counts as not found, and the result is never null.
        // Termination rows are searched high speed before low speed.
        Optional<List<LoopbackType>> loopbackTypes = getSupportedLoopBackTypesFromTerminationCapability(physicalPortName);
        if (loopbackTypes.isPresent() && !loopbackTypes.get().isEmpty()) {
            return loopbackTypes.get();
        }

        loopbackTypes = getSupportedLoopBackTypesFromPortCapability(physicalPortName);
        if (loopbackTypes.isPresent() && !loopbackTypes.get().isEmpty()) {
            return loopbackTypes.get();
        }

        logger.trace("No supported loopback types found for port {}", physicalPortName);
        return new ArrayList<>();
    }

    private Optional<LayerTerminationCapability> getMatchingLayerTerminationCapability(
            String physicalPortName,
            MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> terminationCapabilityMap) {
        if (physicalPortName == null || physicalPortName.isEmpty()) {
            return Optional.empty();
        }

        if (terminationCapabilityMap == null || terminationCapabilityMap.isEmpty()) {
            return Optional.empty();
        }

        // Rows of every signal type are flattened in map order, and the first row whose TP name
        // capture pattern fully matches the port name wins. Layer rate and TP type play no part in
        // the choice.
        return terminationCapabilityMap.values().stream()
                .flatMap(Collection::stream)
                .filter(ltc -> {
                    String pattern = ltc.getTpNameCapturePattern();
                    return pattern != null && physicalPortName.matches(pattern);
                })
                .findFirst();
    }

    private Optional<List<LoopbackType>> getSupportedLoopBackTypesFromTerminationCapability(String physicalPortName) {
        MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> terminationCapabilityMap = getHighSpeedPortTerminationCapability();
        Optional<LayerTerminationCapability> matchingTerminationCapability = getMatchingLayerTerminationCapability(physicalPortName, terminationCapabilityMap);

        if (matchingTerminationCapability.isPresent()) {
            logger.trace("Checking HighSpeed termination capabilities for port {}", physicalPortName);
            TPType tpType = matchingTerminationCapability.get().getTpType();
            // Only that first matching row is examined. When it is a PTP or FTP row, its loopback
            // types are not used and the low speed map is tried next.
            // A row that lists no loopback types also moves on to the low speed map. Only the
            // high speed and low speed maps are searched.
            if (tpType != TPType.TptPtp && tpType != TPType.TptFtp) {
                List<LoopbackType> loopbackTypes = matchingTerminationCapability.get().getSupportedLoopbackTypes();
                if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
                    logger.debug("Found supported loopback types from TerminationCapability [HighSpeedPort] for port {}: {}", physicalPortName, loopbackTypes);
                    return Optional.of(loopbackTypes);
                }
            }
        }
        logger.trace("No matching HighSpeed termination capability for port {}", physicalPortName);

        terminationCapabilityMap = getLowSpeedPortTerminationCapability();
        matchingTerminationCapability = getMatchingLayerTerminationCapability(physicalPortName, terminationCapabilityMap);

        if (matchingTerminationCapability.isPresent()) {
            logger.trace("Checking LowSpeed termination capabilities for port {}", physicalPortName);
            TPType tpType = matchingTerminationCapability.get().getTpType();
            if (tpType != TPType.TptPtp && tpType != TPType.TptFtp) {
                List<LoopbackType> loopbackTypes = matchingTerminationCapability.get().getSupportedLoopbackTypes();
                if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
                    logger.debug("Found supported loopback types from TerminationCapability [LowSpeedPort] for port {}: {}", physicalPortName, loopbackTypes);
                    return Optional.of(loopbackTypes);
                }
            }
        }
        logger.trace("No matching LowSpeed termination capability for port {}", physicalPortName);

        return Optional.empty();
    }

    private Optional<List<LoopbackType>> getSupportedLoopBackTypesFromPortCapability(String physicalPortName) {
        if (physicalPortName == null || physicalPortName.isEmpty()) {
            return Optional.empty();
        }

        if (cardDescription == null) {
            return Optional.empty();
        }

        PortsOfCardDescription portsDescription = cardDescription.getPortsDescription();
        if (portsDescription == null) {
            return Optional.empty();
        }

        List<LoopbackType> loopbackTypes = null;

        // Unlike the termination search, this one checks for a missing description and ports
        // description first. Classes are then tried as high speed, low speed, then pool.
        if (isHighSpeedPort(physicalPortName)) {
            PhotonicCapability photonicCapability = portsDescription.highSpeedPortPhotonicCapability;
            if (photonicCapability != null) {
                loopbackTypes = photonicCapability.getSupportedLoopbackTypes();
                if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
                    logger.trace("Found supported loopback types from PortCapability [HighSpeedPort] for port {}: {}", physicalPortName, loopbackTypes);
                }
            }
        } else if (isLowSpeedPort(physicalPortName)) {
            PhotonicCapability photonicCapability = portsDescription.lowSpeedPortPhotonicCapability;
            if (photonicCapability != null) {
                loopbackTypes = photonicCapability.getSupportedLoopbackTypes();
                if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
                    logger.trace("Found supported loopback types from PortCapability [LowSpeedPort] for port {}: {}", physicalPortName, loopbackTypes);
                }
            }
        } else if (isPoolPort(physicalPortName)) {
            // The pool group is the first whose pool port name pattern fully matches. If none
            // does, the default TPPoolGroup's loopback list is used. The logs here only record a
            // non-empty find and do not change the result.
            TPPoolGroup poolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
                    .filter(pool -> physicalPortName.matches(pool.getPoolPortNamePattern()))
                    .findAny().orElse(new TPPoolGroup());
            loopbackTypes = poolGroup.getSupportedLoopbackTypes();
            if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
                logger.trace("Found supported loopback types from PortCapability [PoolPort] for port {}: {}", physicalPortName, loopbackTypes);
            }
        }

        // A port of no known class leaves loopbackTypes null, which gives Optional.empty.
        return Optional.ofNullable(loopbackTypes);
    }

    
    @Override
    public Map<String, List<String>> getUnSupportedLookBackTypes(String physicalPortName, String lbParamName) {
        Map<String, List<String>> retVal = new HashMap<>();
        // Ports outside the high speed, low speed and pool classes get an empty map.
        // For a known class the configured value is returned as it is, even when null.
        if (isHighSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
                    .highSpeedPortPhotonicCapability.getUnSupportedLoopbackTypes();
        } else if (isLowSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
                    .lowSpeedPortPhotonicCapability.getUnSupportedLoopbackTypes();
        } else if (isPoolPort(physicalPortName)) {
            TPPoolGroup poolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
                    .filter(pool -> physicalPortName.matches(pool.getPoolPortNamePattern())).findAny().orElse(new TPPoolGroup());
            retVal = poolGroup.getUnSupportedLoopbackTypes();
        }
        return retVal;
    }
    @Override
	public boolean isSupportPM(String physicalPortName) {
		boolean retVal = false;
        // Only high and low speed ports are considered, high speed first. Any other name gives
        // false, as does a class whose photonic capability does not report PM support.
        if (isHighSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
                    .highSpeedPortPhotonicCapability.isSupportPM();
        } else if (isLowSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
                    .lowSpeedPortPhotonicCapability.isSupportPM();
        }
        return retVal;
	}
	@Override
	public List<LayerRate> getSupportedPMRates(String physicalPortName,ProvisionableSignalType signalType){	
		 List<LayerRate> retVal = new ArrayList<>();
        // OAM diagnostic ports share the high speed photonic PM layers, and the high speed test
        // comes first. Names of no listed class give an empty list, and the photonic capability
        // chooses the layers for the signal type.
        if (isHighSpeedPort(physicalPortName) || isOAMDiagnostics(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
                    .highSpeedPortPhotonicCapability.getSupportedPMLayersViaSignalType(signalType);
        } else if (isLowSpeedPort(physicalPortName)) {
            retVal = cardDescription.getPortsDescription()
                    .lowSpeedPortPhotonicCapability.getSupportedPMLayersViaSignalType(signalType);
        }
        return retVal;
	 }

    @Override
    public boolean isSupportedPMRate(String physicalPortName, ProvisionableSignalType signalType, LayerRate layerRate){
        boolean retVal = false;
        List<LayerRate> layerRates = getSupportedPMRates(physicalPortName, signalType);
        // A null rate list reads as unsupported.
        if(layerRates != null) retVal = layerRates.contains(layerRate);
        return retVal;
    }
	@Override
	public boolean isResourceRestricted() {
		return Boolean.parseBoolean(
				getAdditionalAttributeValue("isResourceRestricted", "false"));
	}
	
	@Override
	public PortGroupDescription getPortGroups(String physicalPortName) {
		// High speed is tested before low speed, and names of neither class give null.
		if (isHighSpeedPort(physicalPortName)) {
			return getHighSpeedPortGroups();
		} else if (isLowSpeedPort(physicalPortName)) {
			return getLowSpeedPortGroups();
		} 
		return null;
	}
	
	@Override
	 public PortGroupDescription getHighSpeedPortGroups() {
		return getPortDescription().highSpeedPortPhysicalCapability.portGroups;
	 }
	
	@Override
	 public PortGroupDescription getLowSpeedPortGroups() {
		return getPortDescription().lowSpeedPortPhysicalCapability.portGroups;
	 }

	/**
	 * Port group validation is not supported here; this always returns false.
	 */
	@Override
	public boolean isValidPortGroup(List<String> portDesignators) {
		return false;
	}

	/**
	 * This method returns the regen capability of the card
	 * Refer to the RegenCapability data model class to understand the params that would be returned
	 */
	@Override
	public RegenCapability getRegenCapability(String physicalPortName) {
		// A null or empty name, a high speed port and a pool port all use the high speed
		// electrical capability. Low speed ports use their own, and other names get null. The high
		// speed test comes first, so a name matching both speed patterns takes the high speed
		// capability.
		if (!(StringUtils.hasLength(physicalPortName)) || isHighSpeedPort(physicalPortName)
				|| isPoolPort(physicalPortName) ) {
				return getHighSpeedPortElectricalCapability().getRegenCapability();
		}else if (isLowSpeedPort(physicalPortName)) {
			return getLowSpeedPortElectricalCapability().getRegenCapability();
		}
		return null;
	}

	@Override
	public boolean isRegenSupported(String physicalPortName, LayerRate layerRate) {
		RegenCapability regenCapability = getRegenCapability(physicalPortName);
		// supported if the regen layer matches the layerRate
		return (regenCapability != null && regenCapability.regenLayer == layerRate);
	}

	@Override
	public LayerRate getRegenLayerRate(String physicalPortName) {
		RegenCapability regenCapability = getRegenCapability(physicalPortName);
		return (regenCapability != null) ? regenCapability.regenLayer : null;
	}

	@Override
	public List<String> getSupportedRegenTypes(String physicalPortName) {
		RegenCapability regenCapability = getRegenCapability(physicalPortName);
		return (regenCapability != null) ? regenCapability.regenTypes : null;
	}

	@Override
	public List<String> getRegenParameters(String physicalPortName) {
		RegenCapability regenCapability = getRegenCapability(physicalPortName);
		return (regenCapability != null) ? regenCapability.regenParameters : null;
	}

	@Override
	public boolean isValidRegenPair(String physicalPortName, String otherCardName) {
		RegenCapability regenCapability = getRegenCapability(physicalPortName);
		if (regenCapability != null && regenCapability.canRegenWith != null) {
			// Each canRegenWith entry is a prefix of the other card's name, compared
			// case-sensitively. For example, ["AB"] accepts "AB2" but not "ab2". A missing regen
			// capability or list gives false.
			return regenCapability.canRegenWith.stream()
					.anyMatch(otherCardName::startsWith);
		}
		return false;
	}

	@Override
	public OpWindType getOpWindType() {
		return cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.opWind;
	}

	@Override
	public FrequencyDerivationRule getFrequencyDerivationRule() {
		return cardDescription.getFrequencyDerivationRule();
	}

	@Override
	public List<SwitchCapability> getSwitchCapabilityDescription() {
		return cardDescription.getSwitchCapabilityDescription();
	}
	
	@Override
	public SwitchCapability getSwitchCapabilityOfLayer(LayerRate layer) {
		SwitchCapability switchCapability = null;
		List<SwitchCapability> switchCapabilityDesc = getSwitchCapabilityDescription();
		if (switchCapabilityDesc != null) {
			// The first capability for the layer is used when several are listed.
			// The result is null when no switch capability is declared for the layer.
			switchCapability = switchCapabilityDesc.stream().filter(sw -> sw.switchLayer == layer).findAny()
					.orElse(null);
		}
		return switchCapability;
	}

	@Override
	public boolean isFixedSwitchAtLayer(LayerRate layer) {
		SwitchCapability switchCapability = getSwitchCapabilityOfLayer(layer);
		// A layer without a switch capability counts as not fixed.
		return (switchCapability != null) && switchCapability.fixedXC;
	}

	@Override
	public boolean isFlexGridCapablePack() {
		return cardDescription.getIsFlexGridCapable();
	}

	@Override
	public boolean isValidPackForProcessing() {
		return cardDescription.getIsValidPackForProcess();
	}

	@Override
	public LayerTerminationCapability getLayerTerminationCapabilityBasedOnBandAndServerrate(
			String physicalPortName, String omsBand,String physicalPortSignalType,
			LayerRate rate) {
		List<LayerTerminationCapability> layers = getPortTerminationCapability(physicalPortName, physicalPortSignalType);
		// A row qualifies when its server layer rate is rate and its band equals omsBand ignoring
		// case; rows without a band are skipped. The first qualifying row wins, and with none an
		// empty capability is returned.
		return layers.stream()
				.filter(l -> l.getBandCapability() != null &&  l.getServerLayerRate() == rate && l.getBandCapability().equalsIgnoreCase(omsBand))
				.findFirst().orElseGet(LayerTerminationCapability::new);
	}
	
	@Override
	public RestrictedConnectivity getRestrictedConnectivity() {
		return cardDescription.getRestrictedConnectivity();
	}
	
	@Override
	public boolean isLambdaSplitSupported() {
		return Boolean.parseBoolean(
				getAdditionalAttributeValue("isLambdaSplitSupported", "false"));
	}
	
	@Override
	public LambdaSplitClientLineMappingEntry getLambdaSplitClientLineMappingEntry(String physicalPortName,
			ProvisionableSignalType signalType) {
		
		if (isLowSpeedPort(physicalPortName)) {
			// The client suffix is the text after the last '-', or the whole name when there is
			// none; for example, "1-2-3-C4" gives "C4". The restricted connectivity, its mapping
			// and the inner map for the signal type must all be present. A suffix missing from the
			// inner map gives null.
			String clientPortSuffix = physicalPortName.substring(physicalPortName.lastIndexOf('-') + 1);
			return cardDescription.getRestrictedConnectivity().lambdaSplitClientLineMapping
					.get(signalType).get(clientPortSuffix);
		}
		return null;
	}

	@Override
	public LambdaSplitPortConfigurationCriteria getLambdaSplitPortConfigurationCriteria() {
		PortsOfCardDescription ports = getPortDescription();

		if (ports == null || ports.lowSpeedPortPhysicalCapability == null) {
			return null;
		}

		return ports.lowSpeedPortPhysicalCapability.lambdaSplitPortConfigurationCriteria;
	}

	@Override
	public List<String> getLambdaSplitPortConfigurationParameterNames(String physicalPortName,String effectiveRate) {
		LambdaSplitPortConfigurationCriteria config = getLambdaSplitPortConfigurationCriteria();
		if (config == null) {
			return null;
		}

		// The helper extracts the client port suffix, which must be a supported port of the
		// criteria. The signal type is null when no effective rate is given. An empty list of
		// names is returned as null.
		String portSuffix = helper.extractClientPortSuffix(physicalPortName);

		if ((portSuffix != null) && config.isSupportedPort(portSuffix)) {

			ProvisionableSignalType signalType = (effectiveRate == null) ? null
					: ProvisionableSignalType.fromEffectiveRate(effectiveRate);
			List<String> names = helper.getLambdaSplitPortConfigurationParameterNames(config, signalType);
			return names.isEmpty() ? null : names;
		}

		return null;
	}
	
		@Override
	public String getLambdaSplitPortConfigurationParameterValue(
		String physicalPortName, String effectiveRate, String parameterName) {
		LambdaSplitPortConfigurationCriteria config = getLambdaSplitPortConfigurationCriteria();
		if (config == null || parameterName == null) {
			return null;
		}

		ProvisionableSignalType signalType = (effectiveRate == null)
				? null
				: ProvisionableSignalType.fromEffectiveRate(effectiveRate);

		// A static value from the criteria takes precedence. Only when it is null does resolution
		// move to the dynamic path based on the port name, with the same, possibly null, signal
		// type.
		String staticValue = helper.getStaticLambdaSplitPortParameterValue(
				config, signalType, parameterName);
		if (staticValue != null) {
			return staticValue;
		}

		return resolveDynamicLambdaSplitPortParameterValue(physicalPortName, signalType, parameterName);
	}

	@Override
	public String resolveDynamicLambdaSplitPortParameterValue(
			String physicalPortName, ProvisionableSignalType signalType,
			String parameterName) {
		// The name must split on '-' into at least four parts: part 3 is the client suffix, and
		// parts 1 and 2 form the line port prefix. For example, "A-1-2-C3" gives suffix "C3" and
		// prefix "1-2", while "1-2-C3" gives null.
		String[] clientPortNameParts = physicalPortName.split("-");
		if (clientPortNameParts.length < 4) {
			return null;
		}
		String clientPortSuffix = clientPortNameParts[3];
		String linePortNamePrefix = clientPortNameParts[1] + "-" + clientPortNameParts[2];
		List<String> linePorts = null;

		// Line ports come from the client line mapping only when a signal type is given and the
		// mapping has an entry for the port's suffix. Otherwise the helper gets null line ports.
		// That lookup takes the suffix after the last '-', which differs from part 3 when the name
		// has more than four parts, and it gives no entry for ports that are not low speed.
		LambdaSplitClientLineMappingEntry entry = (signalType == null || !StringUtils.hasText(physicalPortName))
				? null
				: getLambdaSplitClientLineMappingEntry(physicalPortName, signalType);
		if (entry != null && entry.getLinePorts() != null) {
			linePorts = entry.getLinePorts();
		}

		LambdaSplitParameterResolutionContext context = helper.buildLambdaSplitParameterResolutionContext(
				physicalPortName,
				signalType,
				clientPortSuffix,
				linePorts,
				linePortNamePrefix);

		return helper.resolveDynamicLambdaSplitPortParameterValue(parameterName, context);
	}

	@Override
	public boolean isLambdaSplitPortByParameter(
			String physicalPortName,
			String effectiveRate,
			Map<String,String> portParameters){
		
		LambdaSplitPortConfigurationCriteria config = getLambdaSplitPortConfigurationCriteria();
		if (config == null) {
			return false;
		}
		ProvisionableSignalType signalType = (effectiveRate == null) ? null
				: ProvisionableSignalType.fromEffectiveRate(effectiveRate);
				
		// A port with no suffix, or outside the criteria's supported ports, is never a lambda
		// split port. Otherwise the helper compares the given parameters with the criteria for the
		// signal type.
		String portSuffix = helper.extractClientPortSuffix(physicalPortName);

		if ((portSuffix != null) && config.isSupportedPort(portSuffix)) {
			return helper.isLambdaSplitPortMatchByParameter(config, signalType, portParameters);
		}
		return false;
	}

	@Override
	public List<LambdaSplitPortGroup> getLambdaSplitPortGroups(){
		// No groups at all gives null rather than an empty list. The group objects added are the
		// ones held in the physical capabilities.
		List<LambdaSplitPortGroup> out = new ArrayList<>();

		PhysicalDescription low =  getLowSpeedPortPhysicalCapability();
		if (low != null && low.lambdaSplitPortGroups != null) {
			out.addAll(low.lambdaSplitPortGroups);
		}
		PhysicalDescription high = getHighSpeedPortPhysicalCapability();
		if (high != null && high.lambdaSplitPortGroups != null) {
			out.addAll(high.lambdaSplitPortGroups);
		}
		return out.isEmpty() ? null : out;
	}

	@Override
	public List<LambdaSplitPortGroup> getLambdaSplitPortGroups(String physicalPortName) {
		// Low speed is tested first here, unlike most per-port lookups, so a name matching both
		// speed patterns gets the low speed groups. Names of neither class give null.
		if (isLowSpeedPort(physicalPortName)) {
			return getLowSpeedPortPhysicalCapability().lambdaSplitPortGroups;
		}

		if (isHighSpeedPort(physicalPortName)) {
			return getHighSpeedPortPhysicalCapability().lambdaSplitPortGroups;
		}
		return null;
	}

	@Override
	public List<String> getLambdaSplitSplitPortNativeNames(String groupPortNativeName) {
		if (groupPortNativeName == null || groupPortNativeName.isEmpty()) {
			return null;
		}

		List<LambdaSplitPortGroup> groups = getLambdaSplitPortGroups();

		if (groups == null) {
			return null;
		}

		for (LambdaSplitPortGroup g : groups) {
			// Groups are tried in order, and the first whose capture pattern matches the whole
			// name decides. A matching group with no replace pattern, or with zero or fewer split
			// ports, returns null without trying later groups.
			// Low speed groups come before high speed ones.
			String patternStr = g.groupPortCapturePattern;
			if (patternStr == null || patternStr.isEmpty()) {
				continue;
			}

			// Each group's pattern is compiled on every call. An invalid expression throws
			// PatternSyntaxException out of the method rather than being skipped.
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(groupPortNativeName);
			if (!matcher.matches()) {
				continue;
			}

			String replacePattern = g.splitPortReplacePattern;
			if (replacePattern == null || replacePattern.isEmpty() || g.numberOfSplitPorts <= 0) {
				return null;
			}

			List<String> names = new ArrayList<>();
			for (int n = 1; n <= g.numberOfSplitPorts; n++) {
				String name = replacePattern;
				// Each $i is replaced as plain text by capture group i, with unmatched groups
				// becoming empty. Then {n} is replaced by the split port number, 1 to
				// numberOfSplitPorts. For example, pattern (\d+)-(\d+), name "1-4", replace
				// pattern "$1-$2.{n}" and two split ports give "1-4.1" and "1-4.2".
				// Replacement goes from $1 upward, so with ten or more groups "$1" is also
				// replaced inside "$10".
				for (int i = 1; i <= matcher.groupCount(); i++) {
					String groupVal = matcher.group(i);
					name = name.replace(
							"$" + i, (groupVal != null) ? groupVal : "");
				}
				name = name.replace("{n}", String.valueOf(n));
				names.add(name);
			}
			return names;
		}
		return null;
	}


	@Override
	public boolean isUniRegenXCSupported() {
		boolean isRegenXC = false;
		List<SwitchCapability> switchCapDesc = getSwitchCapabilityDescription();
		if (switchCapDesc != null) {
			// The scan stops at the first switch capability whose attributes set isRegenXC true.
			// Entries without attributes are passed over, and the flag must be a Boolean for the
			// cast.
			for (SwitchCapability sw : switchCapDesc) {
				Map<String, Object> attrs = sw.switchAttributes;
				if (attrs != null)
					isRegenXC = (boolean) attrs.getOrDefault("isRegenXC", false);
				if (isRegenXC)
					break;
			}
		}
		return isRegenXC;
	}
	@Override
	public boolean isCapableOfSwitchingInGmre(LayerRate switchLayer) {
		boolean ret = false;
		SwitchCapability switchCapability  = getSwitchCapabilityOfLayer(switchLayer);
		// Only the first switch capability for the layer is read. A missing capability, attribute
		// map or key gives false, and a present value must be a Boolean.
		if(switchCapability!=null && switchCapability.switchAttributes!=null) {
			Map<String, Object> attr = switchCapability.switchAttributes;
			ret = (boolean) attr.getOrDefault("canSwitchInGmre", false);
		}
		return ret;
	}
	@Override
	public boolean isNmsModelledXC(LayerRate xcRate) {
		boolean ret = false;
		SwitchCapability switchCapability  = getSwitchCapabilityOfLayer(xcRate);
		if(switchCapability!=null && switchCapability.switchAttributes!=null) {
			Map<String, Object> attr = switchCapability.switchAttributes;
			ret = (boolean)attr.getOrDefault("isNmsModelledXC", false);
		}
		return ret;
	}


	@Override
	public boolean isUniXCSupported(LayerRate xcRate) {
		List<SwitchCapability> switchCapDesc = getSwitchCapabilityDescription();
		if (switchCapDesc != null) {
			for (SwitchCapability sw : switchCapDesc) {
				LayerRate layerRate = sw.switchLayer;
				Map<String, Object> attrs = sw.switchAttributes;
				boolean isRegenXC = false;
				if (attrs != null)
					isRegenXC = (boolean) attrs.getOrDefault("isRegenXC", false);
				// An entry qualifies when its layer equals xcRate and either the rate is och or
				// its attributes mark it as a regen XC. For example, an och entry qualifies
				// without attributes, while an entry at any other rate needs isRegenXC true.
				if((layerRate == xcRate) && ((xcRate == LayerRate.och) || isRegenXC)) return true;
			}
		}
		return false;
	}

	protected String getFixedAttributeFromPortSpecification(String lookupKey, String attrName){

		HashMap<String, PortSpecification> portSpecMap = getPortDescription().portSpecification;
		if (portSpecMap != null) {

			// Each specification key is a regular expression that must fully match the lookup key.
			// The first matching entry in HashMap iteration order is used, so with overlapping
			// keys the choice does not follow the order in the configuration, and later entries
			// are not tried when the first one has no value.
			Optional<Map.Entry<String, PortSpecification>> portSpecResult = portSpecMap.entrySet().stream()
					.filter(p -> lookupKey.matches(p.getKey())).findFirst();

			Map.Entry<String, PortSpecification> portSpecEntry = portSpecResult.orElse(null);

			if (portSpecEntry != null) {
				String portPatternKey = portSpecEntry.getKey();
				PortSpecification portSpec = portSpecEntry.getValue();

				if (portSpec != null) {
					HashMap<String,String> fixedAttrsMap = portSpec.getFixedAttributes();
					if (fixedAttrsMap != null) {
						try {
							return fixedAttrsMap.get(attrName);
						} catch(Throwable e) {
							return null;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * 
	 * @param portNativeName
	 * @return True if port is ingress/termination
	 * 
	 */
	@Override
	public boolean isIngressPort(String portNativeName){

		// The lookup key is the text after the last '-', for example "L1" for "1-1-L1". Only an
		// ingress fixed attribute equal to "true", ignoring case, gives true. No specification, no
		// attribute, or any other text gives false.
		String portNameSuffix = portNativeName.substring(portNativeName.lastIndexOf('-') + 1);

		String value = getFixedAttributeFromPortSpecification(portNameSuffix, "ingress");
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param portNativeName
	 * @return True if port is egress/origination
	 * 
	 */
	@Override
	public boolean isEgressPort(String portNativeName){

		// Uses the same suffix lookup as isIngressPort, but reads the egress attribute.
		String portNameSuffix = portNativeName.substring(portNativeName.lastIndexOf('-') + 1);

		String value = getFixedAttributeFromPortSpecification(portNameSuffix, "egress");
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if the port description marks the ports as unidirectional ("uni"), false otherwise
	 */
	@Override
	public boolean hasUniDirPortsForTxRx() {
		PortsOfCardDescription portDesc = getPortDescription();
		// Either speed class marked "uni", compared case-sensitively, makes the card
		// unidirectional for Tx and Rx.
		return ("uni".equals(portDesc.lowSpeedPortsDirection)) || ("uni".equals(portDesc.highSpeedPortsDirection));
	}

	@Override
	public boolean isPackSupportOffGrid() {
		// A card without a high speed photonic capability reads as not supporting off-grid instead
		// of throwing. The low speed capability is not consulted.
		PhotonicCapability photonicCapDesc = getHighSpeedPortPhotonicCapability();
		boolean ret = false;
		if(photonicCapDesc!=null) {
			ret = photonicCapDesc.isSupportOffGrid();
		}
		return ret;
	}
	
	@Override
	public boolean isBandDrivenByPluggableModuleType() {
		
		PhotonicCapability photonicCapDesc = getHighSpeedPortPhotonicCapability();
		boolean ret = false;
		if(photonicCapDesc!=null) {
			ret = photonicCapDesc.isBandDrivenByPluggableModuleType();
		
		}
		
		return ret;
	}
	/**
	 * Each assignable TP parameter is converted through getEnumValue. The list is empty when there
	 * are no card attributes or no parameters.
	 */
	@Override
	public List<String> getAssignableTpParamsForCard() {
		List<String> assignableTpParams = new ArrayList<>();
		if(cardDescription.getCardAttributes() != null)
		{
			List<AssignableTpParams> inputParams = cardDescription.getCardAttributes().getAssignableTpParams();
			if(inputParams!=null && !inputParams.isEmpty())
				assignableTpParams = inputParams.stream().map(r->r.getEnumValue()).collect(Collectors.toList());
		}
		return assignableTpParams;
	}

	@Override
	public boolean isODUFExtraMappingRequired() {
		return cardDescription.getCardAttributes().isODUFExtraMappingRequired();
	}
	
	@Override
	 public boolean doesSupportMultipleTsStruct() {
		return cardDescription.getCardAttributes().doesSupportMultipleTsStruct();
	 }

	@Override
	public boolean isGccSupported() {
		return cardDescription.getCardAttributes().isGccSupported();
	}
	@Override
	public boolean isHitlessProfileModifySupported() {
		return cardDescription.getCardAttributes().isHitlessProfileModifySupported();
	}
	@Override
	public boolean isMidPointTxParamSupported() {
		
		return cardDescription.getCardAttributes().isMidPointTxParamSupported();
	}

	@Override
	public boolean isBiSwitchModeSupported() {
		return cardDescription.getCardAttributes().isBiSwitchModeSupported();
	}
	@Override
	public boolean isFmCorrelationOnCTP() {
		return cardDescription.getCardAttributes().isFmCorrelationOnCTP();
	}

	@Override
	public boolean isCardSupportDefaultTimeslotInUasFormat() {
		return cardDescription.getCardAttributes().isCardSupportDefaultTimeslotInUasFormat();
	}
	@Override
	public boolean isMatingNotSupported() {
		return cardDescription.getCardAttributes().isMatingNotSupported();
	}

	@Override
	public boolean isADD6Card() {
		return cardDescription.getCardAttributes().isADD6Card();
	}

	@Override
	public boolean isOtuStructSetForOtsigTunnel() {
		return cardDescription.getCardAttributes().isOtuStructSetForOtsigTunnel();
	}
	@Override
	public boolean isFalconPackSupportsAsymmetricLOPC() {
		return cardDescription.getCardAttributes().isFalconPackSupportsAsymmetricLOPC();
	}
	@Override
	public boolean isTrailChannelSupportedPack() {
		return cardDescription.getCardAttributes().isTrailChannelSupportedPack();

	}
	@Override
	public String getTrailChannelRatesSupportedOnLayer() {

		return cardDescription.getCardAttributes().getTrailChannelRatesSupportedOnLayer();
	}
	@Override
	public boolean isNativeOTSigModelledPack() {
        // The test is for an exact, case-sensitive "otsi" among the supported layer names, and the
        // supported layers list must be present.
        return getSupportedLayers().contains("otsi")?true:false;
		
	}
	@Override
	public boolean canInterworkWithOTSig(){
		// Reads the interworking capability's attributes rather than the card attributes, so a
		// card without an interworking capability gives false.
		return Boolean.parseBoolean(
				getAdditionalInterworkingAttributeValue("canInterworkWithOTSig", "false"));
	}
	 @Override
	 public boolean isOTSigAsDropSupported() {
		 // Reads the same attribute as isOTSigDropSupportedWithZRPluggable, so the two methods
		 // return the same value.
		 return Boolean.parseBoolean(
				 getAdditionalAttributeValue("supportsOtsigAsDropPortOfGmre", "false"));
	 }
	  @Override
	 public boolean isgmrePhotonicSupportRestrictedToL0CP() {
		 return Boolean.parseBoolean(
				 getAdditionalAttributeValue("gmrePhotonicSupportRestrictedToL0CP", "false"));
	 }
	 @Override
	 public  String getOppositeDirectionPortName(String portName)
	 {
		return portName;
	 }
	 @Override
	 public List<String> getSupportedContainersForPort(String physicalPortName){
		 List<String> retVal = new ArrayList<>();
		 try {
			 if(physicalPortName != null) {
			 // The container map is chosen by speed class, high speed first, and is keyed by the
			 // suffix after the last '-'. A name of neither class looks in an empty map. A missing
			 // key gives null rather than an empty list, and any exception is swallowed, returning
			 // what retVal held at that point.
			 Map<String, List<String>> containersPerPort = new HashMap<>();
		     if (isHighSpeedPort(physicalPortName)) {
		         containersPerPort = cardDescription.getPortsDescription()
		            .highSpeedPortPhysicalCapability.supportedContainersPerPort;
		     } else if (isLowSpeedPort(physicalPortName)) {
		        containersPerPort = cardDescription.getPortsDescription()
		            .lowSpeedPortPhysicalCapability.supportedContainersPerPort;
		     }
		     String key = physicalPortName.substring(physicalPortName.lastIndexOf('-') + 1);
		     if(containersPerPort!=null) {
		    	 retVal = containersPerPort.get(key);
		     }
		  }
		 }catch(Exception e) {
			 
		 }
		return retVal;
		 
	 }
	 //Default implementation getOtuType
	@Override
	public List<String> getOtuType(Integer profileId) {
		List<String> cepOtuTypes = getOtuType("payloadRate_300", "carrier_1", "FLEX");
		logger.debug("Retrieved OTU types from overloaded getOtuType(): {}", cepOtuTypes);
		List<String> otuTypeList = new ArrayList<>();
		try {
			// Card attribute OTU types take precedence; otherwise the profile description is
			// asked. Any exception, such as a missing profile description, yields an empty list.
			// That fallback needs the three-argument init, which alone sets profileDescription.
			otuTypeList = getCardDescription().getCardAttributes().getOtuTypeViaProfileId(profileId);
			if(null != otuTypeList && !otuTypeList.isEmpty()) return otuTypeList;
			List<String> retOtuType = getProfileDescription().getOtuTypeViaProfileId(profileId);
			return retOtuType;
		}catch(Exception exception) {
			return otuTypeList;
		}
	}
	/**
	 * Returns the OTU types of the profile; for two carriers the dual carrier OTU types are used when present
	 */
	@Override
	public List<String> getOtuType(Integer profileId, String noOfCarrier) {
		logger.trace("noOfCarrier :  {} ", noOfCarrier);
		List<String> cepOtuTypes = getOtuType("payloadRate_300", "carrier_1", "FLEX");
		logger.debug("Retrieved OTU types from overloaded getOtuType(): {}", cepOtuTypes);

		List<String> otuTypeList = new ArrayList<>();
		try {
			// A non-empty card attribute list is copied; otherwise the profile description's list
			// is copied. If that lookup fails, for example because there is no profile
			// description, the catch returns the list built so far, which is empty.
			List<String> otuTypeViaProfileId = getCardDescription().getCardAttributes()
					.getOtuTypeViaProfileId(profileId);
			if (null != otuTypeViaProfileId && !otuTypeViaProfileId.isEmpty()) {
				otuTypeList.addAll(otuTypeViaProfileId);
			}

			else {
				List<String> retOtuType = getProfileDescription().getOtuTypeViaProfileId(profileId);
				otuTypeList.addAll(retOtuType);
			}
			// Only the exact text "2" switches to the dual carrier OTU types, and only when that
			// lookup finds some. They then replace the earlier list rather than extend it.
			if (noOfCarrier != null && !noOfCarrier.isEmpty() && noOfCarrier.equals("2")) {
				List<String> dualCarrierOtuTypes = getOtuTypesForDualCarrier(profileId);
				if (dualCarrierOtuTypes != null && !dualCarrierOtuTypes.isEmpty()) {
					otuTypeList.clear();
					otuTypeList.addAll(dualCarrierOtuTypes);
				}
			}

			logger.debug("Exiting getOtuType with otuType: {}", otuTypeList);
			return otuTypeList;
		} catch (Exception exception) {
			return otuTypeList;
		}

	}
	
	@Override
	public List<String> getOtuType(String payloadRate, String carrier, String clOtuType) {
	    // OTU4 is the fallback when the resource is absent or fails to read. It is read through
	    // its URL, so inside a jar too. A successful read returns the lookup result as it is, even
	    // when that is null. The resource is read again on every call.
	    List<String> defaultOtuType = new ArrayList<>(Arrays.asList("OTU4"));
	    logger.debug("getOtuType called with payloadRate: {}, carrier: {}, clOTUType: {}", payloadRate, carrier, clOtuType);
	    
	    try {
	        URL url = this.getClass().getClassLoader().getResource("PROFILE/CepOtuType.conf");
	        if (url != null) {
	            CepOtuType cepOtuType = mapper.readValue(url, CepOtuType.class);
	            List<String> retOtuType = cepOtuType.getOtuTypes(payloadRate, carrier, clOtuType);
	            logger.debug("Retrieved OTU types from CepOtuType.conf: {}", retOtuType);
	            return retOtuType;
	        } else {
	            logger.warn("CepOtuType.conf not found in resources folder");
	        }
	    } catch (Exception e) {
	        logger.error("Exception while reading CepOtuType.conf: {}", e.getMessage(), e);
	    }
	    
	    logger.debug("Returning default OTU type: {}", defaultOtuType);
	    return defaultOtuType;
	}

	@Override
	public List<Integer> getAlienProfilesForOCHService() {
		List<Integer> alienProfileList = new ArrayList<>();
		try {
			// A missing profile description is caught and gives an empty list. Otherwise its alien
			// profile list is returned as is, and it may be null.
			List<Integer> retAlienProfiles = getProfileDescription().getAlienProfiles();
			return retAlienProfiles;
		} catch (Exception exception) {
			return alienProfileList;
		}
	}
	/**
	 * Returns the frequencyRange from the card capability profile of this pack type.
	 */
	@Override
	public String getFrequencyRange() {
		
		String frequencyRange="";
		frequencyRange = getCardDescription().getCardAttributes().getFrequencyRange();
		return frequencyRange;
	}
	@Override
	public String getExtendedFrequencyRange() {
		
		String ExtendedFrequencyRange = "";
		ExtendedFrequencyRange = getCardDescription().getCardAttributes().getExtendedFrequencyRange();
		return ExtendedFrequencyRange;
	}
	@Override
	public boolean isDirectionalityRestricted() {
		PortGroupCriterion pgCriterion = PortGroupCriterion.directionalityRestriction;

		// Either speed class having the criterion is enough. The low speed physical capability must
		// be configured, because its port groups are always read. The high speed one is read, and
		// must then be configured, only when the low speed check is false.
		return (helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion)
				|| helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion));

	}
	@Override
	public boolean isDirectionalityRestricted(String portName) {
		PortGroupCriterion pgCriterion = PortGroupCriterion.directionalityRestriction;

		// Low speed ports read the low speed port groups, and every other name, unknown ones
		// included, reads the high speed groups. The chosen physical capability must be present.
		if (isLowSpeedPort(portName)) {
			return helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion);
		} 
		return helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion);
	}
	@Override
	public boolean isFreqRangeRestricted() {
		PortGroupCriterion pgCriterion = PortGroupCriterion.freqRangeRestriction;

		return (helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion)
				|| helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion));

	}

	@Override
	public boolean isFreqRangeRestricted(String portName) {
		PortGroupCriterion pgCriterion = PortGroupCriterion.freqRangeRestriction;

		if (isLowSpeedPort(portName)) {
			return helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion);
		} 
		return helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion);
	}

	@Override
	public List<PortGroupCriterion> getAllPortConstraints() {
		// Only low speed port group criteria are reported; the high speed ones are left out. The
		// result is a new list, so changing it does not touch the description.
		if (getLowSpeedPortPhysicalCapability().portGroups != null
				&& getLowSpeedPortPhysicalCapability().portGroups.portGroupCriteria != null
				&& !getLowSpeedPortPhysicalCapability().portGroups.portGroupCriteria.isEmpty()) {
			return getLowSpeedPortPhysicalCapability().portGroups.portGroupCriteria.stream()
					.collect(Collectors.toList());
		}
		return new ArrayList<>();
	}

	@Override
	public List<Integer> getSupportedProfilesByNumberOfCarriers(List<Short> numberOfCarriers) {
		List<Integer> supportedProfiles = new ArrayList<>();
		logger.trace("cardContext from cardStaticCapability: {}", cardContext);
		// With a device context and a device capability config, a first requested count above 1
		// filters profileAttributes. A profile qualifies when its carrier counts include every
		// requested count. Otherwise the device config's profiles are used when non-empty. For
		// example, carriers [2] with attributes {10: [1, 2], 11: [1]} give [10].
		// cardContext must be set, by a context-taking init overload or setCardContext, because it
		// is dereferenced first.
		if (cardContext.getDeviceContext()!=null) {
		Config deviceCapConfig = getDeviceCapabilityConfig();
		logger.trace("deviceCapabilityConfig from cardDescription: {}", deviceCapConfig);
			if (deviceCapConfig != null) {
				try {
					Map<Integer, List<Short>> profileAttrMap = cardDescription.getCardAttributes().getProfileAttributes();
					logger.trace("getSupportedProfilesByNumberOfCarriers : noOfCarriers : {}, card : {}, profileAttrMap : {}",
							numberOfCarriers,cardDescription.getCardName(),profileAttrMap);
					if(numberOfCarriers!=null && !numberOfCarriers.isEmpty() && numberOfCarriers.get(0)>1 && profileAttrMap!=null && !profileAttrMap.isEmpty()){

						for (Map.Entry<Integer, List<Short>> mapEntry : profileAttrMap.entrySet()) {
							Integer profileIter = mapEntry.getKey();
							List<Short> nocIter = mapEntry.getValue();
							if(!supportedProfiles.contains(profileIter) && nocIter.containsAll(numberOfCarriers)) {
								logger.trace("getSupportedProfilesByNumberOfCarriers : iter : profile - {}",
										profileIter);
								supportedProfiles.add(profileIter);
							}
						}

						logger.trace("getSupportedProfilesByNumberOfCarriers : returning : {}",
								supportedProfiles);

						return supportedProfiles;
					}
					List<Integer> profiles = helper.getSupportedProfilesFromDeviceCapabilityConfig(deviceCapConfig);

					if(profiles!=null && !profiles.isEmpty()){
						return profiles;
					}
				} catch (Exception e) {
					logger.error("Error in fetching the systemProfiles from device capability", e);
				}

			}
		}
		// Reached when cardContext has no device context, when there is no device capability
		// config, or when the device path returned nothing or failed. Here every requested count
		// filters profileAttributes, a single count of 1 included, and each profile is added once.
		// With no counts or no attributes, all ids from getProfileIDs are used if the card
		// attributes list profile ids.
		Map<Integer, List<Short>> profileAttrMap = cardDescription.getCardAttributes().getProfileAttributes();
		logger.trace("getSupportedProfilesByNumberOfCarriers : noOfCarriers : {}, card : {}, profileAttrMap : {}",
				numberOfCarriers,cardDescription.getCardName(),profileAttrMap);
		if (numberOfCarriers != null && !numberOfCarriers.isEmpty() && profileAttrMap != null && !profileAttrMap.isEmpty()) {

			for (Map.Entry<Integer, List<Short>> mapEntry : profileAttrMap.entrySet()) {
				Integer profileIter = mapEntry.getKey();
				List<Short> nocIter = mapEntry.getValue();
				if(!supportedProfiles.contains(profileIter) && nocIter.containsAll(numberOfCarriers)) {
					logger.trace("getSupportedProfilesByNumberOfCarriers : iter : profile - {}",
							profileIter);
					supportedProfiles.add(profileIter);
				}
			}
		} else if(cardDescription.getCardAttributes().getProfileIDs()!=null && !cardDescription.getCardAttributes().getProfileIDs().isEmpty()){
			logger.trace("getSupportedProfilesByNumberOfCarriers : adding default : {}",
					cardDescription.getCardAttributes().getProfileIDs());
			supportedProfiles.addAll(getProfileIDs());
		}
		// A filter that selects nothing also falls back to getProfileIDs, which may itself return
		// profiles from the device config before it reads the card attribute list.
		if(supportedProfiles.isEmpty() && cardDescription.getCardAttributes().getProfileIDs()!=null && !cardDescription.getCardAttributes().getProfileIDs().isEmpty()){
			logger.trace("getSupportedProfilesByNumberOfCarriers : adding default 2 : {}",
					cardDescription.getCardAttributes().getProfileIDs());
			supportedProfiles.addAll(getProfileIDs());
		}
		logger.trace("getSupportedProfilesByNumberOfCarriers : returning : {}",
				supportedProfiles);
		return supportedProfiles;
	}

	@Override
	public boolean isValidPortPatternAndPayloadRate(String tpNativeName, Integer payloadRate) {
		// The descriptor is the last '-' part of the name. It must be in a payload-capacity port
		// group and have payloadRate among that port's supported capacities. For example, "1-2-C5"
		// with 100 is valid when a group lists C5 and its capacities for C5 contain 100. The name
		// must belong to a speed class, and payloadRate is unboxed, so it must not be null.
		if(tpNativeName!=null && !tpNativeName.isEmpty() && payloadRate > 0){
			String[] tpTokens = tpNativeName.split("-");
			String portDescriptor =tpTokens[tpTokens.length-1];
			
			PortGroupDescription pgDescription=getPortGroups(tpNativeName);
			for(PortGroupByPayloadCapacity pgByPayloadCapacity : pgDescription.portGroupByPayloadCapacity){
				if(pgByPayloadCapacity.ports.contains(portDescriptor)){
					Map<String, List<Integer>> supportedPayloadCapacityByPorts = pgByPayloadCapacity.portGroupConstraintByPayloadCapacity.supportedPayloadCapacityByPorts;
					if(supportedPayloadCapacityByPorts!= null && !supportedPayloadCapacityByPorts.isEmpty() && supportedPayloadCapacityByPorts.get(portDescriptor)!= null) {
						List<Integer> rates = supportedPayloadCapacityByPorts.get(portDescriptor);
						if(rates.contains(payloadRate)){ return true; }
					}
				}
			}
		}
		return false;
	}


	@Override
	public List<String> getPortsListInInverseMuxRestriction(String ptpName) {
		List<String> portsInGroup = new ArrayList<>();
		HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
		if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
			// The prefix keeps everything up to and including the last '-', and the descriptor is
			// the text after it. For example, "1-1-C1" in a group [C1, C2, C3] gives ["1-1-C2",
			// "1-1-C3"]. Only the first group listing the descriptor, compared case-sensitively,
			// is used, and a descriptor in no group gives an empty list.
			String[] portArray = ptpName.split("-");
			String ptpPrefix = ptpName.substring(0, ptpName.lastIndexOf("-") + 1);
			String portDescriptor = portArray[portArray.length - 1];

			List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
			for (InverseMuxRestriction imR : iMuxRestrs) {
				List<String> ports = imR.getPortList();
				if (ports != null && !ports.isEmpty() && ports.contains(portDescriptor)) {
					for (String tp : ports) {
						if (!tp.equalsIgnoreCase(portDescriptor)) {
							portsInGroup.add(ptpPrefix + tp);
						}
					}
					break;
				}
			}
		} else {
			return new ArrayList<>();
		}
		return portsInGroup;

	}

	@Override
	public boolean isToPortRestriction(String aEndDesignator, String zEndDesignator) {
		// Each restriction's canConnectTo map is read for both designators, and a later
		// restriction's entry overwrites the first target kept from an earlier one. The ports are
		// restricted when both ends end up with the same first target, ignoring case. For example,
		// a to [G1] and z to [g1] give true, while a target for only one end gives false. Every
		// restriction needs a canConnectTo map.
		boolean isPortRestricted = false;
		String value1=null;
		String value2=null;
		HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
		if(hr!=null && hr.getInverseMuxRestriction()!=null && !hr.getInverseMuxRestriction().isEmpty()) {
            List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
            for (InverseMuxRestriction imR : iMuxRestrs) {
                Map<String,List<String>> ports = imR.getcanConnectTo();
                List<String> list1 = ports.get(aEndDesignator);
                if(list1!=null && !list1.isEmpty()) {
                    	value1=list1.get(0);
                }
                    List<String> list2 = ports.get(zEndDesignator);
                    if(list2!=null && !list2.isEmpty()) {
                    	value2=list2.get(0); 
                         }

                }
            if(value1!=null && value1.equalsIgnoreCase(value2)) {
                 	isPortRestricted=true;
                    return isPortRestricted;
                 }
            return isPortRestricted;
            }
            else
                 return  false;

            }

	@Override
	public boolean isThreeRNotSupported() {
		boolean isThreeRNotSupported = false;
		// Every restriction overwrites the flag, so the last restriction in the list decides and
		// earlier ones have no effect.
		HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
		if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
			List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
			for (InverseMuxRestriction imR : iMuxRestrs) {
				isThreeRNotSupported = imR.getisThreeRNotSupported();
			}
			return isThreeRNotSupported;
		} else
			return false;

	}

	@Override
		public boolean isAsonInvMuxSupported() {
		boolean isAsonInvMuxSupported = cardDescription.getCardAttributes().getIsAsonInvMuxSupported();
		return isAsonInvMuxSupported;
       }

    public List<String> getOtuTypesForDualCarrier(int profileId) {
	    // For every inverse mux restriction, the OTU types stored under the profile id are
	    // appended in list order, so types shared by several restrictions repeat. Each
	    // restriction's map must hold the profile, because a missing entry would reach addAll as
	    // null. Without restrictions, the list is empty.
	    List<String> otuTypes = new ArrayList<>();
        HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
        if(hr!=null && hr.getInverseMuxRestriction()!=null && !hr.getInverseMuxRestriction().isEmpty()) {
	    List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
		for (InverseMuxRestriction imR : iMuxRestrs) {
	     otuTypes.addAll(imR.getOtuType().get(profileId));
		}
           }

		else
	    return otuTypes;
		logger.debug("Returing OtuTypes for dual carrier {}", otuTypes);
		return otuTypes;

	}

       @Override
        public boolean isCanConnectSupported() {
        boolean canConnectSupported = false;
        HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
        // Every restriction overwrites the flag, so only the last one decides whether canConnectTo
        // is configured. Without restrictions, the answer is false.
        if(hr!=null && hr.getInverseMuxRestriction()!=null && !hr.getInverseMuxRestriction().isEmpty()) {
           List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
            for (InverseMuxRestriction imR : iMuxRestrs) {
                Map<String,List<String>> ports = imR.getcanConnectTo();
                if(ports!=null && !ports.isEmpty()) {
                    canConnectSupported = true;
                }
                else{
                    canConnectSupported = false;
                }
            }

        return canConnectSupported;
        }
        else
        return false;

    }

	/**
	 * 
	 * @return High speed Port Reservation Description associated with the pack
	 * 
	 */
	@Override
	public PortReservationDescription getHighSpeedPortReservationDescription() {
		return getPortDescription().highSpeedPortPhysicalCapability.portReservations;
	}

	/**
	 * 
	 * @return The low speed Port Reservation Description associated with the pack
	 * 
	 */
	@Override
	public PortReservationDescription getLowSpeedPortReservationDescription() {
		return getPortDescription().lowSpeedPortPhysicalCapability.portReservations;
	}

	/**
	 * 
	 * @param physicalPortName
	 * @return The Port Reservation Description for the specified port
	 * 
	 */
	@Override
	public PortReservationDescription getPortReservationDescription(String physicalPortName) {
		// High speed is tested before low speed, and names of neither class give null.
		if (isHighSpeedPort(physicalPortName)) {
			return getHighSpeedPortReservationDescription();
		} 
		if (isLowSpeedPort(physicalPortName)) {
			return getLowSpeedPortReservationDescription();
		} 
		return null;
	}

	@Override
	public boolean isNeedtoCreateClientFTPonTheFly() {
		return cardDescription.getCardAttributes().isNeedtoCreateClientFTPonTheFly();
	}

	@Override
	public boolean createFirstBreakoutPortOnInsert() {
		return cardDescription.getCardAttributes().createFirstBreakoutPortOnInsert();
	}

	@Override
	public boolean doesSupportOTSiGOnePlusPlusProtection() {
        boolean supportsOtsigProtection = false;
        // True only for the OTSiG_OnePlusOne protection mode. A missing protection group
        // description or mode gives false.
        if(cardDescription.getProtectionGroupDescription()!=null && cardDescription.getProtectionGroupDescription().protectionMode!=null) {
            if(cardDescription.getProtectionGroupDescription().protectionMode == ProtectionMode.OTSiG_OnePlusOne) {
                supportsOtsigProtection = true;
            }
        }
		return supportsOtsigProtection;
	}

	@Override
	public Config getDeviceCapabilityConfig() {
		
		// Reads the ports description directly, so the description and its ports must be present.
		// Profile, baud rate, channel and carrier lookups start from this config.
		return getCardDescription().portsDescription.getDeviceCapabilityConfig();
	}

	@Override
	public <T> T getFilteredDeviceCapability(String filterExpression, Class<T> returnType) {
		
		return null;
	}

	@Override
	public boolean isValidTpRateForTimeSlot(String tpRateString) {
		logger.debug("isValidTpRateForTimeSlot : Entered with tpRateString : {}",tpRateString);
		if(cardDescription.getCardAttributes()!=null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
			try
			{
				HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();
				// True when any server layer lists the rate among its timeslot CTP rates,
				// whichever server layer it is. The rate text must be an exact LayerRate constant
				// name. An unknown name makes valueOf throw IllegalArgumentException, which the
				// catch logs and turns into false, as it does for a missing 2009 standard.
				Iterator iter = lrServerLDMap.keySet().iterator();
				while(iter.hasNext())
				{
					ServerLayerData sld = lrServerLDMap.get(iter.next());
					logger.trace("isValidTpRateForTimeSlot : CTP rates are : {}",sld.getCtpRateTS());
					if(sld.getCtpRateTS().stream().anyMatch(r1 -> r1 == LayerRate.valueOf(tpRateString)))
					{
						return true;
					}
				}
			}catch(Exception r)
			{	
				logger.error("isValidTpRateForTimeSlot : Exception : {}",r);
			}
		}
		logger.debug("isValidTpRateForTimeSlot : No qualifying rates found : {}",tpRateString);
		return false;
	}

	@Override
	public boolean isValidTpRateForTimeSlotWithServerRate(short tpRate, short serverRate) {
		logger.debug("isValidTpRateForTimeSlotWithServerRate : For tpRate : {} and serverRate : {}",tpRate,serverRate);
		if(cardDescription.getCardAttributes() != null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
			try
			{	
				logger.debug("isValidTpRateForTimeSlotWithServerRate : cardAttributes : {}, getG709Standard : {}, G709_2009_Standard : {}",
						cardDescription.getCardAttributes(),cardDescription.getCardAttributes().getG709Standard(),
						cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard());
				HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();
				Iterator<Map.Entry<LayerRate,ServerLayerData>> iter = lrServerLDMap.entrySet().iterator();
				while(iter.hasNext())
				{
					Map.Entry<LayerRate,ServerLayerData> entry = iter.next();
					// Both shorts go through LayerRate.fromValue, so they must be the rates'
					// numeric values. Only the server layer equal to serverRate is checked, and
					// true needs tpRate among its timeslot CTP rates.
					if(entry.getKey()==LayerRate.fromValue(serverRate))
					{
						ServerLayerData sld = lrServerLDMap.get(entry.getKey());
						if (logger.isTraceEnabled()) logger.trace("isValidTpRateForTimeSlotWithServerRate : CTP rates are : {}", sld.getCtpRateTS());
						if(sld.getCtpRateTS().stream().anyMatch(r1 -> r1 == LayerRate.fromValue(tpRate)))
						{
							return true;
						}
					}
				}
			}catch(Exception r)
			{	
				logger.error("isValidTpRateForTimeSlotWithServerRate : Exception : {}",r);
			}
		}
		logger.debug("isValidTpRateForTimeSlotWithServerRate : No qualifying rates found : {}",tpRate);
		return false;
	}

	@Override
	public boolean isValidServerConnForTimeSlot(String serverRateString) {
		logger.debug("isValidServerConnForTimeSlot : For : {}",serverRateString);
		if(cardDescription.getCardAttributes() != null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();

			// There is no try here, so the rate text must be an exact LayerRate constant name and
			// the 2009 standard must be present. A null server layer map gives false.
			HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();
			if(lrServerLDMap!=null && lrServerLDMap.containsKey(LayerRate.valueOf(serverRateString))){
				logger.debug("isValidServerConnForTimeSlot : Map contains rate : {}",serverRateString);
				return true;
			}
			return false;
		}
		logger.debug("isValidServerConnForTimeSlot : Returning false : {}",serverRateString);
		return false;
	}

	@Override
	public List<String> getValidContainersByTPRate(String tpRateString) {
		logger.debug("getValidContainersByTPRate : For : {}",tpRateString);
		if(cardDescription.getCardAttributes() != null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
			try
			{
				HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();

				Iterator<Map.Entry<LayerRate,ServerLayerData>> iterator = lrServerLDMap.entrySet().iterator();
				while(iterator.hasNext())
				{
					Map.Entry<LayerRate,ServerLayerData> entry = iterator.next();
					ServerLayerData sld = entry.getValue();
					// containers and containerTPRates are parallel lists: the container sits at
					// the index of the TP rate. A layer without the rate is skipped. A failure is
					// logged and null is returned.
					if(sld.getContainerTPRates().indexOf(LayerRate.valueOf(tpRateString)) < 0) continue;
					// For example, containerTPRates [A, B] with containers [X, Y] give [Y] for
					// rate B. Server layers come in HashMap order, so when several hold the rate,
					// the one returned does not follow the configuration order.
					LayerRate container = sld.getContainers().get(sld.getContainerTPRates().indexOf(LayerRate.valueOf(tpRateString)));
					logger.debug("getValidContainersByTPRate : At index, got container : {}",container);
					if(container!=null) {
						List<String> containersHolder = new ArrayList<>();
						containersHolder.add(container.toString());
						return containersHolder;
					}
				}
			}catch(Exception r)
			{
				logger.error("getValidContainersByTPRate : Exception : {}",r);
			}
		}
		logger.error("getValidContainersByTPRate : Unable to determine containers : For : {}",tpRateString);
		return null;
	}

	@Override
	public short getValidTpRateForContainer(String containerRateString) {
		logger.debug("getValidTpRateForContainer : For : {}",containerRateString);
		if(cardDescription.getCardAttributes() != null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
			try
			{
				HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();

				Iterator<Map.Entry<LayerRate,ServerLayerData>> iterator = lrServerLDMap.entrySet().iterator();
				while(iterator.hasNext())
				{
					Map.Entry<LayerRate,ServerLayerData> entry = iterator.next();
					ServerLayerData sld = entry.getValue();
					// The reverse of getValidContainersByTPRate: the container's index in
					// containers selects the TP rate at the same index in containerTPRates,
					// returned as its OTN database value narrowed to short. The first server layer
					// in HashMap order that holds the container decides, and 0 means no match or a
					// logged failure.
					if(sld.getContainers().indexOf(LayerRate.valueOf(containerRateString)) < 0) continue;
					LayerRate containerTPRate = sld.getContainerTPRates().get(sld.getContainers().indexOf(LayerRate.valueOf(containerRateString)));
					logger.debug("getValidTpRateForContainer : Got containerTPRate : {}",containerTPRate);
					if(containerTPRate!=null) return (short)containerTPRate.getOtnDbValue();
				}
			}catch(Exception r)
			{
				logger.error("getValidTpRateForContainer : Exception : {}",r);
			}
		}
		logger.error("getValidTpRateForContainer : Unable to determine containers' TP Rate : For : {}",containerRateString);
		return 0;
	}

	@Override
	public String getLowestGranularity(String serverRateString) {
		logger.debug("getLowestGranularity : For : {}",serverRateString);
		if(cardDescription.getCardAttributes() != null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
			try
			{
				HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();
				// A null or empty map, or one without the server rate, is raised as an exception
				// that the catch below logs. All these cases give null, as do an unknown rate name
				// and a null granularity.
				if(lrServerLDMap!=null && !lrServerLDMap.isEmpty() && lrServerLDMap.containsKey(LayerRate.valueOf(serverRateString)))
				{
					LayerRate lowGranularity=lrServerLDMap.get(LayerRate.valueOf(serverRateString)).getLowestGranularity();
					logger.debug("getLowestGranularity : Retrieved : {}",lowGranularity);
					if(lowGranularity!=null) return lowGranularity.toString();
				}else{
					throw new Exception("Server Layer Data map is inaccessible for "+serverRateString);
				}
			}catch(Exception r)
			{
				logger.error("getLowestGranularity : Exception : {}",r);
			}
		}
		logger.error("getLowestGranularity : Unable to determine lowest granularity : For : {}",serverRateString);
		return null;
	}

	@Override
	public boolean isOpticalInterworkingConnection(String iwRate) {
		logger.debug("isOpticalInterworkingConnection : For : {} , towards : {}",iwRate,cardDescription.getInterworkingCapability());
		// The conditions short-circuit, so the rate text is converted only once the card supports
		// interworking and lists rates. It must then be an exact LayerRate constant name, because
		// valueOf throws otherwise and nothing here catches it.
		if(cardDescription.getInterworkingCapability()!=null &&
				cardDescription.getInterworkingCapability().supportsInterworking &&
				cardDescription.getInterworkingCapability().getInterworkingRates()!=null &&
				cardDescription.getInterworkingCapability().getInterworkingRates().contains(LayerRate.valueOf(iwRate)))
			return true;//return true if card supports interworking, and iwRate is contained in list of rates
		logger.debug("isOpticalInterworkingConnection : Unable to determine iwRate check for : {}",iwRate);
		return false;
	}

	@Override
	public String getSupportedInterfaceModeForLowSpeedPort(ProvisionableSignalType signalType) {
		List<ProvisionableSignalType> supportedSignalTypesLowSpeedPort = this.getLowSpeedPortPhysicalCapability().signalTypes;
		// NNI needs the signal type to be listed for low speed ports and its effective rate text
		// to contain "OTU", case-sensitively. An unlisted or non-OTU type gives UNI. The low speed
		// physical capability and its signal type list must be present.
		if(supportedSignalTypesLowSpeedPort.stream().filter(r-> r == signalType && r.toEffectiveRate().indexOf("OTU")!=-1).count()>0) {
			return InterfaceMode.NNI.toString();
		}
		return InterfaceMode.UNI.toString();
	}
	
	@Override
	public List<String> getSupportedClientsWithSignalTypeAndInterfaceMode(ProvisionableSignalType signalType, String interfaceMode){
		MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList = getLowSpeedPortTerminationCapability();
		// The low speed rows for the signal type must exist, because the list is used without a
		// null check. An interface mode other than UNI or NNI, or a null mode, gives an empty
		// list.
		List<LayerTerminationCapability> layers = configList.get(signalType);
		List<String> supportedClients = new ArrayList<>();
		if(interfaceMode!=null && interfaceMode.equalsIgnoreCase(InterfaceMode.UNI.toString())) {
			//The second entry is always the physical port rate if UNI
			// so at least two entries are needed for the signal type.
			supportedClients.add(layers.get(1).getLayerRate().toString());
		}else if (interfaceMode!=null && interfaceMode.equalsIgnoreCase(InterfaceMode.NNI.toString())){
			// all rates except OPS
			supportedClients = layers.stream().filter(l->l.getLayerRate()!=LayerRate.ops).map(l->l.getLayerRate().toString()).collect(Collectors.toList());
		}
		
		return supportedClients;
	}
	
	@Override
	public String getSpecialHandlingLcSignalType() {
		logger.debug("getSpecialHandlingLcSignalType : For card : {}, , bears highSpeedRates : {}",cardDescription.getCardName(),getPortDescription().highSpeedPortRates);
		// A card that the helper judges to support the OTSi rate reports that rate's effective
		// rate text in lower case; other cards get null.
		if(helper.doesCardSupportRate(cardDescription,ProvisionableSignalType.SignalType_OTSi))
		{
			return ProvisionableSignalType.SignalType_OTSi.toEffectiveRate().toLowerCase();
		}
		return null;
	}
	
	@Override
	public List<String> getSpecialHandlingGeneratedLcClientRates(String signalType) {
		logger.debug("getSpecialHandlingGeneratedLcClientRates : For card : {}, , bears highSpeedRates : {}",cardDescription.getCardName(),getPortDescription().highSpeedPortRates);
		// Both conditions must hold: the card supports OTSi, and the helper classifies the signal
		// type text as OTSiG. The result is then a one-element list with the lower-case OTSi rate;
		// otherwise it is null.
		if(helper.doesCardSupportRate(cardDescription,ProvisionableSignalType.SignalType_OTSi) && helper.isSignalTypeOTSiG(signalType)) {
			
			return new ArrayList<>(Arrays.asList(ProvisionableSignalType.SignalType_OTSi.toEffectiveRate().toLowerCase()));
		}
		return null;
	}
	
	@Override
	public List<String> getSpecialHandlingGeneratedCtpClientRates(String signalType) {
		logger.debug("getSpecialHandlingGeneratedCtpClientRates : For card : {}, {}",cardDescription.getCardName(),signalType);
		if(helper.isSignalTypeOTSiG(signalType) && helper.doesCardSupportRate(cardDescription,ProvisionableSignalType.SignalType_OTSi))
			return new ArrayList<>(Arrays.asList(ProvisionableSignalType.SignalType_OTSi.toEffectiveRate().toLowerCase()));
		return null;
	}
	
	@Override
	public List<String> getSpecialHandlingTpMuxParentLegPair() {
		logger.debug("getSpecialHandlingTpMuxParentLegPair : For card : {}",cardDescription.getCardName());
		// OTSi cards get a one-element list holding "1"; other cards get null.
		if(helper.doesCardSupportRate(cardDescription,ProvisionableSignalType.SignalType_OTSi)) {
			return new ArrayList<>(Arrays.asList("1"));
		}
		return null;
	}

	@Override
	public boolean isCardCapableOfOCHConnection() {
		logger.debug("isCardCapableOfOCHConnection : For card : {}",cardDescription.getCardName());
		PhysicalDescription lowSpeedPortDesc = cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability;
		// Only the low speed signal types are checked, so OCH on high speed ports alone does not
		// make the card OCH-capable.
		if (lowSpeedPortDesc != null && !CollectionUtils.isEmpty(lowSpeedPortDesc.signalTypes)) {
			logger.debug("isCardCapableOfOCHConnection : lowSpeedPortDesc : {}, signalTypes : {}",
					lowSpeedPortDesc,lowSpeedPortDesc.signalTypes);
			if (lowSpeedPortDesc.signalTypes.contains(ProvisionableSignalType.SignalType_OCH)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String getLaserType() {
		return cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.lasertype;
	}

	@Override
	public String getFamilyPackName()
	{
		// The family pack name is the low speed port pattern text itself, and it is null when the
		// card has no such pattern.
		return getLowSpeedPortPattern();
	}

	@Override
	public boolean isVAPluggableSVOAsupportedPack()
	{
		String vaPortPattern = getVaPortPattern();
		List<String> vaPluggableModules = getVaPortPhysicalCapability().pluggableModules;
		// Both tests are case-sensitive: the VA pattern must contain "VA", and the pluggable
		// module list must hold "sVOA" exactly. The VA pattern and the module list must be
		// present, because neither is checked for null.
		if (vaPortPattern.contains("VA") && vaPluggableModules.contains("sVOA")) return true;
		return false;
	}
	
	@Override
	public boolean isMappingModeSupported() {
		return cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.mappingmodeSupported;
	}

	/**
	 * Returns the client adaptation layer rate of tpRate.
	 */
	@Override
	public String getClientAdaptionLayerFromLayerTermination(LayerRate tpRate,String signalRate) {
		String ret = "";
		MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList = getLowSpeedPortTerminationCapability();
		ProvisionableSignalType signal = ProvisionableSignalType.fromEffectiveRate(signalRate);
		
		// Only low speed termination is read.
		// When several rows have the rate, the last one wins; no row gives the empty string.
		if(configList.keySet().contains(signal)){
			List<LayerTerminationCapability> layers = configList.get(signal);
			for(LayerTerminationCapability layer : layers){
				if(layer.layerRate == tpRate){
					ret = layer.getClientAdaptationLayerRate();
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the number of TPs of tpRate with respect to its client adaptation layer.
	 */
	@Override
	public int getNumberOfTpsWithRespectToServerLayerFromLayerTermination(LayerRate tpRate,String signalRate) {
		int ret = 0;
		MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList = getLowSpeedPortTerminationCapability();
		ProvisionableSignalType signal = ProvisionableSignalType.fromEffectiveRate(signalRate);
		
		// Follows the same lookup as getClientAdaptionLayerFromLayerTermination: only low speed
		// rows are read, the last row at the rate wins, and the result is 0 when none matches.
		if(configList.keySet().contains(signal)){
			List<LayerTerminationCapability> layers = configList.get(signal);
			for(LayerTerminationCapability layer : layers){
				if(layer.layerRate == tpRate){
					ret = layer.getNumberOfTpsWithRespectToClientAdaptationLayer();
				}
			}
		}
		return ret;
	}

	@Override
	public boolean isPowerReportingModeInferred() {
		boolean isInferredPower = false;
		PhysicalDescription highSpeedPortCapability = getHighSpeedPortPhysicalCapability();
		if(highSpeedPortCapability!=null && highSpeedPortCapability.powerManagementCapability!=null && 
				highSpeedPortCapability.powerManagementCapability.powerReportingMode!=null) {
			isInferredPower = highSpeedPortCapability.powerManagementCapability.powerReportingMode.equalsIgnoreCase("inferred");
		}
		return isInferredPower;
	}

	@Override
	public CoherentChannelPowerBasedOnAddDropBlockGroup getCoherentChannelPowerBasedOnAddDropBlockGroup(){
		
		CoherentChannelPowerBasedOnAddDropBlockGroup coherentChannelPowerBasedOnAddDropBlockGroup = null;
		PhysicalDescription lowSpeedPortCapability = getLowSpeedPortPhysicalCapability();
		if(lowSpeedPortCapability!=null && lowSpeedPortCapability.powerManagementCapability!=null && 
				lowSpeedPortCapability.powerManagementCapability.coherentChannelPowerBasedOnAddDropBlockGroup != null) {
			return lowSpeedPortCapability.powerManagementCapability.coherentChannelPowerBasedOnAddDropBlockGroup;
		}
		return coherentChannelPowerBasedOnAddDropBlockGroup;
	}

	@Override
	public boolean isLayerTerminationOnOCH(LayerRate tpRate,String signalRate) {
		boolean ret = false;
		logger.trace("isLayerTerminationOnOCH on tpRate:{}, signalRate :{}",tpRate==null?"null":tpRate.toString(),signalRate);
		MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList = getLowSpeedPortTerminationCapability();
		ProvisionableSignalType signal = ProvisionableSignalType.fromEffectiveRate(signalRate);
		// True when any low speed row under the signal type has tpRate. Nothing about OCH itself
		// is tested, and a type without low speed rows gives false.
		if(configList.keySet().contains(signal)){
			List<LayerTerminationCapability> layers = configList.get(signal);
			for(LayerTerminationCapability layer : layers){
				if(layer.layerRate == tpRate){
					ret = true;
				}
			}
		}
		logger.trace("End isLayerTerminationOnOCH ret : {}",ret);
		return ret;
	}
	
	//Returns the card's excluded CTP rates when serverRate is a supported layer of the card,
	//otherwise an empty list
	@Override
	public List<String> getExcludedCTPRatesForCard(String serverRate){
		List<String> excludeRateList = new ArrayList<>();
		List<String> serverLayers = cardDescription.getSupportedLayers();
		logger.debug("getExcludedCTPRatesForCard : serverLayers : {}",serverLayers);
		// The server rate must appear verbatim, case-sensitively, among the supported layer names.
		// Only then are the ports description's excluded CTP rates copied into the result.
		if (!CollectionUtils.isEmpty(serverLayers) &&
				serverLayers.contains(serverRate)) {
			if(cardDescription.getPortsDescription()!=null &&
					!CollectionUtils.isEmpty(cardDescription.getPortsDescription().excludedCTPRates))
			{
				logger.debug("getExcludedCTPRatesForCard : adding exclude : {}",cardDescription.getPortsDescription().excludedCTPRates);
				excludeRateList.addAll(cardDescription.getPortsDescription().excludedCTPRates);
			}
		}else
			logger.debug("getExcludedCTPRatesForCard : Server layer validation failed : {}",serverLayers);
		logger.debug("getExcludedCTPRatesForCard : excludeRateList : {}",excludeRateList);
		return excludeRateList;
	}
	@Override
	public  boolean checkTxParamInTxList( List<TransmissionParameter> txList ,String txParam) {
		boolean ret = false;
		if(txList!=null && txList.size()>0) {
			for (TransmissionParameter tx : txList) {
				logger.debug("checkTxParamInTxList : card found : {}", tx);
				// Names are compared ignoring case, and the loop keeps going after a match. Each
				// entry's parameter must be non-null, because it is the receiver of
				// equalsIgnoreCase.
				if (tx.parameter.equalsIgnoreCase(txParam)) {
					ret = true;
				}
			}
		}
		return ret;
	}
	@Override
	public boolean isDelayMeasurementSupported(String model, String version, String packName, LayerRate tpRate,
			String signalType, String tpNativeName) {
		boolean ret = false;
		String dmValue = "dmValue";
		try {
			// Support means that the port's transmission parameters include one named "dmValue",
			// ignoring case. model, version and packName are not consulted, and any exception
			// reads as unsupported.
			List<TransmissionParameter> txList = getAllSupportedTransmissionParameters( tpNativeName, signalType, tpRate);
			if(!checkTxParamInTxList(txList,dmValue))
				return ret;
			else
				return true;
		} catch (Exception e) {
			logger.error("Exception in isDelayMeasurementSupported_CCS_IMP :", e);
		}
		return ret;
	}

	@Override
	public boolean isPortValid4ConnTerm(String layerRate){
		// Only oduflex, in any case, is rejected; every other rate text, known or not, passes. The
		// text must be non-null.
		if (layerRate.equalsIgnoreCase("oduflex")) return false;
		return true;
	}

	@Override
	public List<LayerRate> getHiddenClientRates(String serverRateString) {
		logger.debug("getHiddenClientRates : For : {}",serverRateString);
		if(cardDescription.getCardAttributes() != null && cardDescription.getCardAttributes().getG709Standard()!=null)
		{
			G709_2009_Standard g7092009Standard = cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
			try
			{
				HashMap<LayerRate,ServerLayerData> lrServerLDMap =  g7092009Standard.getServerLayers();

				// The rate text must be an exact LayerRate constant name. An unknown name, a
				// missing map, or a rate the map lacks gives null, and the failure case is logged.
				if(lrServerLDMap!=null && lrServerLDMap.containsKey(LayerRate.valueOf(serverRateString))) {
					ServerLayerData sld = lrServerLDMap.get(LayerRate.valueOf(serverRateString));
					List<LayerRate> hiddenrate = sld.getHiddenClientLayers();
					logger.debug("getHiddenClientRates : At index, got container : {}", hiddenrate);
					return hiddenrate;
				}
			}catch(Exception r)
			{
				logger.error("getValidContainersByTPRate : Exception : {}",r);
			}
		}
		logger.error("getHiddenClientRates : Unable to determine");
		return null;
	}


	@Override
	public boolean isValidSystemProfile(Integer targetProfileId) {

		Integer[] profilesRange = getProfileDescription().getSysProfilesRange();
		// The first two elements form an inclusive range. For example, [1, 10] accepts 1 and 10
		// and rejects 0 and 11. A profile description without a range accepts every id. The id is
		// unboxed, so it must not be null, and profileDescription must be set.
		if (profilesRange !=null &&(targetProfileId < profilesRange[0]||targetProfileId >profilesRange[1])) {
			logger.info(" Invalid profileId ");
			return false;
		}
		return true;
	}

	@Override
	public boolean isOTCsupported() {
		return getCardDescription().getCardAttributes().isOTCSupported();
	}

	public HashMap<String,HashMap<String,String>> getCardModeParams(String cardMode){
		
		logger.info("Inside getCardModeParams with cardmode parameter {}", cardMode);
		HashMap<String, HashMap<String, String>> cardModeParamsMap = new HashMap<String, HashMap<String, String>>();
		
		HashMap<String, List<String>> cardModeMap = getCardDescription().getCardAttributes().getCardModeAttributes();
		
		HashMap<String,String> cardModeAttributesMap = new HashMap<String, String>();
		
		if(cardModeMap!=null && cardModeMap.keySet().contains(cardMode)) {
			List<String> cardModeAttributesList = cardModeMap.get(cardMode);
			// Each attribute is "name:value", split on ':'. For example, "rate:100" maps rate to
			// 100. An entry without a colon throws ArrayIndexOutOfBoundsException, text after a
			// second colon is dropped, and a repeated name keeps its last value.
			for(String attribute:cardModeAttributesList) {
				String attributeName = attribute.split(":")[0];
				String attributeValue = attribute.split(":")[1];
				cardModeAttributesMap.put(attributeName, attributeValue);
				
			}
		}
		
		// The mode is put in the result even when the card has no attributes for it, mapped to an
		// empty map, so the key is always present.
		cardModeParamsMap.put(cardMode, cardModeAttributesMap);
		
		return cardModeParamsMap;
		
	}
	
	@Override
	public List<String> getSupportedServerRates() {
		return cardDescription.getSupportedServerRates();
	}
	
	@Override
	public List<String> getSupportedClientRates() {
		return cardDescription.getSupportedClientRates();
	}
	
	public String getCardModeParams(String cardMode,String attributeName){
		String attributeValue="";
		logger.debug("Inside getCardModeParams with cardmode parameter and attributeName : {}",cardMode);
		HashMap<String, HashMap<String, String>> cardModeParamsMap = getCardModeParams(cardMode);
		// The outer check always passes, because getCardModeParams always adds the mode key. A
		// missing attribute name leaves the empty string.
		if(cardModeParamsMap!=null && cardModeParamsMap.keySet().contains(cardMode)) {
			HashMap<String,String> attributeMap = cardModeParamsMap.get(cardMode);
			if(attributeMap!=null && attributeMap.keySet().contains(attributeName)) {
				attributeValue = attributeMap.get(attributeName);
				logger.debug("cardmode attributevalue is : {}", attributeValue);
			}
		}
	return attributeValue;
}

@Override
public String getSupportedInterfaceModeForHighSpeedPort(ProvisionableSignalType signalType) {
	List<ProvisionableSignalType> supportedSignalTypesHighSpeedPort = this.getHighSpeedPortPhysicalCapability().signalTypes;
	// Applies the low speed NNI rule to the high speed signal types: a listed type whose rate text
	// contains "OTU" gives NNI, and anything else gives UNI.
	if(supportedSignalTypesHighSpeedPort.stream().filter(r-> r == signalType && r.toEffectiveRate().indexOf("OTU")!=-1).count()>0) {
		return InterfaceMode.NNI.toString();
	}
	return InterfaceMode.UNI.toString();
}

	@Override
	public boolean isOpsUniDsrSupported(){
		return cardDescription.getCardAttributes().isOpsUniDsrSupported();
	}

	@Override
	public List<String> supportedTestSignals(String model, String version, String packName) {
		return cardDescription.getCardAttributes().getSupportedTestSignals();
	}

	/**
	 * Returns the OTC additional parameters from the card capability profile of this pack type.
	 */
	@Override
	public HashMap<String, String> getOTCAdditionalParams() {
		return getCardDescription().getCardAttributes().getOtcAdditionalParams();
	}

	/**
	 * Returns the flexcircuitpacklist from the card capability profile of this pack type.
	 */
	@Override
	public List<String> getcktPackList(String model, String version, String packName) {
		return cardDescription.getCardAttributes().getFlexcircuitpacklist();
	}

	/**
	 * Returns the flexratelist from the card capability profile of this pack type.
	 */
	@Override
	public List<String> getrateList(String model, String version, String packName) {
		return cardDescription.getCardAttributes().getFlexratelist();
	}

	/**
	 * Returns the inputPatternList from the card capability profile of this pack type.
	 */
	@Override
	public List<String> inputPatternList(String model, String version, String packName) {
		return cardDescription.getCardAttributes().getInputPatternList();
	}

	/**
	 * Returns the outputNameList from the card capability profile of this pack type.
	 */
	@Override
	public List<String> outputNameList(String model, String version, String packName) {
		return cardDescription.getCardAttributes().getOutputNameList();
	}

	
	@Override
	public boolean isLongReachPluggableSupported() {
		PhotonicCapability highSpeedPhotonicCapDesc = getHighSpeedPortPhotonicCapability();
		PhotonicCapability lowSpeedPhotonicCapDesc = getLowSpeedPortPhotonicCapability();
		boolean ret = false;
		// The high speed capability decides whenever it exists, even when it reports false. The
		// low speed one is read only when the card has no high speed photonic capability.
		if(highSpeedPhotonicCapDesc!=null) {
			ret = highSpeedPhotonicCapDesc.isLongReachPluggableSupported();
		} else if(lowSpeedPhotonicCapDesc!=null) {
			ret = lowSpeedPhotonicCapDesc.isLongReachPluggableSupported();
		}
		return ret;
	}
	
	@Override
	public boolean isTechTypeWithPluggableModule() {
		return cardDescription.getCardAttributes().isTechTypeWithPluggableModule();
	}

	@Override
	public boolean isGmrePhotonicSupportOnLowSpeedPortWith100ZrModule() {
		boolean value = false;
		value = getCardDescription().getCardAttributes().isGmrePhotonicSupportOnLowSpeedPortWith100ZrModule();
		return value;
	}
	@Override
	public boolean isSpanlossSupported() {
		return cardDescription.getCardAttributes().isSpanlossSupported();
	}
	@Override
	public boolean isSpanlossNetSupported() {
		return cardDescription.getCardAttributes().isSpanlossNetSupported();
	}
	@Override
	public String getEncoding() {
		PhotonicCapability highSpeedPhotonicCapDesc = getHighSpeedPortPhotonicCapability();
		String encoding = null;
		if(highSpeedPhotonicCapDesc!=null) {
			encoding = highSpeedPhotonicCapDesc.getEncoding();
		}
		return encoding;
	}
	
	@Override
	public List<List<String>> getListOfPoolPortNamesForTunnelMdfy(String physicalPortName,PoolRate poolRate,short numberOfPorts, LayerRate rate) {
		final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
        List<List<String>> retVal = new ArrayList<>();
		// Builds the sub-lists the same way as getListOfPoolPortNames but skips the final fitting
		// step. numberOfPorts therefore has no effect here, and the number of sub-lists follows
		// the policy alone.
		if(poolGroup.getPoolAssignmentConstraint() != null && ("otsilist").equalsIgnoreCase(poolGroup.getPoolAssignmentConstraint().constraintParameter)){
	        String policyKey = helper.computePolicyKey(physicalPortName);
	        Map<String,Object> constraintPolicy = poolGroup.getPoolAssignmentConstraint().constraintPolicy;
	        for(Map.Entry<String,Object> e: constraintPolicy.entrySet()){
	            String key = e.getKey();
	            if(policyKey.matches(key)) {
	                Object o = e.getValue();
	                if (o instanceof List) {
		                    List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
	                    for(Map<String, Object> policyValue:policyValues) {
	                        final int poolMinIndex = getPoolMinIndex(poolGroup,physicalPortName,policyValue);
	                        final int numPoolMembers = (int)policyValue.getOrDefault("numPoolMembers",poolGroup.getNumPoolMembers());
	                        final String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
	                        final List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName, poolMinIndex, numPoolMembers,
	                        		poolGroup.getPhysicalPortNameCapturePatternForPool(), poolPortNameReplaceRegexPattern, rate);
	                        retVal.add(subPoolPortNames);
	                    }
                    } else {
                        Map<String, Object> policyValue = (Map<String, Object>) o;
                        final int poolMinIndex = getPoolMinIndex(poolGroup,physicalPortName,policyValue);
                        final int numPoolMembers = (int)policyValue.getOrDefault("numPoolMembers",poolGroup.getNumPoolMembers());
                        final String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
                        final List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName, poolMinIndex, numPoolMembers,
						poolGroup.getPhysicalPortNameCapturePatternForPool(), poolPortNameReplaceRegexPattern, rate);
                        retVal.add(subPoolPortNames);
                    }
                }
            }
        } else {
        	retVal.add(getPoolPorts(physicalPortName, poolRate, rate));
        }
        return retVal;
    }

	@Override
	public boolean isOTSigDropSupportedWithZRPluggable() {
		return Boolean.parseBoolean(
				getAdditionalAttributeValue("supportsOtsigAsDropPortOfGmre", "false"));
	}
	
	@Override
	public PluggableParameters getPluggableModuleParams(String portName, String serviceRate) {
		logger.debug("Entering getPluggableModuleParams, portName is {}, serviceRate is {}",portName, serviceRate);
		PluggableParameters ret = null;
		// Low speed mappings are used unless the port is high speed. Every entry is scanned, so
		// when several service rates or port patterns match, the last match wins. The service rate
		// is compared ignoring case, and null means no mapping.
		// The key patterns must match the whole port name.
		List<PluggableModuleMapping> pluggableModuleMappings = getLowSpeedPortPhysicalCapability().pluggableModuleMappings;
		if (isHighSpeedPort(portName)) {
			pluggableModuleMappings = getHighSpeedPortPhysicalCapability().pluggableModuleMappings;
		}
		// The mapping list of the chosen class must be present. serviceRate must be non-null,
		// because it is the receiver of equalsIgnoreCase.
		for (PluggableModuleMapping pluggableModuleMapping : pluggableModuleMappings) {
			logger.debug("serviceRate from CCS is {}",pluggableModuleMapping.serviceRate);
			if (serviceRate.equalsIgnoreCase(pluggableModuleMapping.serviceRate)) {
				Map<String, PluggableParameters> portPatternToPluggableParams = pluggableModuleMapping.portPatternToPluggableParams;
				for (Map.Entry<String, PluggableParameters> entry : portPatternToPluggableParams.entrySet()) {
					logger.debug("key is {}, value is {}",entry.getKey(),entry.getValue());
					if(portName.matches(entry.getKey())) ret = entry.getValue();
				}
			}
		}
		return ret;
	}
}
