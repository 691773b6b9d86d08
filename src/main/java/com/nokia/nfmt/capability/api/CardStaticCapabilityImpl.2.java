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

import java.io.File;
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
 * This is a prototype-scoped bean, so every lookup gets its own instance holding the card state
 * that init sets. Most methods read cardDescription and fail until one of the init overloads has
 * set it.
 */
@Component("CommonCardStaticCapability")
@Scope("prototype")
public class CardStaticCapabilityImpl implements CardStaticCapability {

  @Autowired
  @Qualifier("utils.cardCapabilityHelper")
  CardCapabilityHelper helper;

  /**
   * cardContext is set only by the init overloads that take it, or by setCardContext.
   * profileDescription is set only by the three-argument init, and lookups that use it need that
   * overload.
   */
  private CardContext cardContext;
  CardDescription cardDescription;
  ProfileDescription profileDescription;
  private static final Logger logger = LoggerFactory.getLogger(CardStaticCapabilityImpl.class);
  /**
   * This parses HOCON card capability files straight into the model classes, and is used for both
   * the card description and the CEP OTU type file.
   */
  private final ObjectMapper mapper = new ObjectMapper(new HoconFactory());

  @Override
  public void init(String urn) {
    try {
      // The URN is split on '|' and fields 1 to 3 form the resource path. For example, "x|A|B|C"
      // reads card/A/B/C.conf. Fewer than four fields throw inside the try, so the error is only
      // logged and cardDescription keeps its previous value.
      String[] card = urn.split("\\|");
      URL url = getClass().getClassLoader().getResource("card/" + card[1] + "/" + card[2] + "/" + card[3] + ".conf");
      if (url != null) {
        // The resource is read through java.io.File, so it must exist as a plain file on disk. A
        // resource packed inside a jar gives a path that does not exist, and nothing is loaded.
        File file = new File(url.getFile());
        if (file.exists()) {
          cardDescription = mapper.readValue(file, CardDescription.class);
        }
      }
    } catch (Exception e) {
      logger.error("init : Exception : {}", e);
    }
  }

  @Override
  public void init(CardContext cardContext, CardDescription cardDescription) {
    this.cardContext = cardContext;
    this.cardDescription = cardDescription;
  }

  @Override
  public void init(CardContext cardContext, CardDescription cardDescription,
                   ProfileDescription profileDescription) {
    this.cardContext = cardContext;
    this.cardDescription = cardDescription;
    this.profileDescription = profileDescription;
  }

  public CardContext getCardContext() {
    return cardContext;
  }

  public void setCardContext(CardContext cardContext) {
    this.cardContext = cardContext;
  }

  public CardDescription getCardDescription() {
    return cardDescription;
  }

  public ProfileDescription getProfileDescription() {
    return profileDescription;
  }

  @Override
  public PackMuxingCategory getPackMuxingCategory() {

    return null;
  }

  @Override
  public MuxingModel getMuxingModel() {
    return null;
  }

  @Override
  public List<String> getSupportedLayers() {
    return cardDescription.getSupportedLayers();
  }

  /**
   * @return A {@link List} of supported CTP server rates of the card.
   */
  public List<String> getCtpServerRates() {
    return cardDescription.getCtpServerRates();
  }

  /**
   * This method will fetch unsupportedClientRatesForServerRates list from card
   * capability profiles for given pack type.
   *
   * @return list of unsupported client rates
   */
  public List<String> getCtpExcludeClientRates() {
    return cardDescription.getCtpExcludeClientRates();
  }

  @Override
  public List<CardMode> getCardModes() {
    return cardDescription.getCardModes();
  }

  @Override
  public CardClass getCardClass() {
    return cardDescription.getCardClass();
  }


  @Override
  public PortsOfCardDescription getPortDescription() {
    return cardDescription.getPortsDescription();
  }

  @Override
  public String getAccPortDescription() {
    return "WildCardFirstAccRate";
  }

  @Override
  public String getAccPortPatterns() {
    return cardDescription.getCardAttributes().getAccPortPatterns();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isBidirectional3rSupported() {
    logger.debug("Is bi-directional 3r is supported");
    // parseBoolean is case-insensitive, and any value other than "true" gives false.
    return Boolean.parseBoolean(getAdditionalAttributeValue("isBidirectional3rSupported", "false"));
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDynamic3RSupported() {
    logger.debug("Is Dynamic 3r is supported");
    return Boolean.parseBoolean(getAdditionalAttributeValue("isDynamic3rSupported", "false"));
  }


  @Override
  public boolean isPreconfiguredBackupSupported() {
    logger.debug("Is Preconfigured Backup is supported");
    return Boolean
        .parseBoolean(getAdditionalAttributeValue("isPreconfiguredBackupSupported", "false"));
  }


  public boolean transcodeMappingSupported() {
    return cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.transcodeMappingSupported;
  }

  @Override
  public boolean isHighSpeedPort(String portName) {
    String pattern = getPortDescription().highSpeedPortPattern;
    // A null pattern means the card has no high-speed ports. String.matches needs the whole name
    // to match, not a prefix.
    boolean isHighSpeedPort = (pattern == null) ? false : portName.matches(pattern);
    logger.debug("isHighSpeedPort() returns {} for portName={} and highSpeedPortPattern={}",
        isHighSpeedPort, portName, pattern);
    return isHighSpeedPort;

  }


  @Override
  public boolean isOAMDiagnostics(String portName) {
    if (getPortDescription().oamPortPattern == null) {
      return false;
    }
    // An invalid pattern or a null port name gives false here, whereas isHighSpeedPort and
    // isLowSpeedPort would throw.
    try {
      return (portName.matches(getPortDescription().oamPortPattern));
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean isLowSpeedPort(String portName) {
    String pattern = getPortDescription().lowSpeedPortPattern;
    boolean isLowSpeedPort = (pattern == null) ? false : portName.matches(pattern);
    logger.debug("isLowSpeedPort() returns {} for portName={} and lowSpeedPortPattern={}",
        isLowSpeedPort, portName, pattern);
    return isLowSpeedPort;
  }

  @Override
  public boolean isPoolPackPort(String portName) {
    if (getPortDescription().poolPortPattern == null) {
      return false;
    }
    return portName.matches(getPortDescription().poolPortPattern);
  }

  @Override
  public boolean isControlPort(String portName) {
    if (getPortDescription().controlPortPattern == null) {
      return false;
    }
    return portName.matches(getPortDescription().controlPortPattern);
  }

  @Override
  public boolean isVaPort(String portName) {
    if (getPortDescription().vaPortPattern == null) {
      return false;
    }
    try {
      return portName.matches(getPortDescription().vaPortPattern);
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean isPoolPort(String portName) {
    // Each pool group's name pattern must match the whole port name. With no pool groups
    // configured the answer is false.
    return getTpPoolGroups() != null ? getTpPoolGroups().stream()
        .anyMatch(pool -> portName.matches(pool.getPoolPortNamePattern()))
        : false;
  }

  @Override
  public boolean isBackPlanePort(String portName) {
    if (getPortDescription().bpPortsPattern == null) {
      return false;
    }
    try {
      return (portName.matches(getPortDescription().bpPortsPattern));
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean isPoolRate(PoolRate poolRate) {
    return getTpPoolGroups() != null
        ? getTpPoolGroups().stream().anyMatch(pool -> pool.getPoolRate() == poolRate)
        : false;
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
  public List<ProvisionableSignalType> getSupportedSignalTypesOfHighSpeedPort(
      String portName) {
    return null;
  }

  @Override
  public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getHighSpeedPortTerminationCapability() {
    return cardDescription.portsDescription.highSpeedPortTerminationCapability;
  }

  @Override
  public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getLowSpeedPortTerminationCapability() {
    return cardDescription.portsDescription.lowSpeedPortTerminationCapability;
  }

  @Override
  public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getControlPortTerminationCapability() {
    return cardDescription.portsDescription.controlPortTerminationCapability;
  }

  @Override
  public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getVaPortTerminationCapability() {
    return cardDescription.portsDescription.vaSpeedPortTerminationCapability;
  }

  @Override
  public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getPoolPortTerminationCapability() {
    return cardDescription.portsDescription.poolPortTerminationCapability;
  }

  @Override
  public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getBackPlanePortTerminationCapability() {
    return cardDescription.portsDescription.backPlanePortTerminationCapability;
  }

  @Override
  public List<TPPoolGroup> getTpPoolGroups() {
    return cardDescription.getPortsDescription().tpPoolGroups;
  }

  @Override
  public List<WanIFPortGroup> getWanIFPortGroups() {
    return cardDescription.getPortsDescription().wanIFPortGroups;
  }

  @Override
  public List<String> getPoolPorts(String physicalPortName, PoolRate poolRate, LayerRate rate) {
    // getTpPoolGroupInfo never returns null, so an unknown pool rate passes the empty group's
    // default indices and patterns to the helper.
    TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);

    return helper.generateAndGetPoolPortNames(physicalPortName, poolGroup.getPoolMinIndex(),
        poolGroup.getPoolMaxIndex(), poolGroup.getPhysicalPortNameCapturePatternForPool(),
        poolGroup.getPoolPortNameReplaceRegexPattern(), rate);
  }

  @Override
  public String getPoolName(String physicalPortName, PoolRate poolRate) {
    TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    return helper.generateAndGetNameByPatternMatching(physicalPortName,
        poolGroup.getPhysicalPortNameCapturePatternForPool(),
        poolGroup.getPoolNameReplaceRegexPattern());
  }

  @Override
  public LayerRate getPoolPortLayerRate(String physicalPortName, short tpPoolNumber,
                                        String signalType) {
    LayerRate retVal = LayerRate.unknown;

    List<LayerTerminationCapability> layers =
        getPortTerminationCapability(physicalPortName, signalType);

    // pool numbers of 2 and above share the capability of pool 2
    short adjustedTpPoolNumber = (tpPoolNumber >= 2) ? (short) 2 : (short) 1;
    // The capability is looked up with the adjusted pool number. Pool numbers 0 and below are
    // treated as pool 1, for example 0→1, 1→1, 3→2. No matching FTP entry gives a default
    // capability.
    LayerTerminationCapability ftpLayer = layers.stream()
        .filter(l -> (l.belongsToTpPool == adjustedTpPoolNumber)
            && (l.getTpType() == TPType.TptFtp))
        .findFirst().orElseGet(LayerTerminationCapability::new);
    // Only FTP layers that terminate directly or via a pool TP for inverse mux have a pool port
    // rate. Payload-mapped and all other cases give unknown.
    switch (ftpLayer.getLayerTermCapability()) {
      case MustTerminate:
      case TerminateViaPoolTPForInverseMux:
        retVal = ftpLayer.layerRate;
        break;
      case TerminateViaPayloadMapping:
      default:
        retVal = LayerRate.unknown;
        break;
    }

    return retVal;
  }

  /*
   * Determines client capability of physical port
   */
  @Override
  public List<LayerTerminationCapability> getAllClientCapabilityOfPhysicalPort(
      String physicalPortName, String signalType) {

    logger.debug(
        "ENTER getAllClientCapabilityOfPhysicalPort(). physicalPortName={}, signalType={} ",
        physicalPortName, signalType);
    return getPortTerminationCapability(physicalPortName, signalType);
  }

  /*
   * Determines the client capability of a server layer; falls back to the
   * server TP name when no physical port name is given.
   */
  @Override
  public List<LayerTerminationCapability> getClientCapabilityOfServer(String serverTpName,
                                                                      LayerRate serverLayerRate,
                                                                      String physicalPortName, String signalType) {

    logger.debug(
        "ENTER getClientCapabilityOfServer(). serverTpName={}, serverLayerRate={}, physicalPortName={}, signalType={} ",
        serverTpName, serverLayerRate, physicalPortName, signalType);
    // A null or empty physical port name falls back to the server TP name for the capability
    // lookup.
    String portName = physicalPortName;
    if (!StringUtils.hasLength(portName)) {
      portName = serverTpName;
    }
    List<LayerTerminationCapability> layers =
        getAllClientCapabilityOfPhysicalPort(portName, signalType);
    // The result is an empty list, not null, when no client layer has the given server rate.
    return layers.stream().filter(l -> l.getServerLayerRate() == serverLayerRate)
        .collect(Collectors.toList());
  }

  /*
   * get the client capability of a server layer for a particular client rate.
   */
  @Override
  public LayerTerminationCapability getClientCapabilityOfServerForClientLayer(String serverTpName,
                                                                              LayerRate serverLayerRate, LayerRate clientLayerRate,
                                                                              String physicalPortName, String signalType) {

    List<LayerTerminationCapability> layers =
        getAllClientCapabilityOfPhysicalPort(physicalPortName, signalType);
    // A client rate and server rate pair with no entry gives a new empty capability, never null.
    LayerTerminationCapability layer =
        layers.stream().filter(l -> (l.getLayerRate() == clientLayerRate)
            && (l.getServerLayerRate() == serverLayerRate)).findFirst()
            .orElseGet(LayerTerminationCapability::new);
    return layer;
  }

  /**
   * Amplifier and filter cards can hold entries for several ports under one signal type. For them,
   * an entry is used only when its physical port capture pattern matches the whole port name.
   * Other card classes are looked up by signal type and rate alone.
   */
  public LayerTerminationCapability getLayerTerminationCapability(String physicalPortName, String signalType, LayerRate rate) {
    if (cardDescription.getCardClass() == CardClass.LineAmplifier || cardDescription.getCardClass() == CardClass.Filter
        || cardDescription.getCardClass() == CardClass.Filter_FSM || cardDescription.getCardClass() == CardClass.FilterAmplifier) {
      return getPortTerminationCapability(physicalPortName, signalType).stream().filter(
          l -> l.getPhysicalPortNameCapturePattern() != null && physicalPortName != null
              && physicalPortName.matches(l.getPhysicalPortNameCapturePattern()))
          .filter(l -> l.getLayerRate() == rate).findFirst().orElseGet(LayerTerminationCapability::new);
    } else {
      // notMeaningful is the value returned for an unknown effective rate. Treating it like a
      // missing signal type makes both cases search the port's configured signal types.
      ProvisionableSignalType ProvsignalType = null;
      if (StringUtils.hasLength(signalType)) {
        ProvsignalType = ProvisionableSignalType.fromEffectiveRate(signalType);
        if (ProvsignalType == ProvisionableSignalType.notMeaningful) {
          ProvsignalType = null;
        }
      }
      if (isHighSpeedPort(physicalPortName) && ProvsignalType == null) {
        List signalTypeList =
            cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes;
        for (int i = 0; i < signalTypeList.size(); i++) {
          ProvsignalType = (ProvisionableSignalType) (cardDescription.getPortsDescription()
              .highSpeedPortPhysicalCapability.signalTypes).get(i);
          String signalType1 = ProvsignalType.toEffectiveRate();
          LayerTerminationCapability layert = getPortTerminationCapability(physicalPortName,
              signalType1).stream().filter(l -> l.getLayerRate() == rate).findFirst()
              .orElseGet(LayerTerminationCapability::new);
          // orElseGet never yields null, so this returns on the first configured high-speed signal
          // type. That is an empty capability if the type has no entry for the rate. Later signal
          // types are reached only when the list is empty.
          if (layert != null) {
            return layert;
          }
        }
      }
      if (isLowSpeedPort(physicalPortName)) {
        logger.debug("signalType1: {} physicalPortName {} rate {}", signalType, physicalPortName,
            rate);
        if (ProvsignalType == null) {
          List signalTypeList = cardDescription.getPortsDescription()
              .lowSpeedPortPhysicalCapability.signalTypes;
          logger.debug("signalTypeListSize {} ", signalTypeList.size());
          for (int i = 0; i < signalTypeList.size(); i++) {
            ProvsignalType =
                (ProvisionableSignalType) (cardDescription.getPortsDescription()
                    .lowSpeedPortPhysicalCapability.signalTypes).get(i);
            String signalType1 = ProvsignalType.toEffectiveRate();
            logger.debug("signalType: {} ", signalType1);
            LayerTerminationCapability layert =
                (LayerTerminationCapability) getPortTerminationCapability(physicalPortName,
                    signalType1).stream().filter(l -> l.getLayerRate() == rate).findFirst()
                    .orElseGet(LayerTerminationCapability::new);
            // For low-speed ports, a match counts only if it carries supported transmission
            // parameters. Otherwise the next configured signal type is tried, and the final lookup
            // below runs if none qualifies.
            if ((layert != null) && (layert.getSupportedTransmissionParameters() != null)) {
              logger.debug("layert {}", layert);
              return layert;
            }
          }
        }
      }
      // This is the final lookup with the caller's signal type, or the port class default. It
      // returns an empty capability rather than null when no entry has the rate.
      return getPortTerminationCapability(physicalPortName, signalType).stream().filter(l -> l.getLayerRate() == rate).findFirst()
          .orElseGet(LayerTerminationCapability::new);
    }
  }

  /**
   * Gets the list of LayerTerminationCapability objects for a port.
   *
   * @param physicalPortName
   * @param physicalPortSignalType
   * @return the list of LayerTerminationCapability objects of the given port.
   */
  @Override
  public List<LayerTerminationCapability> getPortTerminationCapability(String physicalPortName,
                                                                       String physicalPortSignalType) {

    // The port class is decided by the first pattern that matches, in this order: high-speed,
    // low-speed, pool or pool-pack, VA, control, backplane. A name matching several patterns is
    // always treated as the earlier class. A port matching none leaves configList empty, so the
    // method returns null. An empty or unknown signal type falls back to the first signal type
    // configured for that class. That class then needs at least one signal type, or get(0) throws.
    logger.debug("ENTER getPortTerminationCapability(). physicalPortName={}, physicalPortSignalType={}",
        physicalPortName, physicalPortSignalType);
    MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList =
        new LinkedMultiValueMap<>();

    ProvisionableSignalType signalType = null;
    if (StringUtils.hasLength(physicalPortSignalType)) {
      signalType = ProvisionableSignalType.fromEffectiveRate(physicalPortSignalType);
      // default enum instance returned for unknown signal type
      if (signalType == ProvisionableSignalType.notMeaningful) {
        signalType = null;
      }
    }

    logger.debug("ENTER getPortTerminationCapability(). signalType{}", signalType);

    if (isHighSpeedPort(physicalPortName)) {
      configList = getHighSpeedPortTerminationCapability();
      if (signalType == null) {
        signalType =
            cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes
                .get(0);
      }
    } else if (isLowSpeedPort(physicalPortName)) {
      configList = getLowSpeedPortTerminationCapability();
      if (signalType == null) {
        signalType =
            cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.signalTypes
                .get(0);
      }
    } else if (isPoolPort(physicalPortName) || isPoolPackPort(physicalPortName)) {
      configList = getHighSpeedPortTerminationCapability();
      if (signalType == null) {
        List signalTypeList =
            cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes;
        if (signalTypeList.size() != 0) {
          signalType =
              cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.signalTypes
                  .get(0);
        } else {
          // if no signal types are configured for high-speed port
          // lets consider it as a fixed card.
          configList = getLowSpeedPortTerminationCapability();
          signalType =
              cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.signalTypes
                  .get(0);
        }
      }
    } else if (isVaPort(physicalPortName)) {
      configList = getVaPortTerminationCapability();
      if (signalType == null) {
        signalType =
            cardDescription.getPortsDescription().vaPortPhysicalCapability.signalTypes.get(0);
      }
    } else if (isControlPort(physicalPortName)) {
      configList = getControlPortTerminationCapability();
      if (signalType == null) {
        signalType = cardDescription.getPortsDescription().controlPortPhysicalCapability.signalTypes
            .get(0);
      }
    } else if (isBackPlanePort(physicalPortName)) {
      configList = getBackPlanePortTerminationCapability();
      if (signalType == null) {
        signalType = cardDescription.getPortsDescription().backPlanePortPhysicalCapability.signalTypes
            .get(0);
      }
    }

    logger.debug("ENTER getPortTerminationCapability(). signalType2  {} ", signalType);
    // The result is null when the chosen map has no entry for the signal type. Callers that stream
    // over the result need the port and signal type to resolve to an entry.
    List<LayerTerminationCapability> layerTermCapList = configList.get(signalType);
    if ((layerTermCapList != null) && !layerTermCapList.isEmpty()) {
      helper.updateLayerTerminationCapabilityUsingConstraint(physicalPortName, layerTermCapList);
    }
    return layerTermCapList;
  }

  @Override
  public ClientCapabilityOfCard getAllClientCapability() {
    ClientCapabilityOfCard clientCapabilityOfCard = new ClientCapabilityOfCard();
    clientCapabilityOfCard.setCard(this.cardContext.getCard());
    clientCapabilityOfCard.setHighSpeedPortTerminationCapability(getHighSpeedPortTerminationCapability());
    clientCapabilityOfCard.setLowSpeedPortTerminationCapability(getLowSpeedPortTerminationCapability());
    clientCapabilityOfCard.setPoolPortTerminationCapability(getPoolPortTerminationCapability());
    clientCapabilityOfCard.setTpPoolGroups(cardDescription.getPortsDescription().tpPoolGroups);
    return clientCapabilityOfCard;
  }

  @Override
  public MultiValueMap<LayerRate, String> getClientTpsOfServer(String serverTpName,
                                                               LayerRate serverLayerRate, String physicalPortName, String physicalPortSignalType) {
    List<LayerTerminationCapability> clientLayers = getClientCapabilityOfServer(serverTpName,
        serverLayerRate, physicalPortName, physicalPortSignalType);
    return helper.generateAndGetTpNamesWithFreq(serverTpName, clientLayers);
  }

  @Override
  public List<String> getClientTpsOfServerByRate(String serverTpName, LayerRate serverLayerRate,
                                                 LayerRate clientTpRate, String physicalPortName, String physicalPortSignalType) {
    // The result is null when the server has no client TPs of this rate.
    return getClientTpsOfServer(serverTpName, serverLayerRate, physicalPortName,
        physicalPortSignalType).get(clientTpRate);
  }

  @Override
  public String getServerTpOfClient(String clientTpName, LayerRate clientLayerRate,
                                    String physicalPortName, String physicalPortSignalType) {
    List<LayerTerminationCapability> layers =
        getAllClientCapabilityOfPhysicalPort(physicalPortName, physicalPortSignalType);
    // When several entries share the client rate, any one of them supplies the name patterns.
    LayerTerminationCapability clientCap =
        layers.stream().filter(l -> l.getLayerRate() == clientLayerRate).findAny()
            .orElseGet(LayerTerminationCapability::new);
    return helper.generateAndGetNameByPatternMatching(clientTpName,
        clientCap.getTpNameCapturePattern(), clientCap.getServerTpNameReplaceRegexPattern());
  }

  @Override
  public List<String> getFTPsOfPhysicalPort(String physicalPortName, String signalType,
                                            LayerRate ftpPortRate) {
    List<String> ftps = new ArrayList<>();
    List<LayerTerminationCapability> layers =
        getPortTerminationCapability(physicalPortName, signalType);

    LayerTerminationCapability ftpLayer = layers.stream().filter(
        l -> (l.getLayerRate() == ftpPortRate) && (l.getTpType() == TPType.TptFtp))
        .findFirst().orElseGet(LayerTerminationCapability::new);
    // FTPs in a pool, meaning a non-zero pool index, are expanded into pool port names. Pool index
    // 0 gives an empty list. A payload-mapped FTP gives exactly one name, derived from the port
    // name by capture and replace.
    switch (ftpLayer.getLayerTermCapability()) {
      case MustTerminate:
      case TerminateViaPoolTPForInverseMux: {
        short poolIndex = ftpLayer.getBelongsToTpPool();
        if (poolIndex != 0) {
          TPPoolGroup tpPoolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
              .filter(pool -> (pool.getPoolIndex() == poolIndex)).findAny()
              .orElse(new TPPoolGroup());
          ftps = helper.generateAndGetPoolPortNames(physicalPortName,
              tpPoolGroup.getPoolMinIndex(), tpPoolGroup.getPoolMaxIndex(),
              tpPoolGroup.getPhysicalPortNameCapturePatternForPool(),
              tpPoolGroup.getPoolPortNameReplaceRegexPattern(), ftpPortRate);
        }
        break;
      }
      case TerminateViaPayloadMapping:
        ftps.add(helper.generateAndGetNameByPatternMatching(physicalPortName,
            ftpLayer.getPhysicalPortNameCapturePattern(),
            ftpLayer.getTpNameReplaceRegexPattern()));
        break;
      default:
        break;
    }
    return ftps;
  }

  @Override
  public List<String> getPhysicalPortsOfFTP(String ftpPortName, LayerRate ftpPortRate,
                                            String physicalPortSignalType) {
    List<String> physicalPorts = new ArrayList<>();
    List<LayerTerminationCapability> layers =
        getPortTerminationCapability(ftpPortName, physicalPortSignalType);
    LayerTerminationCapability ftpLayer = layers.stream().filter(
        l -> (l.getLayerRate() == ftpPortRate) && (l.getTpType() == TPType.TptFtp))
        .findFirst().orElseGet(LayerTerminationCapability::new);
    switch (ftpLayer.getLayerTermCapability()) {
      case MustTerminate:
      case TerminateViaPoolTPForInverseMux: {
        short poolIndex = ftpLayer.getBelongsToTpPool();
        if (poolIndex != 0) {
          TPPoolGroup tpPoolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
              .filter(pool -> (pool.getPoolIndex() == poolIndex)).findAny()
              .orElse(new TPPoolGroup());
          // The physical ports of a pooled FTP are generated from the pool port pattern, bounded
          // by the card's high-speed port count and starting at the layer's start TP unit.
          physicalPorts = helper.generateAndGetTpNames(ftpPortName,
              tpPoolGroup.getPoolPortNamePattern(),
              tpPoolGroup.getPhysicalPortNameReplaceRegexPattern(),
              (int) cardDescription.getPortsDescription().numHighSpeedPorts,
              ftpLayer.getStartTpUnit());
        }
        break;
      }
      case TerminateViaPayloadMapping:
        physicalPorts.add(helper.generateAndGetNameByPatternMatching(ftpPortName,
            ftpLayer.getTpNameCapturePattern(),
            ftpLayer.getPhysicalPortNameReplaceRegexPattern()));
        break;
      default:
        break;
    }
    return physicalPorts;
  }


  @Override
  public List<String> getParametersNeededForPoolPortCreation(PoolRate poolRate) {
    return getTpPoolGroupInfo(poolRate).getParametersToProvisionForPortCreation();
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

  /**
   * Mesh cards are checked first, so neither the control pattern nor the MPO port map is consulted
   * for them.
   */
  @Override
  public boolean isMpoPort(String portName) {
    // every port of a Mesh card is an MPO port
    if (cardDescription.getCardClass() == CardClass.Mesh) {
      return true;
    }

    // with a control port pattern, the port must be a control port listed in the MPO port map
    if (getControlPortPattern() != null) {
      return (portName.matches(getPortDescription().controlPortPattern))
          && (helper.portContainedInMPOPortMap(portName, cardDescription.getCardAttributes().getMpoPortMap()));
    } else if (helper.portContainedInMPOPortMap(portName, cardDescription.getCardAttributes().getMpoPortMap())) {
      return true;
    }

    return false;
  }

  /*
   * FSM ports are identified the same way as MPO ports.
   */
  @Override
  public boolean isFsmPort(String portName) {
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
    // Every port that is not low-speed, including one that matches no pattern at all, gets the
    // high-speed photonic capability.
    PhotonicCapability photonicCap =
        cardDescription.portsDescription.highSpeedPortPhotonicCapability;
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

  public List<String> getSupportedBands() {
    return getHighSpeedPortPhotonicCapability().supportedBands;
  }

  /**
   * Ports of neither speed class get an empty list, never null.
   */
  public List<OtsigProtocolType> getOtsigProtocols(String physicalPortName) {
    List<OtsigProtocolType> retVal = new ArrayList<>();
    if (isHighSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().highSpeedPortPhotonicCapability.getOtsigProtocols();
    } else if (isLowSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().lowSpeedPortPhotonicCapability.getOtsigProtocols();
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
  public FlexGridParameters getSupportedFlexGridCBandParameters() {
    return getHighSpeedPortPhotonicCapability().flexGridCBandParameters;
  }

  @Override
  public FlexGridParameters getSupportedFlexGridLBandParameters() {
    return getHighSpeedPortPhotonicCapability().flexGridLBandParameters;
  }

  /**
   * this method is designed for GX where supportedGridParams have to be returned
   * as opposed to flex/fixed grid
   **/

  @Override
  public GridParams getSupportedGridParameters() {
    return getHighSpeedPortPhotonicCapability().gridParameters;
  }

  @Override
  public List<GridParameterConfigurationGX> getSupportedGridParameterConfigurationForGX() {
    return getHighSpeedPortPhotonicCapability().gridParameterConfigurationGX;
  }

  @Override
  public boolean isEligibleForLogicalLink() {
    return false;
  }

  @Override
  public List<String> getAllCards() {
    // entrySet of a Typesafe Config lists the full dotted paths of leaf values, not top-level
    // keys. So a nested object contributes "a.b" style names. ConfigFactory.load with a resource
    // name also layers in system properties and reference configuration, whose paths appear here
    // too.
    return ConfigFactory.load("CardCapabilityLookup.conf").entrySet().stream().map(Map.Entry::getKey)
        .collect(Collectors.toList());
  }

  /**
   * Get pool group information for the associated rate
   *
   * @param poolRate - rate of the tp pool group
   * @return the matching pool group, or an empty one if none matches
   */
  @Override
  public TPPoolGroup getTpPoolGroupInfo(PoolRate poolRate) {
    return getTpPoolGroupInfo(poolRate, null, null);
  }


  @Override
  public TPPoolGroup getTpPoolGroupInfo(PoolRate poolRate, String constraintParamName,
                                        String constraintParamValue) {
    // Pool groups are matched by rate identity. With duplicate rates, any one of them may be
    // picked. No match gives a fresh empty group, so callers never see null. The constraint update
    // also runs when the name and value are null, as from the one-argument overload.
    TPPoolGroup poolGroup =
        cardDescription.getPortsDescription().tpPoolGroups.stream()
            .filter(pool -> (pool.getPoolRate() == poolRate)).findAny()
            .orElse(new TPPoolGroup());
    helper.updateTpPoolGroupUsingConstraint(constraintParamName, constraintParamValue, poolGroup);
    return poolGroup;
  }


  @Override
  public boolean isTcmSupported(LayerRate layerRate) {
    return cardDescription.getCardAttributes().isTCMSupported;
  }


  /**
   * Get the TP rates that are equivalent to the given TP rate on the port, as
   * configured in its {@link LayerTerminationCapability}.
   *
   * @param physicalPortName       - physical port name
   * @param physicalPortSignalType - signal type of the physical port
   * @param tpRate                 - rate of the Tp (both client and server rate)
   * @return list of tp rates supported by the port
   */
  @Override
  public List<LayerRate> getEquivalentTpRates(String physicalPortName,
                                              String physicalPortSignalType, LayerRate tpRate) {
    LayerTerminationCapability tpLayer = getLayerTerminationCapability(physicalPortName,
        physicalPortSignalType, tpRate);
    return tpLayer.getEquivalentTpRates();
  }

  /**
   * Get the TP rate for the input TP rate: the first equivalent TP rate if any
   * is configured, otherwise the layer the TP rate is a component of.
   *
   * @param physicalPortName
   * @param physicalPortSignalType
   * @param tpRate
   * @return the resolved TP rate
   */
  @Override
  public LayerRate getTpRateForComponentRate(String physicalPortName,
                                             String physicalPortSignalType, LayerRate tpRate) {
    // The first equivalent rate wins, so its position in the configuration matters. Without
    // equivalents, the layer this rate is a component of is returned.
    LayerTerminationCapability tpLayer = getLayerTerminationCapability(physicalPortName,
        physicalPortSignalType, tpRate);
    List<LayerRate> equivRates = tpLayer.getEquivalentTpRates();
    if ((equivRates != null) && (!equivRates.isEmpty())) {
      return equivRates.get(0);
    }
    return tpLayer.getComponentOfLayer();
  }

  @Override
  public boolean followsHeirarchialPortNamingScheme() {
    // Unlike the other flags, this one defaults to true when the attribute is absent.
    return Boolean.parseBoolean(getAdditionalAttributeValue("followsHeirarchialPortNamingScheme", "true"));
  }

  @Override
  public String getSubType() {
    return getCardDescription().getSubType();
  }

  /**
   * Return the supported Transmission params for the tp rate of the port
   *
   * @param physicalPortName
   * @param physicalPortSignalType
   * @param tpRate
   * @return list of supported Transmission Parameters for the tpRate
   */
  @Override
  public List<TransmissionParameter> getAllSupportedTransmissionParameters(String physicalPortName,
                                                                           String physicalPortSignalType, LayerRate tpRate) {
    // These checks together mean null or empty. Without a signal type, parameters are gathered
    // across every signal type of the port's class, duplicates included.
    if ((physicalPortSignalType == null) || (physicalPortSignalType.isEmpty())
        || (!StringUtils.hasLength(physicalPortSignalType))) {
      logger.debug("inside getAllSupportedTransmissionParameters with signatypee empty");
      List<TransmissionParameter> supportedTransmissionParameters =
          getAllSupportedTransmissionParametersViaPortRateAndPortName(tpRate, physicalPortName);
      logger.debug("supportedTransmissionParameters {} ", supportedTransmissionParameters);
      return supportedTransmissionParameters;
    }
    LayerTerminationCapability layer = getLayerTerminationCapability(physicalPortName,
        physicalPortSignalType, tpRate);
    List<TransmissionParameter> supportedTransmissionParameters =
        layer.getSupportedTransmissionParameters();
    List<TransmissionParameter> unSupportedTransmissionParameters =
        layer.getUnSupportedTransmissionParameters();
    logger.debug("supportedTransmissionParameters {} ", supportedTransmissionParameters);
    logger.debug("unSupportedTransmissionParameters {} ", unSupportedTransmissionParameters);
    // Unsupported parameters are removed only when some are configured. Otherwise the supported
    // list is returned as the capability holds it.
    if ((unSupportedTransmissionParameters != null) && (!unSupportedTransmissionParameters.isEmpty())) {
      supportedTransmissionParameters.removeAll(unSupportedTransmissionParameters);
    }
    logger.debug("final supportedTransmissionParameters {}", supportedTransmissionParameters);
    return supportedTransmissionParameters;
  }

  /**
   * Get all supported power parameters for the tp rate of the port
   *
   * @param physicalPortName       - physical port name
   * @param physicalPortSignalType - signal type of the physical port
   * @param tpRate                 - rate of the Tp
   * @return list of Transmission Parameters supported by the tpRate
   */
  @Override
  public List<TransmissionParameter> getAllSupportedPowerParameters(String physicalPortName,
                                                                    String physicalPortSignalType, LayerRate tpRate) {
    List<LayerTerminationCapability> layers =
        getPortTerminationCapability(physicalPortName, physicalPortSignalType);
    // Power parameters come only from entries whose physical port capture pattern matches the
    // whole port name. Entries without a pattern never contribute.
    LayerTerminationCapability supportedLayers =
        layers.stream()
            .filter(l -> (l.getPhysicalPortNameCapturePattern() != null) && (physicalPortName != null)
                && (physicalPortName.matches(l.getPhysicalPortNameCapturePattern())))
            .filter(l -> l.getLayerRate() == tpRate).findFirst()
            .orElseGet(LayerTerminationCapability::new);
    return supportedLayers.getSupportedPowerParameters();
  }

  @Override
  public List<TransmissionParameter> getAllSupportedTransmissionParametersViaPoolRate(
      String physicalPortName, String physicalPortSignalType, PoolRate poolRate) {
    TPPoolGroup tpPoolGroup = getTpPoolGroupInfo(poolRate);
    List<LayerTerminationCapability> layers =
        getPortTerminationCapability(physicalPortName, physicalPortSignalType);
    // The FTP entry is the one belonging to the pool index of the group with this rate. An unknown
    // rate compares against the empty group's default index.
    LayerTerminationCapability ftpLayer = layers.stream().filter(
        l -> (l.getBelongsToTpPool() == tpPoolGroup.getPoolIndex())
            && (l.getTpType() == TPType.TptFtp))
        .findFirst().orElseGet(LayerTerminationCapability::new);
    return ftpLayer.getSupportedTransmissionParameters();
  }

  /**
   * Entries come from the high-speed, low-speed, pool and control maps in that order; VA and
   * backplane maps are not included. Parameters of every matching entry are concatenated without
   * removing duplicates.
   */
  public List<TransmissionParameter> getAllSupportedTransmissionParametersViaPortRate(
      LayerRate tpRate) {
    List<TransmissionParameter> allParamsList = new ArrayList<>();
    List<MultiValueMap<ProvisionableSignalType, LayerTerminationCapability>> capabilityLists = new ArrayList<>();

    if (!CollectionUtils.isEmpty(getHighSpeedPortTerminationCapability())) {
      capabilityLists.add(getHighSpeedPortTerminationCapability());
    }
    if (!CollectionUtils.isEmpty(getLowSpeedPortTerminationCapability())) {
      capabilityLists.add(getLowSpeedPortTerminationCapability());
    }
    if (!CollectionUtils.isEmpty(getPoolPortTerminationCapability())) {
      capabilityLists.add(getPoolPortTerminationCapability());
    }
    if (!CollectionUtils.isEmpty(getControlPortTerminationCapability())) {
      capabilityLists.add(getControlPortTerminationCapability());
    }

    logger.trace("capabilityLists : {}", capabilityLists);

    for (MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capabilityList : capabilityLists) {
      for (Map.Entry<ProvisionableSignalType, List<LayerTerminationCapability>> entry : capabilityList
          .entrySet()) {
        // Stream through each List<LayerTerminationCapability> associated with a
        // ProvisionableSignalType
        entry.getValue().stream()
            .filter(l -> l.getLayerRate() == tpRate)
            .forEach(ltc -> allParamsList.addAll(ltc.getSupportedTransmissionParameters()));
      }
    }
    return allParamsList;
  }

  @Override
  public List<TransmissionParameter> getAllSupportedTransmissionParametersViaPortRateAndPortName(
      LayerRate tpRate, String physicalPortName) {
    List<TransmissionParameter> allParamsList = new ArrayList<>();
    List<MultiValueMap<ProvisionableSignalType, LayerTerminationCapability>> capabilityLists = new ArrayList<>();

    // A name matching several port classes collects from each matching class's map. Pool and
    // pool-pack ports add both the high-speed and the low-speed maps.
    if ((isHighSpeedPort(physicalPortName)) && (!CollectionUtils.isEmpty(getHighSpeedPortTerminationCapability()))) {
      capabilityLists.add(getHighSpeedPortTerminationCapability());
    }
    if ((isLowSpeedPort(physicalPortName)) && (!CollectionUtils.isEmpty(getLowSpeedPortTerminationCapability()))) {
      capabilityLists.add(getLowSpeedPortTerminationCapability());
    }
    if (isPoolPort(physicalPortName)  || (isPoolPackPort(physicalPortName))) {
      if (!CollectionUtils.isEmpty(getHighSpeedPortTerminationCapability())) {
        capabilityLists.add(getHighSpeedPortTerminationCapability());
      }
      if (!CollectionUtils.isEmpty(getLowSpeedPortTerminationCapability())) {
        capabilityLists.add(getLowSpeedPortTerminationCapability());
      }
    }
    if ((isControlPort(physicalPortName)) && (!CollectionUtils.isEmpty(getControlPortTerminationCapability()))) {
      capabilityLists.add(getControlPortTerminationCapability());
    }
    if ((isVaPort(physicalPortName)) && (!CollectionUtils.isEmpty(getVaPortTerminationCapability()))) {
      capabilityLists.add(getVaPortTerminationCapability());
    }
    if ((isBackPlanePort(physicalPortName)) && (!CollectionUtils.isEmpty(getBackPlanePortTerminationCapability()))) {
      capabilityLists.add(getBackPlanePortTerminationCapability());
    }

    logger.trace("capabilityLists : {}", capabilityLists);

    for (MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capabilityList : capabilityLists) {
      for (Map.Entry<ProvisionableSignalType, List<LayerTerminationCapability>> entry : capabilityList
          .entrySet()) {
        // For amplifier and filter cards, an entry also needs its physical port capture pattern to
        // match the whole port name, as in getLayerTerminationCapability.
        if ((cardDescription.getCardClass() == CardClass.LineAmplifier) || (cardDescription.getCardClass() == CardClass.Filter)
            || (cardDescription.getCardClass() == CardClass.Filter_FSM) || (cardDescription.getCardClass() == CardClass.FilterAmplifier)) {
          entry.getValue().stream()
              .filter(l -> (l.getPhysicalPortNameCapturePattern() != null) && (physicalPortName != null)
                  && (physicalPortName.matches(l.getPhysicalPortNameCapturePattern())))
              .filter(l -> l.getLayerRate() == tpRate)
              .forEach(ltc -> allParamsList.addAll(ltc.getSupportedTransmissionParameters()));
        } else {
          entry.getValue().stream()
              .filter(l -> l.getLayerRate() == tpRate)
              .forEach(ltc -> allParamsList.addAll(ltc.getSupportedTransmissionParameters()));
        }
      }
    }
    return allParamsList;
  }

  @Override
  public boolean validatePoolPorts(String physicalPortName, PoolRate poolRate, LayerRate layerRate) {

    return true;
  }

  @Override
  public boolean isPortBelongsToCard(String physicalPortName) {
    // The high-speed pattern is used directly and must be configured. The low-speed and control
    // patterns go through matches(), where a null or empty pattern counts as no match.
    return physicalPortName.matches(getHighSpeedPortPattern())
        || matches(physicalPortName, getLowSpeedPortPattern())
        || matches(physicalPortName, getControlPortPattern());
  }

  private boolean matches(String compareStr, String pattern) {

    if ((pattern != null) && (pattern.length() > 0)) {
      return compareStr.matches(pattern);
    }
    return false;
  }

  @Override
  public List<String> getPoolIndexes(String physicalPortName, PoolRate poolRate, LayerRate clientRate) {
    List<String> allPoolIndexRanges = new ArrayList<>();
    return allPoolIndexRanges;
  }



  public int getPoolMinIndex(TPPoolGroup poolGroup, String physicalPortName, Map<String, Object> policyValue) {
    // poolMinIndex in the policy must be an integer. The pool group's own minimum index applies
    // when it is absent.
    int poolMinIndex = (Integer) policyValue.getOrDefault("poolMinIndex", poolGroup.getPoolMinIndex());
    logger.trace("getPoolMinIndex return :: {}", poolMinIndex);
    return poolMinIndex;
  }

  /**
   * Only list-valued policies are read here, and each entry overwrites the previous one. So the
   * last entry of the last matching key wins. For example, entries {maxCapacity:"4"} then
   * {maxCapacity:"8"} give "8". The result is the empty string when no key matches. The pool group
   * must have an assignment constraint, and maxCapacity must be a string in the config.
   */
  @Override
  public String getPoolMaxCapacity(PoolRate poolRate, String policyKey) {
    logger.debug("poolRate for max {}, policyKey {} ", poolRate, policyKey);
    final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    String poolMaxCapacity = "";
    final Map<String, Object> constraintPolicy =
        poolGroup.getPoolAssignmentConstraint().constraintPolicy;
    logger.debug("constraintPolicy for max {}", constraintPolicy);
    for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
      String key = e.getKey();
      logger.debug("key for max {} ", key);
      if (policyKey.matches(key)) {
        Object o = e.getValue();
        if (o instanceof List<?>) {
          final List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
          logger.debug("policyValues {} ", policyValues);
          for (Map<String, Object> policyValue : policyValues) {
            logger.debug("policyValue {} ", policyValue);
            poolMaxCapacity = (String) policyValue.getOrDefault("maxCapacity", poolGroup.getMaxCapacity());
            logger.debug("poolMaxCapacity return :: {}", poolMaxCapacity);
          }
        }
      }
    }
    return poolMaxCapacity;
  }

  /**
   * Every constraint policy key is a regular expression matched against the whole policyKey. For
   * example, key "A.*" matches policyKey "A7".
   */
  @Override
  public List<Map<String, Object>> getPoolGroupInfoForConstraintPolicy(PoolRate poolRate, String policyKey) {
    logger.debug("Entering getPoolGroupInfoForConstraintPolicy with poolRate: {} policyKey: {}", poolRate, policyKey);
    final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    List<Map<String, Object>> poolGroupInfo = new ArrayList<>();
    long includedId = 0;
    final Map<String, Object> constraintPolicy =
        poolGroup.getPoolAssignmentConstraint().constraintPolicy;
    logger.debug("constraintPolicy: {}", constraintPolicy);
    for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
      String key = e.getKey();
      logger.debug("key: {}", key);
      if (policyKey.matches(key)) {
        Object o = e.getValue();
        if (o instanceof List<?>) {
          final List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
          logger.debug("policyValues: {}", policyValues);
          // A list-valued policy replaces everything gathered so far, and the list object from the
          // policy itself is returned. A map-valued policy is appended instead. With several
          // matching keys, the result therefore depends on the map's iteration order.
          poolGroupInfo = policyValues;
        } else if (o instanceof Map<?, ?>) {
          final Map<String, Object> policyValue = (Map<String, Object>) o;
          logger.debug("policyValue: {}", policyValue);
          poolGroupInfo.add(policyValue);
        }
      }
    }

    logger.debug("getPoolGroupInfoForConstraintPolicy returned :: {}", poolGroupInfo);
    return poolGroupInfo;
  }

  /**
   * As with max capacity, the last entry of the last matching list-valued policy decides.
   * Map-valued policies are ignored, and the result is false when no key matches.
   * strictIndexOrdering must be a boolean in the config.
   */
  @Override
  public boolean isPoolStrictIndexOrdering(PoolRate poolRate, String policyKey) {
    logger.debug("Entering isPoolStrictIndexOrdering with poolRate: {} policyKey: {}", poolRate, policyKey);
    boolean strictIndexOrder = false;
    final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    final Map<String, Object> constraintPolicy =
        poolGroup.getPoolAssignmentConstraint().constraintPolicy;
    logger.debug("constraintPolicy: {}", constraintPolicy);
    for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
      String key = e.getKey();
      logger.debug("key: {}", key);
      if (policyKey.matches(key)) {
        Object o = e.getValue();
        if (o instanceof List<?>) {
          final List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
          logger.debug("policyValues: {}", policyValues);
          for (Map<String, Object> policyValue : policyValues) {
            logger.debug("policyValue: {}", policyValue);
            strictIndexOrder = (Boolean) policyValue.getOrDefault("strictIndexOrdering", poolGroup.isStrictIndexOrdering());
          }
        }
      }
    }
    logger.debug("Leaving isPoolStrictIndexOrdering with :: {}", strictIndexOrder);
    return strictIndexOrder;
  }


  /**
   * A fixed index exists only for pool groups whose constraint parameter is "otsilist", compared
   * ignoring case. The computed policy key is compared literally and ignoring case, not as a
   * regular expression like the other policy lookups. The first equal key ends the search, and its
   * value must be a map.
   */
  @Override
  public Long getFixedIndex(String physicalPortName, PoolRate poolRate, LayerRate rate) {
    final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    Long retVal = null;
    if ((poolGroup.getPoolAssignmentConstraint() != null) && "otsilist".equalsIgnoreCase(poolGroup.getPoolAssignmentConstraint().constraintParameter)) {
      logger.debug("getFixedIndex with physicalPortName:: {}", physicalPortName);
      String policyKey = helper.computePolicyKey(physicalPortName);
      logger.debug("getFixedIndex with policyKey:: {}", policyKey);
      final Map<String, Object> constraintPolicy =
          poolGroup.getPoolAssignmentConstraint().constraintPolicy;
      for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
        String key = e.getKey();
        logger.debug("getFixedIndex with key:: {}", key);
        if (policyKey.equalsIgnoreCase(key)) {
          final Object o = e.getValue();
          final Map<String, Object> policyValue = (Map<String, Object>) o;
          // fixedIndex must be an integer in the config. It is widened to Long, and the result
          // stays null when the entry has no fixedIndex.
          Integer val = (Integer) policyValue.getOrDefault("fixedIndex", null);
          if (Optional.ofNullable(val).isPresent()) {
            retVal = Long.valueOf(val.intValue());
          }
          break;
        }
      }
    }
    logger.debug("getFixedIndex with retVal:: {}", retVal);
    return retVal;
  }



  /**
   * For an "otsilist" pool, each matching policy entry gives one sub-list of pool port names. Its
   * start index and member count come from the policy, falling back to the pool group's own
   * values. Any other pool gives a single list from getPoolPorts.
   */
  public List<List<String>> getListOfPoolPortNames(String physicalPortName, PoolRate poolRate, short numberOfPorts, LayerRate rate) {
    List<List<String>> retVal = null;
    final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    retVal = new ArrayList<>();
    if ((poolGroup.getPoolAssignmentConstraint() != null) && "otsilist".equalsIgnoreCase(poolGroup.getPoolAssignmentConstraint().constraintParameter)) {
      String policyKey = helper.computePolicyKey(physicalPortName);
      final Map<String, Object> constraintPolicy =
          poolGroup.getPoolAssignmentConstraint().constraintPolicy;
      for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
        String key = e.getKey();
        if (policyKey.matches(key)) {
          Object o = e.getValue();
          if (o instanceof List<?>) {
            final List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
            for (Map<String, Object> policyValue : policyValues) {
              int poolMinIndex = getPoolMinIndex(poolGroup, physicalPortName, policyValue);
              // numPoolMembers must be an integer in the policy. A value of another type fails the
              // cast.
              int numPoolMembers = (Integer) policyValue.getOrDefault("numPoolMembers", poolGroup.getNumPoolMembers());
              String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
              List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName,
                  poolMinIndex, numPoolMembers, poolGroup.getPhysicalPortNameCapturePatternForPool(),
                  poolPortNameReplaceRegexPattern, rate);
              retVal.add(subPoolPortNames);
            }
          } else {
            final Map<String, Object> policyValue = (Map<String, Object>) o;
            int poolMinIndex = getPoolMinIndex(poolGroup, physicalPortName, policyValue);
            int numPoolMembers = (Integer) policyValue.getOrDefault("numPoolMembers", poolGroup.getNumPoolMembers());
            String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
            List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName,
                poolMinIndex, numPoolMembers, poolGroup.getPhysicalPortNameCapturePatternForPool(),
                poolPortNameReplaceRegexPattern, rate);
            retVal.add(subPoolPortNames);
          }
        }
      }
    } else {
      retVal.add(getPoolPorts(physicalPortName, poolRate, rate));
    }
    // The result is normalised against numberOfPorts. With exactly one list and more ports
    // requested, that same list object is added again until there are numberOfPorts entries. For
    // example, numberOfPorts 3 and [L] gives [L, L, L]. With one port requested and several lists,
    // only the last list is kept. Any other mismatch, such as 2 requested and 3 produced, or no
    // list at all, is returned unchanged.
    if((numberOfPorts > retVal.size()) && (retVal.size()==1)) {
      List<String> l = retVal.get(0);
      for(int i=1; i<=numberOfPorts-1; i++) {
        retVal.add(l);
      }
    } else if((numberOfPorts < retVal.size()) && (numberOfPorts==1)) {
      List<String> lastList = retVal.get(retVal.size()-1);
      retVal.clear();
      retVal.add(lastList);
    }
    return retVal;
  }

  /**
   * Profiles from the device capability config take precedence when non-empty. A helper failure is
   * logged, and the static profile IDs of the card are used instead.
   */
  @Override
  public List<Integer> getProfileIDs() {
    Config deviceCapConfig = getDeviceCapabilityConfig();
    if (deviceCapConfig != null) {
      try
      {
        List<Integer> profiles = helper.getSupportedProfilesFromDeviceCapabilityConfig(deviceCapConfig);
        if (profiles != null && !profiles.isEmpty()) {
          return profiles;
        }
      }
      catch(Exception e)
      {
        logger.error("Error in fetching the systemProfiles from device capability",e);
      }
    }

    List<Object> profile_ids = getCardDescription().getCardAttributes().getProfileIDs();
    List<Integer> retVal = new ArrayList<>();
    for (Object tmpProfileIds : profile_ids) {
      if (tmpProfileIds instanceof Integer) {
        retVal.add((Integer) tmpProfileIds);
        logger.debug("adding {} to return profile ids", tmpProfileIds);
      } else if (tmpProfileIds instanceof String) {
        logger.debug("profile range is {}", tmpProfileIds);
        // A string entry is an inclusive range "start-end". For example, "3-6" gives 3, 4, 5, 6.
        // Because '-' is the separator, negative bounds cannot be written. A start above the end
        // adds nothing. Non-numeric bounds throw NumberFormatException out of this method. Entries
        // that are neither Integer nor String are skipped, and duplicates are kept.
        String[] profileIdParts = ((String) tmpProfileIds).split("-");
        if (profileIdParts.length != 2) {
          logger.error("profileId defined in wrong format");

        } else {
          int startingProfileIds = Integer.parseInt(profileIdParts[0]);
          int endingProfileIds = Integer.parseInt(profileIdParts[1]);
          for (int i = startingProfileIds; i <= endingProfileIds; i++) {
            retVal.add(i);
            logger.debug("adding {} to return profile ids", i);
          }
        }
      }
    }
    return retVal;
  }

  @Override
  public InServiceModificationSupport getInServiceModificationSupport() {
    InServiceModificationSupport inServiceModificationSupport =
        getCardDescription().getCardAttributes().getInServiceModificationSupport();
    // A card without the attribute is treated as not allowing in-service modification.
    if (inServiceModificationSupport == null) {
      return InServiceModificationSupport.NotAllowed;
    }
    return inServiceModificationSupport;

  }

  @Override
  public List<Integer> getCiprofileIDs() {
    // Unlike the other device capability lookups, this returns null when there is no device config
    // or the helper fails.
    Config deviceCapConfig = getDeviceCapabilityConfig();
    List<Integer> ciprofiles = null;
    if (deviceCapConfig != null) {
      logger.trace("Retreiving list of CI profiles via device cap conf file from NE");
      try {
        ciprofiles = helper.getSupportedCIProfilesFromDeviceCapabilityConfig(deviceCapConfig);
      }
      catch(Exception e)
      {
        logger.error("Error in fetching the CI systemProfiles from device capability",e);
      }
    }
    return ciprofiles;
  }


  @Override
  public String getChannelsTxStep() {
    // An empty string means no device config or a helper failure.
    String channelsTxStep = "";
    Config deviceCapConfig = getDeviceCapabilityConfig();
    if (deviceCapConfig != null) {
      try {
        channelsTxStep = helper.getChannelsTxStepFromDeviceCapabilityConfig(deviceCapConfig);
      } catch (Exception e) {
        logger.error("Error in fetching the channelsTx Step from device capability", e);
      }
    }
    return channelsTxStep;
  }

  @Override
  public String getChannelsTxBand() {
    String channelsTxBand = "";
    Config deviceCapConfig = getDeviceCapabilityConfig();
    if (deviceCapConfig != null) {
      try {
        channelsTxBand = helper.getChannelsTxBandFromDeviceCapabilityConfig(deviceCapConfig);
      } catch (Exception e) {
        logger.error("Error in fetching the channelsTx Step from device capability", e);
      }
    }
    return channelsTxBand;
  }

  @Override
  public String getChannelsRxBand() {
    String channelsRxBand = "";
    Config deviceCapConfig = getDeviceCapabilityConfig();
    if (deviceCapConfig != null) {
      try {
        channelsRxBand = helper.getChannelsTxBandFromDeviceCapabilityConfig(deviceCapConfig);
      } catch (Exception e) {
        logger.error("Error in fetching the channelsRx Step from device capability", e);
      }
    }
    return channelsRxBand;
  }

  @Override
  public List<Integer> getBaseProfileList() {
    logger.trace("getBaseProfileList() starts");
    List<Integer> baseProfileList = new ArrayList<Integer>();
    // The result is empty when there is no device config or on failure. A null from the helper is
    // passed through as is.
    try {
      Config deviceCapConfig = getDeviceCapabilityConfig();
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
   * A profile is supported when its configured carrier counts contain every requested count. For
   * example, profile 5 with [1, 2] matches a request of [2], but not a request of [2, 4].
   */
  @Override
  public List<Integer> getFilterBaseProfileListFromCarriers(List<Integer> baseProfiles, List<Short> numberOfCarriers) {
    List<Integer> supportedProfiles = new ArrayList<>();
    List<Integer> baseProfileList = new ArrayList<>();
    try {
      Map<Integer, List<Short>> profileAttrMap = cardDescription.getCardAttributes().getProfileAttributes();
      logger.trace("getFilterBaseProfileListFromCarriers : noOfCarriers : {}, card : {}, profileAttrMap : {}, baseProfiles : {}",
          numberOfCarriers, cardDescription.getCardName(), profileAttrMap, baseProfiles);
      if (numberOfCarriers != null && !numberOfCarriers.isEmpty() && profileAttrMap != null && !profileAttrMap.isEmpty()) {
        for(Map.Entry<Integer, List<Short>> mapEntry : profileAttrMap.entrySet())
        {
          Integer profileIter = mapEntry.getKey();
          List<Short> nocIter =  mapEntry.getValue();
          if(nocIter.containsAll(numberOfCarriers))
          {
            supportedProfiles.add(profileIter);
          }
        }
      }
      logger.trace("getFilterBaseProfileListFromCarriers : supportedProfiles  {}", supportedProfiles);
      logger.trace("profileAttrMap  {} ", profileAttrMap);
      // The two conditions together mean the card has no profile attributes, since nothing can
      // match without them. In that case the caller's baseProfiles list itself is returned,
      // unfiltered.
      if ((profileAttrMap == null || profileAttrMap.isEmpty()) && (supportedProfiles == null || supportedProfiles.isEmpty())) {
        logger.trace("getFilterBaseProfileListFromCarriers : baseProfiles {} ", baseProfiles);
        return baseProfiles;
      }
      // compare with baseProfiles and get the profiles that support the provided numberOfCarriers
      List<Integer> commonList = new ArrayList<>(baseProfiles);
      // The intersection keeps baseProfiles order and duplicates. When attributes exist but no
      // carrier count was given, or nothing is shared, the result is an empty list. A null
      // baseProfiles throws inside the try, and the result is also an empty list.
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

  @Override
  public List<String> getBaudRateList(int baseProfileId) {
    logger.trace("getBaudRateList() starts for BaseProfileId of :: {}", baseProfileId);
    List<String> baudRateList = new ArrayList<String>();
    try {
      Config deviceCapConfig = getDeviceCapabilityConfig();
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

  @Override
  public String getProfileTypeByProfileID(int lineModeProfileId) {

    // "SYS" is returned for profile ids of zero or below, which never reach the helper, and on any
    // failure.
    String profileType = "SYS";
    try{
      Config deviceCapConfig = getDeviceCapabilityConfig();
      if(lineModeProfileId>0)
      {
        profileType = helper.getProfileTypeByProfileID(lineModeProfileId, deviceCapConfig);
      }
    }
    catch(Exception e)
    {
      logger.error("Exception in getProfileTypeByProfileID:"+e.getMessage());
    }
    return profileType ;
  }

  @Override
  public  EnumMap<ProvisionableSignalType, String> getAsapAdditionalParams() {
    return getCardDescription().getCardAttributes().getAsapAdditionalParams();
  }

  @Override
  public Map<String, String> getAdditionalAttributes() {
    return getCardDescription().getCardAttributes().getAdditionalAttributes();
  }

  @Override
  public String getAdditionalAttributeValue(String attributeName, String defaultValue) {
    // A missing attribute map, a missing key and an empty value all give the default.
    String value = null;
    Map<String, String> additionalAttributes = getAdditionalAttributes();
    if (additionalAttributes != null && !additionalAttributes.isEmpty()) {
      value = additionalAttributes.get(attributeName);
    }
    return StringUtils.hasLength(value) ? value : defaultValue;
  }

  @Override
  public String supportedTestMode() {
    logger.debug("service testing supported");
    return getServiceTestingValue("SupportedTestMode", "null");
  }

  @Override
  public Map<String, String> getServiceTesting() {
    return getCardDescription().getCardAttributes().getServiceTesting();
  }

  @Override
  public String getServiceTestingValue(String attributeName, String defaultvalue) {
    String value = null;
    Map<String, String> serviceTesting = getServiceTesting();
    logger.trace("serviceTesting value :: " + serviceTesting);
    if (serviceTesting != null && !serviceTesting.isEmpty()) {
      value = serviceTesting.get(attributeName);
    }
    return value;
  }


  @Override
  public Map<String, String> getAdditionalInterworkingAttributes() {
    // This returns null when the card has no interworking capability, and callers then get the
    // default value.
    if (getCardDescription() != null && getCardDescription().getInterworkingCapability() != null) {
      return getCardDescription().getInterworkingCapability().getAdditionalAttributes();
    } else {
      return null;
    }
  }

  @Override
  public String getAdditionalInterworkingAttributeValue(String attributeName, String defaultValue) {
    String value = null;
    Map<String, String> additionalAttributes = getAdditionalInterworkingAttributes();
    if (additionalAttributes != null && !additionalAttributes.isEmpty()) {
      value = additionalAttributes.get(attributeName);
    }
    logger.trace("getAdditionalInterworkingAttributeValue return   :  {} ", value);
    return StringUtils.hasLength(value) ? value : defaultValue;
  }


  @Override
  public List<String> getPreferredSlotWidth(Integer profileId, String baudRate) {
    Map<Integer, List<String>> preferredslotWidthMap =
        getCardDescription().getCardAttributes().getPreferredSlotWidth();
    List<String> preferredSlots = new ArrayList<>();
    // Without a configured map, the helper's default for the baud rate applies. With a map, an
    // unknown profile gives null.
    if (preferredslotWidthMap == null) {
      preferredSlots = helper.getDefaultPreferredSlotWidth(baudRate);
      return preferredSlots;
    }
    preferredSlots = preferredslotWidthMap.get(profileId);
    return preferredSlots;

  }

  /**
   * @return the preferred GMRE profile ids of the card
   */
  @Override
  public List<Integer> getPreferredGmreProfileIds() {
    return getCardDescription().getCardAttributes().getPreferredGmreProfileIds();
  }


  /**
   * Termination capability is searched first, high-speed before low-speed, then the port
   * capability. The result is never null.
   */
  @Override
  public List<LoopbackType> getSupportedLookBackTypes(String physicalPortName) {
    logger.trace("Getting supported loopback types for port {}", physicalPortName);
    if (physicalPortName == null || physicalPortName.isEmpty()) {
      logger.trace("Physical port name is null or empty");
      return new ArrayList<>();
    }

    // Try to get loopback types from TerminationCapability
    Optional<List<LoopbackType>> loopbackTypes = getSupportedLoopBackTypesFromTerminationCapability(physicalPortName);
    if (loopbackTypes.isPresent() && !loopbackTypes.get().isEmpty()) {
      return loopbackTypes.get();
    }

    // If not found in TerminationCapability, try to get from PortCapability
    loopbackTypes = getSupportedLoopBackTypesFromPortCapability(physicalPortName);
    if (loopbackTypes.isPresent() && !loopbackTypes.get().isEmpty()) {
      return loopbackTypes.get();
    }

    // If not found in either, return empty list (do not return null)
    logger.trace("No supported loopback types found for port {}", physicalPortName);
    return new ArrayList<>();
  }

  /**
   * Helper method to find the matching LayerTerminationCapability for a given port name
   * across all signal types in a specific map
   *
   * @param physicalPortName The physical port name
   * @param terminationCapabilityMap The map to search in
   * @return Optional containing the matching LayerTerminationCapability, or empty if none found
   */
  private Optional<LayerTerminationCapability> getMatchingLayerTerminationCapability(
      String physicalPortName,
      MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> terminationCapabilityMap) {

    // Return empty if no port name or map is empty
    if (physicalPortName == null || physicalPortName.isEmpty()
        || terminationCapabilityMap == null || terminationCapabilityMap.isEmpty()) {
      return Optional.empty();
    }

    // Iterate through all signal types and their capabilities
    return terminationCapabilityMap.values().stream()
        // Flatten the stream of lists into a single stream of LayerTerminationCapability
        .flatMap(Collection::stream)
        // Filter to find the matching capability for this port
        .filter(ltc -> {
          // Get the pattern for this termination point
          String pattern = ltc.getTpNameCapturePattern();
          // If pattern exists, check if it matches our port name
          return pattern != null && physicalPortName.matches(pattern);
        })
        // Return the first match, or empty if none found
        .findFirst();
  }

  /**
   * Helper method to extract supported loopback types from TerminationCapability
   * Only checks HighSpeedPort and LowSpeedPort termination capabilities
   *
   * @param physicalPortName The physical port name
   * @return Optional containing list of supported loopback types, or empty if not found
   */
  private Optional<List<LoopbackType>> getSupportedLoopBackTypesFromTerminationCapability(String physicalPortName) {
    // Check HighSpeedPort first
    MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> terminationCapabilityMap = getHighSpeedPortTerminationCapability();
    // Only the first entry whose TP name pattern matches is examined. If it is a PTP or FTP, or
    // lists no loopback types, this map is not searched further and the low-speed map is tried.
    Optional<LayerTerminationCapability> matchingTerminationCapability =
        getMatchingLayerTerminationCapability(physicalPortName, terminationCapabilityMap);
    if (matchingTerminationCapability.isPresent()) {
      logger.trace("Checking HighSpeed termination capabilities for port {}", physicalPortName);
      // PTP and FTP termination capabilities are skipped
      TPType tpType = matchingTerminationCapability.get().getTpType();
      if (tpType != TPType.TptPtp && tpType != TPType.TptFtp) {
        List<LoopbackType> loopbackTypes = matchingTerminationCapability.get().getSupportedLoopbackTypes();
        if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
          logger.debug("Found supported loopback types from TerminationCapability [HighSpeedPort] for port {}: {}", physicalPortName, loopbackTypes);
          return Optional.of(loopbackTypes);
        }
      }
    }

    // If not found in HighSpeed, check LowSpeedPort
    logger.trace("No matching HighSpeed termination capability for port {}", physicalPortName);
    {
      terminationCapabilityMap = getLowSpeedPortTerminationCapability();
      matchingTerminationCapability = getMatchingLayerTerminationCapability(physicalPortName, terminationCapabilityMap);
      if (matchingTerminationCapability.isPresent()) {
        logger.trace("Checking LowSpeed termination capabilities for port {}", physicalPortName);
        // PTP and FTP termination capabilities are skipped
        TPType tpType = matchingTerminationCapability.get().getTpType();
        if (tpType != TPType.TptPtp && tpType != TPType.TptFtp) {
          List<LoopbackType> loopbackTypes = matchingTerminationCapability.get().getSupportedLoopbackTypes();
          if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
            logger.debug("Found supported loopback types from TerminationCapability [LowSpeedPort] for port {}: {}", physicalPortName, loopbackTypes);
            return Optional.of(loopbackTypes);
          }
        }
      }
    }
    logger.trace("No matching LowSpeed termination capability for port {}", physicalPortName);

    return Optional.empty();
  }

  /**
   * Helper method to extract supported loopback types from PortCapability
   *
   * @param physicalPortName The physical port name
   * @return Optional containing list of supported loopback types, or empty if not found
   */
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
      // The first pool group whose port pattern matches supplies the types, and an empty group's
      // defaults apply when none matches. Ports of no known class give Optional.empty.
      TPPoolGroup poolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
          .filter(pool -> physicalPortName.matches(pool.getPoolPortNamePattern()))
          .findAny()
          .orElse(new TPPoolGroup());
      loopbackTypes = poolGroup.getSupportedLoopbackTypes();
      if (loopbackTypes != null && !loopbackTypes.isEmpty()) {
        logger.trace("Found supported loopback types from PortCapability [PoolPort] for port {}: {}", physicalPortName, loopbackTypes);
      }
    }

    return Optional.ofNullable(loopbackTypes);
  }

  @Override
  public Map<String, List<String>> getUnSupportedLookBackTypes(String physicalPortName, String lbParamName) {

    // Ports of no known class get an empty map. For a known class, the configured value is
    // returned even when null.
    Map<String, List<String>> retVal = new HashMap<String, List<String>>();
    if (isHighSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().highSpeedPortPhotonicCapability.getUnSupportedLoopbackTypes();
    } else if (isLowSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().lowSpeedPortPhotonicCapability.getUnSupportedLoopbackTypes();
    } else if (isPoolPort(physicalPortName)) {
      TPPoolGroup poolGroup = cardDescription.getPortsDescription().tpPoolGroups.stream()
          .filter(pool -> physicalPortName.matches(pool.getPoolPortNamePattern()))
          .findAny()
          .orElse(new TPPoolGroup());
      retVal = poolGroup.getUnSupportedLoopbackTypes();
    }
    return retVal;

  }

  @Override
  public boolean isSupportPM(String physicalPortName) {
    boolean retVal = false;
    if (isHighSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().highSpeedPortPhotonicCapability.isSupportPM();

    } else if (isLowSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().lowSpeedPortPhotonicCapability.isSupportPM();

    }
    return retVal;
  }

  @Override
  public List<LayerRate> getSupportedPMRates(String physicalPortName, ProvisionableSignalType signalType) {
    List<LayerRate> retVal = new ArrayList<LayerRate>();
    // OAM diagnostic ports use the high-speed photonic capability.
    if (isHighSpeedPort(physicalPortName) || isOAMDiagnostics(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().highSpeedPortPhotonicCapability
          .getSupportedPMLayersViaSignalType(signalType);

    } else if (isLowSpeedPort(physicalPortName)) {
      retVal = cardDescription.getPortsDescription().lowSpeedPortPhotonicCapability
          .getSupportedPMLayersViaSignalType(signalType);

    }
    return retVal;

  }

  @Override
  public boolean isSupportedPMRate(String physicalPortName, ProvisionableSignalType signalType,
                                   LayerRate layerRate) {
    boolean retVal = false;
    List<LayerRate> layerRates = getSupportedPMRates(physicalPortName, signalType);
    if (layerRates != null) {
      retVal = layerRates.contains(layerRate);
    }
    return retVal;
  }

  @Override
  public boolean isResourceRestricted() {
    return Boolean.parseBoolean(getAdditionalAttributeValue("isResourceRestricted", "false"));
  }

  public PortGroupDescription getPortGroups(String physicalPortName) {
    if (isHighSpeedPort(physicalPortName)) {
      return (PortGroupDescription) getHighSpeedPortGroups();
    } else if (isLowSpeedPort(physicalPortName)) {
      return (PortGroupDescription) getLowSpeedPortGroups();
    }
    return null;
  }

  public PortGroupDescription getHighSpeedPortGroups() {
    return getPortDescription().highSpeedPortPhysicalCapability.portGroups;
  }

  public PortGroupDescription getLowSpeedPortGroups() {
    return getPortDescription().lowSpeedPortPhysicalCapability.portGroups;
  }

  /**
   * Port group validation is not supported here; always returns false.
   *
   * @param portDesignators
   * @return false
   */

  public boolean isValidPortGroup(List<String> portDesignators) {
    return false;
  }



  @Override
  public RegenCapability getRegenCapability(String physicalPortName) {
    // An empty or null name gets the high-speed electrical capability. Pool ports share it too.
    // Other named ports that are neither high- nor low-speed get null.
    if (StringUtils.hasLength(physicalPortName)) {
      if (isHighSpeedPort(physicalPortName) || isPoolPort(physicalPortName)) {
        return getHighSpeedPortElectricalCapability().getRegenCapability();
      } else if (isLowSpeedPort(physicalPortName)) {
        return getLowSpeedPortElectricalCapability().getRegenCapability();
      }
    } else {
      return getHighSpeedPortElectricalCapability().getRegenCapability();
    }
    return null;
  }

  @Override
  public boolean isRegenSupported(String physicalPortName, LayerRate layerRate) {
    RegenCapability regenCapability = getRegenCapability(physicalPortName);
    return ((regenCapability != null) && (regenCapability.regenLayer == layerRate)) ? true
        : false;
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
    if ((regenCapability != null) && (regenCapability.canRegenWith != null)) {
      // Each canRegenWith entry is a prefix of the other card name. For example, "X1" accepts
      // "X1-2".
      return regenCapability.canRegenWith.stream().anyMatch(otherCardName::startsWith);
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
      // The result is null when no switch capability is declared for the layer.
      switchCapability = switchCapabilityDesc.stream().filter(sw -> (sw.switchLayer == layer)).findAny()
          .orElse(null);
    }
    return switchCapability;
  }

  @Override
  public boolean isFixedSwitchAtLayer(LayerRate layer) {
    SwitchCapability switchCapability = getSwitchCapabilityOfLayer(layer);
    return (switchCapability != null) && (switchCapability.fixedXC);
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
      String physicalPortName, String omsBand, String physicalPortSignalType, LayerRate rate) {
    List<LayerTerminationCapability> layers =
        getPortTerminationCapability(physicalPortName, physicalPortSignalType);
    // Bands are compared ignoring case, and entries without a band capability are skipped.
    return layers.stream().filter(l -> (l.getBandCapability() != null)
        && (l.getServerLayerRate() == rate)
        && (l.getBandCapability().equalsIgnoreCase(omsBand)))
        .findFirst().orElseGet(LayerTerminationCapability::new);
  }

  @Override
  public RestrictedConnectivity getRestrictedConnectivity() {

    return cardDescription.getRestrictedConnectivity();
  }

  @Override
  public boolean isLambdaSplitSupported() {
    return Boolean.parseBoolean(getAdditionalAttributeValue("isLambdaSplitSupported", "false"));
  }

  @Override
  public LambdaSplitClientLineMappingEntry getLambdaSplitClientLineMappingEntry(String physicalPortName,
                                                                                ProvisionableSignalType signalType) {
    if (isLowSpeedPort(physicalPortName)) {
      // The suffix is the text after the last '-', or the whole name when there is none. For
      // example, "1-2-C4" gives "C4". The mapping must contain the signal type, or the outer
      // lookup fails.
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
  public List<String> getLambdaSplitPortConfigurationParameterNames(String physicalPortName,
                                                                    String effectiveRate) {
    // These methods return null rather than an empty list when criteria are missing, the port is
    // not supported, or no names apply.
    LambdaSplitPortConfigurationCriteria config = getLambdaSplitPortConfigurationCriteria();
    if (config == null) {
      return null;
    }

    String portSuffix = helper.extractClientPortSuffix(physicalPortName);
    if (portSuffix == null || !config.isSupportedPort(portSuffix)) {
      return null;
    }

    ProvisionableSignalType signalType = effectiveRate == null ? null
        : ProvisionableSignalType.fromEffectiveRate(effectiveRate);
    List<String> names = helper.getLambdaSplitPortConfigurationParameterNames(config, signalType);

    return names.isEmpty() ? null : names;
  }

  @Override
  public String getLambdaSplitPortConfigurationParameterValue(String physicalPortName,
                                                              String effectiveRate, String parameterName) {
    LambdaSplitPortConfigurationCriteria config = getLambdaSplitPortConfigurationCriteria();
    if (config == null || parameterName == null) {
      return null;
    }

    ProvisionableSignalType signalType = effectiveRate == null ? null
        : ProvisionableSignalType.fromEffectiveRate(effectiveRate);

    // A statically configured value always wins, and dynamic resolution runs only when none is
    // configured for the parameter.
    String staticValue = helper.getStaticLambdaSplitPortParameterValue(config, signalType, parameterName);
    if (staticValue != null) {
      return staticValue;
    }

    return resolveDynamicLambdaSplitPortParameterValue(physicalPortName, signalType, parameterName);
  }

  public String resolveDynamicLambdaSplitPortParameterValue(String physicalPortName,
      ProvisionableSignalType signalType, String parameterName) {
    // The client port name must have at least four '-' separated parts. Part 3 is the client
    // suffix, and parts 1 and 2 form the line port prefix. For example, "A-1-2-C3" gives suffix
    // "C3" and prefix "1-2". Parts after the fourth are ignored here.
    String[] clientPortNameParts = physicalPortName.split("-");
    if (clientPortNameParts.length < 4) {
      return null;
    }

    String clientPortSuffix = clientPortNameParts[3];
    String linePortNamePrefix = clientPortNameParts[1] + "-" + clientPortNameParts[2];
    List<String> linePorts = null;

    // The mapping lookup takes the text after the last '-', which matches clientPortNameParts[3]
    // only when the name has exactly four parts. It also yields null for ports that are not
    // low-speed.
    LambdaSplitClientLineMappingEntry entry = (signalType != null && StringUtils.hasText(physicalPortName))
        ? getLambdaSplitClientLineMappingEntry(physicalPortName, signalType)
        : null;
    if (entry != null && entry.getLinePorts() != null) {
      linePorts = entry.getLinePorts();
    }

    LambdaSplitParameterResolutionContext context =
        helper.buildLambdaSplitParameterResolutionContext(physicalPortName, signalType, clientPortSuffix, linePorts, linePortNamePrefix);

    return helper.resolveDynamicLambdaSplitPortParameterValue(parameterName, context);
  }

  @Override
  public boolean isLambdaSplitPortByParameter(String physicalPortName, String effectiveRate,
                                              Map<String, String> portParameters) {
    LambdaSplitPortConfigurationCriteria config = getLambdaSplitPortConfigurationCriteria();
    if (config == null) {
      return false;
    }

    ProvisionableSignalType signalType = effectiveRate == null ? null
        : ProvisionableSignalType.fromEffectiveRate(effectiveRate);

    String portSuffix = helper.extractClientPortSuffix(physicalPortName);
    if (portSuffix == null || !config.isSupportedPort(portSuffix)) {
      return false;
    }

    return helper.isLambdaSplitPortMatchByParameter(config, signalType, portParameters);
  }

  @Override
  public List<LambdaSplitPortGroup> getLambdaSplitPortGroups() {
    // Low-speed groups come before high-speed ones. null is returned instead of an empty list.
    List<LambdaSplitPortGroup> out = new ArrayList<>();
    PhysicalDescription low = getLowSpeedPortPhysicalCapability();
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
    if (isLowSpeedPort(physicalPortName)) {
      return getLowSpeedPortPhysicalCapability().lambdaSplitPortGroups;
    } else if (isHighSpeedPort(physicalPortName)) {
      return getHighSpeedPortPhysicalCapability().lambdaSplitPortGroups;
    }
    return null;
  }

  /**
   * The first lambda-split group whose capture pattern matches the whole name is used. Low-speed
   * groups come before high-speed ones. A matching group without a replace pattern, or with a
   * non-positive split count, ends the search with null rather than trying later groups.
   */
  public List<String> getLambdaSplitSplitPortNativeNames(String groupPortNativeName) {
    if (groupPortNativeName == null || groupPortNativeName.isEmpty()) {
      return null;
    }
    List<LambdaSplitPortGroup> groups = getLambdaSplitPortGroups();
    if (groups == null) {
      return null;
    }
    for (LambdaSplitPortGroup g : groups) {
      String patternStr = g.groupPortCapturePattern;
      if (patternStr == null || patternStr.isEmpty()) {
        continue;
      }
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
        // "$i" is replaced by capture group i, with an unmatched group giving "". "{n}" is
        // replaced by the 1-based split index. For example, pattern "(\d+)-(\w+)", replacement
        // "$1-$2-{n}" and 2 split ports turn "1-P3" into "1-P3-1" and "1-P3-2". Replacement goes
        // from $1 upward, so with ten or more groups "$1" is also replaced inside "$10".
        for (int i = 1; i <= matcher.groupCount(); i++) {
          String groupVal = matcher.group(i);
          String key = "$" + i;
          name = name.replace(key, groupVal != null ? groupVal : "");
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
      for (SwitchCapability sw : switchCapDesc) {
        Map<String, Object> attrs = sw.switchAttributes;
        if (attrs != null) {
          // isRegenXC must be a boolean in the switch attributes. The first capability with it set
          // decides.
          isRegenXC = (Boolean) attrs.getOrDefault("isRegenXC", false);
          if (isRegenXC) {
            return isRegenXC;
          }
        }
      }
    }
    return isRegenXC;
  }


  public boolean isCapableOfSwitchingInGmre(LayerRate switchLayer) {
    boolean ret = false;
    SwitchCapability switchCapability = getSwitchCapabilityOfLayer(switchLayer);
    if (switchCapability != null && switchCapability.switchAttributes != null) {
      // canSwitchInGmre must be a boolean. Layers without a switch capability or attributes give
      // false.
      ret = (Boolean) switchCapability.switchAttributes.getOrDefault("canSwitchInGmre",
          false);
    }
    return ret;
  }

  @Override
  public boolean isNmsModelledXC(LayerRate xcRate) {
    boolean ret = false;
    SwitchCapability switchCapability = getSwitchCapabilityOfLayer(xcRate);
    if (switchCapability != null && switchCapability.switchAttributes != null) {
      ret = (Boolean) switchCapability.switchAttributes.getOrDefault("isNmsModelledXC",
          false);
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
        if (attrs != null) {
          isRegenXC = (Boolean) attrs.getOrDefault("isRegenXC", false);
        }
        // An OCH switch layer qualifies whenever it is listed. Any other layer needs isRegenXC.
        if ((layerRate == xcRate) && ((xcRate == LayerRate.och) || isRegenXC)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Port specification keys are regular expressions matched against the whole lookup key. HashMap
   * iteration order is unspecified, so overlapping patterns must be avoided to get a defined
   * match.
   */
  protected String getFixedAttributeFromPortSpecification(String lookupKey, String attrName) {
    HashMap<String, PortSpecification> portSpecMap = getPortDescription().portSpecification;
    if (portSpecMap != null) {
      Map.Entry<String, PortSpecification> portSpecEntry = portSpecMap.entrySet().stream()
          .filter(entry -> lookupKey.matches(entry.getKey())).findFirst()
          .orElse(null);
      if (portSpecEntry != null) {
        String portPatternKey = portSpecEntry.getKey();
        PortSpecification portSpec = portSpecEntry.getValue();
        if (portSpec != null) {
          HashMap<String, String> fixedAttrsMap = portSpec.getFixedAttributes();
          if (fixedAttrsMap != null) {
            try {
              return fixedAttrsMap.get(attrName);
            } catch (Throwable e) {
              return null;
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  public boolean isIngressPort(String portNativeName) {
    // The lookup key is the suffix after the last '-'. Only "true", in any case, makes the port
    // ingress.
    String portNameSuffix = portNativeName.substring(portNativeName.lastIndexOf('-') + 1);
    String value = getFixedAttributeFromPortSpecification(portNameSuffix, "ingress");
    if (!"true".equalsIgnoreCase(value)) {
      return false;
    }
    return true;
  }

  @Override
  public boolean isEgressPort(String portNativeName) {
    String portNameSuffix = portNativeName.substring(portNativeName.lastIndexOf('-') + 1);
    String value = getFixedAttributeFromPortSpecification(portNameSuffix, "egress");
    if (!"true".equalsIgnoreCase(value)) {
      return false;
    }
    return true;
  }

  @Override
  public boolean hasUniDirPortsForTxRx() {
    PortsOfCardDescription portDesc = getPortDescription();
    return ("uni".equals(portDesc.lowSpeedPortsDirection)
        || "uni".equals(portDesc.highSpeedPortPattern));
  }

  @Override
  public boolean isPackSupportOffGrid() {
    PhotonicCapability photonicCapDesc = getHighSpeedPortPhotonicCapability();
    boolean ret = false;
    if (photonicCapDesc != null) {
      ret = photonicCapDesc.isSupportOffGrid();
    }
    return ret;
  }

  @Override
  public boolean isBandDrivenByPluggableModuleType() {
    PhotonicCapability photonicCapDesc = getHighSpeedPortPhotonicCapability();
    boolean ret = false;
    if (photonicCapDesc != null) {
      ret = photonicCapDesc.isBandDrivenByPluggableModuleType();
    }
    return ret;
  }

  /**
   * Each enum is converted through getEnumValue. The list is empty when no card attributes or
   * parameters exist.
   */
  @Override
  public List<String> getAssignableTpParamsForCard() {

    List<String> assignableTpParams = new ArrayList<String>();

    if (cardDescription.getCardAttributes() != null) {
      List<AssignableTpParams> inputParams = cardDescription.getCardAttributes().getAssignableTpParams();

      if (inputParams != null && !inputParams.isEmpty()) {
        assignableTpParams =
            inputParams.stream().map((r) -> r.getEnumValue()).collect(Collectors.toList());
      }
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
    // The layer name comparison is case-sensitive.
    return getSupportedLayers().contains("otsi");
  }

  @Override
  public boolean canInterworkWithOTSig() {
    return Boolean.parseBoolean(getAdditionalInterworkingAttributeValue("canInterworkWithOTSig", "false"));
  }

  public boolean isOTSigAsDropSupported() {
    return Boolean.parseBoolean(getAdditionalAttributeValue("supportsOtsigAsDropPortOfGmre", "false"));
  }

  public boolean isgmrePhotonicSupportRestrictedToL0CP() {
    return Boolean.parseBoolean(getAdditionalAttributeValue("gmrePhotonicSupportRestrictedToL0CP", "false"));
  }

  @Override
  public String getOppositeDirectionPortName(String portName) {
    return portName;
  }

  @Override
  public List<String> getSupportedContainersForPort(String physicalPortName) {
    List<String> retVal = new ArrayList<>();
    try {

      if (physicalPortName != null) {
        Map<String, List<String>> containersPerPort = new HashMap<>();
        // Ports of neither speed class look up an empty map and get null. So do ports whose suffix
        // has no entry. An empty list results only for a null name or a failure.
        if (isHighSpeedPort(physicalPortName)) {
          containersPerPort = cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.supportedContainersPerPort;
        } else if (isLowSpeedPort(physicalPortName)) {
          containersPerPort = cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.supportedContainersPerPort;
        }
        String key = physicalPortName.substring(physicalPortName.lastIndexOf('-') + 1);
        if (containersPerPort != null) {
          retVal = containersPerPort.get(key);
        }
      }
    } catch (Exception e) {

    }
    return retVal;
  }

  @Override
  public List<String> getOtuType(Integer profileId) {

    List<String> cepOtuTypes = getOtuType("payloadRate_300", "carrier_1", "FLEX");
    logger.debug("Retrieved OTU types from overloaded getOtuType(): {}", cepOtuTypes);
    List<String> otuTypeList = new ArrayList<>();
    try {

      // Card attributes take precedence. The profile description is consulted only when they give
      // nothing, which needs the three-argument init.
      otuTypeList = getCardDescription().getCardAttributes().getOtuTypeViaProfileId(profileId);
      if (null != otuTypeList && !otuTypeList.isEmpty()) {
        return otuTypeList;
      }

      final List<String> retOtuType = getProfileDescription().getOtuTypeViaProfileId(profileId);
      return retOtuType;
    } catch (Exception exception) {
      return otuTypeList;
    }
  }

  @Override
  public List<String> getOtuType(Integer profileId, String noOfCarrier) {
    logger.trace("noOfCarrier :  {} ", noOfCarrier);

    List<String> cepOtuTypes = getOtuType("payloadRate_300", "carrier_1", "FLEX");
    logger.debug("Retrieved OTU types from overloaded getOtuType(): {}", cepOtuTypes);
    List<String> otuTypeList = new ArrayList<>();
    try {
      List<String> otuTypeViaProfileId = getCardDescription().getCardAttributes().getOtuTypeViaProfileId(profileId);
      if (null != otuTypeViaProfileId && !otuTypeViaProfileId.isEmpty()) {
        otuTypeList.addAll(otuTypeViaProfileId);
      } else {
        final List<String> retOtuType = getProfileDescription().getOtuTypeViaProfileId(profileId);
        otuTypeList.addAll(retOtuType);
      }

      // Only the exact string "2" selects dual-carrier types, and they replace the single-carrier
      // ones only when some exist. If the lookup throws, the catch returns the single-carrier
      // types already gathered.
      if (noOfCarrier != null && !noOfCarrier.isEmpty() && noOfCarrier.equals("2")) {
        // Enhance for dual carrier using special dual-carrier mappings
        List<String> dualCarrierOtuTypes = getOtuTypesForDualCarrier(profileId);
        if (dualCarrierOtuTypes != null && !dualCarrierOtuTypes.isEmpty()) {
          otuTypeList.clear(); // Clear single-carrier types
          otuTypeList.addAll(dualCarrierOtuTypes); // Add dual-carrier types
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
    // ["OTU4"] is returned when the file is missing or unreadable. The file is read again on every
    // call.
    List<String> defaultOtuType = new ArrayList<>(Arrays.asList("OTU4"));
    logger.debug("getOtuType called with payloadRate: {}, carrier: {}, clOTUType: {}", payloadRate, carrier, clOtuType);
    try {
      URL url = getClass().getClassLoader()
          .getResource("PROFILE/CepOtuType.conf");
      if (url != null) {
        File file = new File(url.getFile());
        if (file.exists()) {
          CepOtuType cepOtuType = mapper.readValue(file, CepOtuType.class);
          List<String> retOtuType =  cepOtuType.getOtuTypes(payloadRate, carrier, clOtuType);
          logger.debug("Retrieved OTU types from CepOtuType.conf: {}", retOtuType);
          return retOtuType;
        } else {
          logger.warn("CepOtuType.conf file does not exist in path: {}", url.getFile());
        }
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

      if (!alienProfileList.isEmpty()) {
        return alienProfileList;
      }

      final List<Integer> retAlienProfiles = getProfileDescription().getAlienProfiles();
      return retAlienProfiles;
    } catch (Exception exception) {
      return alienProfileList;
    }
  }

  /**
   * This method will fetch frequencyRange from card capability profiles for
   * given pack type.
   *
   * @return frequencyRange
   */
  @Override
  public String getFrequencyRange() {
    String frequencyRange = "";
    frequencyRange = getCardDescription().getCardAttributes().getFrequencyRange();
    return frequencyRange;
  }

  @Override
  public String getExtendedFrequencyRange() {
    String ExtendedFrequencyRange = "";
    ExtendedFrequencyRange =
        getCardDescription().getCardAttributes().getExtendedFrequencyRange();
    return ExtendedFrequencyRange;
  }

  @Override
  public boolean isDirectionalityRestricted() {
    PortGroupCriterion pgCriterion = PortGroupCriterion.directionalityRestriction;
    // Either speed class having the criterion is enough. Both physical capabilities must be
    // configured.
    return helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion)
        || helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion);
  }

  @Override
  public boolean isDirectionalityRestricted(String portName) {
    PortGroupCriterion pgCriterion = PortGroupCriterion.directionalityRestriction;
    // Every port that is not low-speed is checked against the high-speed port groups.
    if (isLowSpeedPort(portName)) {
      return helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion);
    }
    return helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion);
  }

  @Override
  public boolean isFreqRangeRestricted() {
    PortGroupCriterion pgCriterion = PortGroupCriterion.freqRangeRestriction;
    return helper.containsPortCriteria(getLowSpeedPortPhysicalCapability().portGroups, pgCriterion)
        || helper.containsPortCriteria(getHighSpeedPortPhysicalCapability().portGroups, pgCriterion);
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
    // Only low-speed port criteria are reported, copied into a new list.
    if (getLowSpeedPortPhysicalCapability().portGroups != null
        && getLowSpeedPortPhysicalCapability().portGroups.portGroupCriteria != null
        && !getLowSpeedPortPhysicalCapability().portGroups.portGroupCriteria.isEmpty()) {
      return getLowSpeedPortPhysicalCapability().portGroups.portGroupCriteria.stream()
          .collect(Collectors.toList());

    }
    return new ArrayList<>();

  }

  /**
   * Device capability is consulted only when the card context has a device context. cardContext
   * must therefore be set by an init overload or setCardContext.
   */
  @Override
  public List<Integer> getSupportedProfilesByNumberOfCarriers(List<Short> numberOfCarriers) {

    List<Integer> supportedProfiles = new ArrayList<>();
    logger.trace("cardContext from cardStaticCapability: {}", cardContext);
    if (cardContext.getDeviceContext() != null) {

      Config deviceCapConfig = getDeviceCapabilityConfig();
      logger.trace("deviceCapabilityConfig from cardDescription: {}", deviceCapConfig);
      if (deviceCapConfig != null) {
        try
        {

          Map<Integer, List<Short>> profileAttrMap = cardDescription.getCardAttributes().getProfileAttributes();
          logger.trace("getSupportedProfilesByNumberOfCarriers : noOfCarriers : {}, card : {}, profileAttrMap : {}",
              numberOfCarriers, cardDescription.getCardName(), profileAttrMap);
          // Only the first requested carrier count is checked against 1. With more than one
          // carrier, the profile-attribute matches are returned directly, even when empty.
          // Otherwise non-empty device profiles win.
          if (numberOfCarriers != null && !numberOfCarriers.isEmpty() && numberOfCarriers.get(0) > 1 && profileAttrMap != null && !profileAttrMap.isEmpty()) {
            for (Map.Entry<Integer, List<Short>> mapEntry : profileAttrMap.entrySet()) {
              Integer profileIter = mapEntry.getKey();
              List<Short> nocIter = mapEntry.getValue();
              if (!supportedProfiles.contains(profileIter) && nocIter.containsAll(numberOfCarriers)) {
                logger.trace("getSupportedProfilesByNumberOfCarriers : iter : profile - {}", profileIter);
                supportedProfiles.add(profileIter);
              }
            }
            logger.trace("getSupportedProfilesByNumberOfCarriers : returning : {}", supportedProfiles);
            return supportedProfiles;
          } else {
            List<Integer> profiles = helper.getSupportedProfilesFromDeviceCapabilityConfig(deviceCapConfig);
            if (profiles != null && !profiles.isEmpty()) {
              return profiles;
            }
          }
        } catch(Exception e) {
          logger.error("Error in fetching the systemProfiles from device capability",e);

        }
      }
    }
    Map<Integer, List<Short>> profileAttrMap = cardDescription.getCardAttributes().getProfileAttributes();
    logger.trace("getSupportedProfilesByNumberOfCarriers : noOfCarriers : {}, card : {}, profileAttrMap : {}",
        numberOfCarriers, cardDescription.getCardName(), profileAttrMap);
    // This static path runs without device capability, or when the device path found nothing or
    // failed. For example, carriers [2] with attributes {10:[1,2], 11:[1]} give [10].
    if (numberOfCarriers != null && !numberOfCarriers.isEmpty() && profileAttrMap != null && !profileAttrMap.isEmpty()) {
      for (Map.Entry<Integer, List<Short>> mapEntry : profileAttrMap.entrySet()) {
        Integer profileIter = mapEntry.getKey();
        List<Short> nocIter = mapEntry.getValue();
        if (!supportedProfiles.contains(profileIter) && nocIter.containsAll(numberOfCarriers)) {
          logger.trace("getSupportedProfilesByNumberOfCarriers : iter : profile - {}", profileIter);
          supportedProfiles.add(profileIter);
        }
      }
    } else if (cardDescription.getCardAttributes().getProfileIDs() != null && !cardDescription.getCardAttributes().getProfileIDs().isEmpty()) {
      logger.trace("getSupportedProfilesByNumberOfCarriers : adding default : {}", cardDescription.getCardAttributes().getProfileIDs());
      supportedProfiles.addAll(getProfileIDs());
    }
    // When nothing matched, all profile IDs are used. getProfileIDs consults the device capability
    // config first, so these may still be device profiles.
    if (supportedProfiles.isEmpty() && cardDescription.getCardAttributes().getProfileIDs() != null && !cardDescription.getCardAttributes().getProfileIDs().isEmpty()) {
      logger.trace("getSupportedProfilesByNumberOfCarriers : adding default 2 : {}", cardDescription.getCardAttributes().getProfileIDs());
      supportedProfiles.addAll(getProfileIDs());
    }
    logger.trace("getSupportedProfilesByNumberOfCarriers : returning : {}", supportedProfiles);
    return supportedProfiles;
  }

  @Override
  public boolean isValidPortPatternAndPayloadRate(String tpNativeName, Integer payloadRate) {
    boolean result = false;
    // payloadRate must be non-null, since it is unboxed. The port must be high- or low-speed,
    // because other ports have no port groups. The last '-' token is the descriptor, for example
    // "1-2-C5" gives "C5".
    if (tpNativeName != null && !tpNativeName.isEmpty() && payloadRate > 0) {
      String[] tpTokens = tpNativeName.split("-");
      String portDescriptor = tpTokens[tpTokens.length - 1];
      PortGroupDescription pgDescription = getPortGroups(tpNativeName);
      for (PortGroupByPayloadCapacity pgByPayloadCapacity : pgDescription.portGroupByPayloadCapacity) {
        if (pgByPayloadCapacity.ports.contains(portDescriptor)) {
          Map<String, List<Integer>> supportedPayloadCapacityByPorts =
              pgByPayloadCapacity.portGroupConstraintByPayloadCapacity.supportedPayloadCapacityByPorts;
          if (supportedPayloadCapacityByPorts != null && !supportedPayloadCapacityByPorts.isEmpty() && supportedPayloadCapacityByPorts.get(portDescriptor) != null) {
            List<Integer> rates = supportedPayloadCapacityByPorts.get(portDescriptor);
            if (rates.contains(payloadRate)) {
              return true;
            }
          }
        }
      }
    }
    return result;
  }

  @Override
  public List<String> getPortsListInInverseMuxRestriction(String ptpName) {
    List<String> portsInGroup = new ArrayList<>();
    HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
    if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
      String[] portArray = ptpName.split("-");
      // The prefix keeps the trailing '-'. For example, "1-2-C1" in a restriction [C1, C2, C3]
      // gives ["1-2-C2", "1-2-C3"]. The first restriction containing the port wins.
      String ptpPrefix = ptpName.substring(0, ptpName.lastIndexOf("-") + 1);
      String portDescriptor = portArray[portArray.length - 1];
      List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
      for (InverseMuxRestriction imR : iMuxRestrs) {
        List<String> ports = imR.getPortList();
        if (ports == null || ports.isEmpty()) {
          continue;
        }
        if (ports.contains(portDescriptor)) {
          for (String tp : ports) {
            if (!tp.equalsIgnoreCase(portDescriptor)) {
              portsInGroup.add(ptpPrefix + tp);
            }
          }
          break;
        }
      }
      return portsInGroup;
    }
    return new ArrayList<>();
  }

  public boolean isToPortRestriction(String aEndDesignator, String zEndDesignator) {
    boolean isPortRestricted = false;
    String value1 = null;
    String value2 = null;
    HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
    if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
      List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
      for (InverseMuxRestriction imR : iMuxRestrs) {
        Map<String, List<String>> ports = imR.getcanConnectTo();
        // Each designator's first connect target is taken, and later restrictions overwrite it
        // only when they have an entry. The ports are restricted when both targets are equal,
        // ignoring case.
        List<String> list1 = ports.get(aEndDesignator);
        if (list1 != null && !list1.isEmpty()) {
          value1 = list1.get(0);
        }
        List<String> list2 = ports.get(zEndDesignator);
        if (list2 != null && !list2.isEmpty()) {
          value2 = list2.get(0);
        }
      }
      if (value1 != null && value1.equalsIgnoreCase(value2)) {
        isPortRestricted = true;
      }
      return isPortRestricted;
    }
    return false;
  }

  public boolean isThreeRNotSupported() {
    boolean isThreeRNotSupported = false;
    String value1 = null;
    HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
    if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
      List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
      for (InverseMuxRestriction imR : iMuxRestrs) {
        // The last restriction's flag decides.
        isThreeRNotSupported = imR.getisThreeRNotSupported();
      }
      if (isThreeRNotSupported) {
        isThreeRNotSupported = true;
      }
      return isThreeRNotSupported;
    }
    return false;
  }

  public boolean isAsonInvMuxSupported() {
    boolean isAsonInvMuxSupported = false;
    isAsonInvMuxSupported = cardDescription.getCardAttributes().getIsAsonInvMuxSupported();
    if (isAsonInvMuxSupported) {
      isAsonInvMuxSupported = true;
    }
    return isAsonInvMuxSupported;
  }

  public List<String> getOtuTypesForDualCarrier(int profileId) {
    List<String> otuTypes = new ArrayList<>();
    HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
    if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
      List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
      for (InverseMuxRestriction imR : iMuxRestrs) {

        // Every restriction must have an OTU type entry for the profile, or addAll fails.
        otuTypes.addAll(imR.getOtuType().get(profileId));
      }
      logger.debug("Returing OtuTypes for dual carrier {}", otuTypes);
      return otuTypes;
    }
    return otuTypes;
  }

  public boolean isCanConnectSupported() {
    boolean canConnectSupported = false;
    String value1 = null;
    HardwareRestriction hr = cardDescription.getPortsDescription().hardwareRestriction;
    if (hr != null && hr.getInverseMuxRestriction() != null && !hr.getInverseMuxRestriction().isEmpty()) {
      List<InverseMuxRestriction> iMuxRestrs = hr.getInverseMuxRestriction();
      for (InverseMuxRestriction imR : iMuxRestrs) {
        // The last restriction decides whether canConnectTo is populated.
        Map<String, List<String>> ports = imR.getcanConnectTo();
        if (ports == null || ports.isEmpty()) {
          canConnectSupported = false;
        } else {
          canConnectSupported = true;
        }
      }
      return canConnectSupported;
    }
    return false;
  }

  @Override
  public PortReservationDescription getHighSpeedPortReservationDescription() {
    return getPortDescription().highSpeedPortPhysicalCapability.portReservations;

  }

  @Override
  public PortReservationDescription getLowSpeedPortReservationDescription() {
    return getPortDescription().lowSpeedPortPhysicalCapability.portReservations;
  }

  @Override
  public PortReservationDescription getPortReservationDescription(String physicalPortName) {
    if (isHighSpeedPort(physicalPortName)) {
      return (PortReservationDescription) getHighSpeedPortReservationDescription();
    } else if (isLowSpeedPort(physicalPortName)) {
      return (PortReservationDescription) getLowSpeedPortReservationDescription();
    }
    return null;
  }

  @Override
  public boolean isNeedtoCreateClientFTPonTheFly() {
    return cardDescription.getCardAttributes().isNeedtoCreateClientFTPonTheFly();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean createFirstBreakoutPortOnInsert() {
    return cardDescription.getCardAttributes().createFirstBreakoutPortOnInsert();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean doesSupportOTSiGOnePlusPlusProtection() {
    boolean supportsOtsigProtection = false;
    if (cardDescription.getProtectionGroupDescription() != null
        && cardDescription.getProtectionGroupDescription().protectionMode != null
        && cardDescription.getProtectionGroupDescription().protectionMode ==
        ProtectionMode.OTSiG_OnePlusOne) {
      supportsOtsigProtection = true;
    }
    return supportsOtsigProtection;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Config getDeviceCapabilityConfig() {
    return getCardDescription().portsDescription.getDeviceCapabilityConfig();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> T getFilteredDeviceCapability(String filterExpression, Class<T> returnType) {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidTpRateForTimeSlot(String tpRateString) {
    // An unknown rate name makes valueOf throw, and the exception is caught, giving false. The
    // rate is valid when any server layer lists it among its time-slot CTP rates.
    logger.debug("isValidTpRateForTimeSlot : Entered with tpRateString : {}", tpRateString);
    boolean found = false;
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();

      try {
        HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
        for (Iterator iter = lrServerLDMap.keySet().iterator(); iter.hasNext();) {
          ServerLayerData sld = lrServerLDMap.get(iter.next());
          logger.trace("isValidTpRateForTimeSlot : CTP rates are : {}", sld.getCtpRateTS());
          found = sld.getCtpRateTS().stream().anyMatch(r1 -> {
            if (r1 == LayerRate.valueOf(tpRateString)) {
              return true;
            } else {
              return false;
            }
          });
          if (found) {
            return true;
          }
        }
      } catch (Exception r) {
        logger.error("isValidTpRateForTimeSlot : Exception : {}", r);
      }
    }
    logger.debug("isValidTpRateForTimeSlot : No qualifying rates found : {}", tpRateString);
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidTpRateForTimeSlotWithServerRate(short tpRate, short serverRate) {
    logger.debug("isValidTpRateForTimeSlotWithServerRate : For tpRate : {} and serverRate : {}",
        tpRate, serverRate);
    boolean found = false;
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
      try {
        logger.debug(
            "isValidTpRateForTimeSlotWithServerRate : cardAttributes : {}, getG709Standard : {}, G709_2009_Standard : {}",
            cardDescription.getCardAttributes(),
            cardDescription.getCardAttributes().getG709Standard(),
            cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard());
        HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
        Iterator<Map.Entry<LayerRate, ServerLayerData>> iter = lrServerLDMap.entrySet().iterator();
        while (iter.hasNext()) {
          Map.Entry<LayerRate, ServerLayerData> entry = iter.next();
          // Rates arrive as numeric values and are resolved through fromValue before comparing.
          if (entry.getKey() == LayerRate.fromValue(serverRate)) {
            ServerLayerData sld = lrServerLDMap.get(entry.getKey());
            if (logger.isTraceEnabled()) {
              logger.trace("isValidTpRateForTimeSlotWithServerRate : CTP rates are : {}",
                  sld.getCtpRateTS());
            }
            found = sld.getCtpRateTS().stream().anyMatch(r1 -> {
              if (r1 == LayerRate.fromValue(tpRate)) {
                return true;
              } else {
                return false;
              }
            });
            if (found) {
              return true;
            }
          }
        }
      } catch (Exception r) {
        logger.error("isValidTpRateForTimeSlotWithServerRate : Exception : {}", r);
      }
    }
    logger.debug("isValidTpRateForTimeSlotWithServerRate : No qualifying rates found : {}", tpRate);
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidServerConnForTimeSlot(String serverRateString) {
    logger.debug("isValidServerConnForTimeSlot : For : {}", serverRateString);
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
      HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
      // This valueOf is outside any try, so an unknown server rate name throws to the caller.
      if ((lrServerLDMap != null) && lrServerLDMap.containsKey(LayerRate.valueOf(serverRateString))) {
        logger.debug("isValidServerConnForTimeSlot : Map contains rate : {}", serverRateString);
        return true;
      }
    } else {
      logger.debug("isValidServerConnForTimeSlot : Returning false : {}", serverRateString);
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<String> getValidContainersByTPRate(String tpRateString) {
    logger.debug("getValidContainersByTPRate : For : {}", tpRateString);
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
      try {
        HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
        for (Iterator iterator = lrServerLDMap.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry<LayerRate, ServerLayerData> entry =
              (Map.Entry<LayerRate, ServerLayerData>) iterator.next();
          ServerLayerData sld = entry.getValue();
          // containers and containerTPRates are parallel lists, so the index of a TP rate in one
          // selects the entry in the other. For example, TP rates [a, b] and containers [x, y]
          // give y for b. A rate absent from a server layer makes indexOf return -1, and get then
          // throws. The catch ends the whole loop, so later server layers are not tried.
          LayerRate container =
              (sld.getContainers()).get(sld.getContainerTPRates().indexOf(LayerRate.valueOf(tpRateString)));
          logger.debug("getValidContainersByTPRate : At index, got container : {}", container);
          if (container != null) {
            List<String> containersHolder = new ArrayList<>();
            containersHolder.add(container.toString());
            return containersHolder;
          }
        }
      } catch (Exception r) {
        logger.error("getValidContainersByTPRate : Exception : {}", r);
      }
    }
    logger.error("getValidContainersByTPRate : Unable to determine containers : For : {}",
        tpRateString);
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public short getValidTpRateForContainer(String containerRateString) {
    logger.debug("getValidTpRateForContainer : For : {}", containerRateString);
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
      try {
        HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
        for (Iterator iterator = lrServerLDMap.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry<LayerRate, ServerLayerData> entry =
              (Map.Entry<LayerRate, ServerLayerData>) iterator.next();
          ServerLayerData sld = entry.getValue();
          // This is the inverse of the container lookup, returning the TP rate's OTN DB value as a
          // short. 0 means not found, including when the container is missing from the first
          // server layer visited.
          LayerRate containerTPRate =
              (sld.getContainerTPRates()).get(sld.getContainers().indexOf(LayerRate.valueOf(containerRateString)));
          logger.debug("getValidTpRateForContainer : Got containerTPRate : {}", containerTPRate);
          if (containerTPRate != null) {
            return (short) containerTPRate.getOtnDbValue();
          }
        }
      } catch (Exception r) {
        logger.error("getValidTpRateForContainer : Exception : {}", r);
      }
    }
    logger.error("getValidTpRateForContainer : Unable to determine containers' TP Rate : For : {}",
        containerRateString);
    return 0;
  }

  @Override
  public String getLowestGranularity(String serverRateString) {
    logger.debug("getLowestGranularity : For : {}", serverRateString);
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
      try {
        HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
        // Throwing here routes every failure through the same error log and null result.
        if ((lrServerLDMap == null) || lrServerLDMap.isEmpty()
            || (lrServerLDMap.containsKey(LayerRate.valueOf(serverRateString)) == false)) {
          throw new Exception("Server Layer Data map is inaccessible for " + serverRateString);
        }
        LayerRate lowGranularity = lrServerLDMap.get(LayerRate.valueOf(serverRateString)).getLowestGranularity();
        logger.debug("getLowestGranularity : Retrieved : {}", lowGranularity);
        if (lowGranularity != null) {
          return lowGranularity.toString();
        }
      } catch (Exception r) {
        logger.error("getLowestGranularity : Exception : {}", r);
      }
    }
    logger.error("getLowestGranularity : Unable to determine lowest granularity : For : {}",
        serverRateString);
    return null;
  }

  @Override
  public boolean isOpticalInterworkingConnection(String iwRate) {
    logger.debug("isOpticalInterworkingConnection : For : {} , towards : {}", iwRate,
        cardDescription.getInterworkingCapability());
    if ((cardDescription.getInterworkingCapability() != null)
        && (cardDescription.getInterworkingCapability().supportsInterworking)
        && (cardDescription.getInterworkingCapability().getInterworkingRates() != null)
        && (cardDescription.getInterworkingCapability().getInterworkingRates().contains(LayerRate.valueOf(iwRate)))) {
      return true;
    }
    logger.debug("isOpticalInterworkingConnection : Unable to determine iwRate check for : {}",
        iwRate);
    return false;
  }

  @Override
  public String getSupportedInterfaceModeForLowSpeedPort(ProvisionableSignalType signalType) {
    List<ProvisionableSignalType> supportedSignalTypesLowSpeedPort =
        getLowSpeedPortPhysicalCapability().signalTypes;
    // NNI requires the signal type to be listed and its effective rate to contain "OTU", compared
    // case-sensitively. An unlisted signal type gives UNI.
    if (supportedSignalTypesLowSpeedPort.stream()
        .filter(r -> ((r == signalType) && ((r.toEffectiveRate().indexOf("OTU") != -1)))).count() > 0) {
      return InterfaceMode.NNI.toString();
    } else {
      return InterfaceMode.UNI.toString();
    }
  }

  @Override
  public List<String> getSupportedClientsWithSignalTypeAndInterfaceMode(
      ProvisionableSignalType signalType, String interfaceMode) {
    MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList =
        new LinkedMultiValueMap<>();
    configList = getLowSpeedPortTerminationCapability();
    List<LayerTerminationCapability> layers = configList.get(signalType);
    List<String> supportedClients = new ArrayList<>();
    if ((interfaceMode != null)
        && (interfaceMode.equalsIgnoreCase(InterfaceMode.UNI.toString()))) {
      // For UNI, only the second configured entry's layer rate is returned, so at least two
      // entries are needed. NNI returns every rate except ops. Any other mode gives an empty list.
      supportedClients.add(layers.get(1).getLayerRate().toString());
    } else if ((interfaceMode != null)
        && (interfaceMode.equalsIgnoreCase(InterfaceMode.NNI.toString()))) {
      supportedClients = layers.stream()
          .filter(l -> l.getLayerRate() != LayerRate.ops)
          .map(l -> l.getLayerRate().toString()).collect(Collectors.toList());
    }
    return supportedClients;
  }

  @Override
  public String getSpecialHandlingLcSignalType() {
    logger.debug("getSpecialHandlingLcSignalType : For card : {}, , bears highSpeedRates : {}",
        cardDescription.getCardName(), getPortDescription().highSpeedPortRates);
    // The effective rate is lower-cased before being returned.
    if (helper.doesCardSupportRate(cardDescription, ProvisionableSignalType.SignalType_OTSi)) {
      return ProvisionableSignalType.SignalType_OTSi.toEffectiveRate().toLowerCase();
    }
    return null;
  }

  @Override
  public List<String> getSpecialHandlingGeneratedLcClientRates(String signalType) {
    logger.debug("getSpecialHandlingGeneratedLcClientRates : For card : {}, , bears highSpeedRates : {}",
        cardDescription.getCardName(), getPortDescription().highSpeedPortRates);
    if (helper.doesCardSupportRate(cardDescription, ProvisionableSignalType.SignalType_OTSi)
        && helper.isSignalTypeOTSiG(signalType)) {
      return new ArrayList<>(
          Arrays.asList(ProvisionableSignalType.SignalType_OTSi.toEffectiveRate().toLowerCase()));
    }
    return null;
  }

  @Override
  public List<String> getSpecialHandlingGeneratedCtpClientRates(String signalType) {
    logger.debug("getSpecialHandlingGeneratedCtpClientRates : For card : {}, {}",
        cardDescription.getCardName(), signalType);
    if (helper.isSignalTypeOTSiG(signalType)
        && helper.doesCardSupportRate(cardDescription, ProvisionableSignalType.SignalType_OTSi)) {
      return new ArrayList<>(
          Arrays.asList(ProvisionableSignalType.SignalType_OTSi.toEffectiveRate().toLowerCase()));
    }
    return null;
  }

  @Override
  public List<String> getSpecialHandlingTpMuxParentLegPair() {
    logger.debug("getSpecialHandlingTpMuxParentLegPair : For card : {}",
        cardDescription.getCardName());
    if (helper.doesCardSupportRate(cardDescription, ProvisionableSignalType.SignalType_OTSi)) {
      return new ArrayList<>(Arrays.asList("1"));
    }
    return null;
  }

  @Override
  public String getLaserType() {
    return cardDescription.getPortsDescription().highSpeedPortPhysicalCapability.lasertype;
  }

  @Override
  public boolean isCardCapableOfOCHConnection() {
    logger.debug("isCardCapableOfOCHConnection : For card : {}",
        cardDescription.getCardName());
    PhysicalDescription lowSpeedPortDesc =
        cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability;
    if ((lowSpeedPortDesc != null) && (!CollectionUtils.isEmpty(lowSpeedPortDesc.signalTypes))) {
      logger.debug("isCardCapableOfOCHConnection : lowSpeedPortDesc : {}, signalTypes : {}",
          lowSpeedPortDesc, lowSpeedPortDesc.signalTypes);
      if (lowSpeedPortDesc.signalTypes.contains(ProvisionableSignalType.SignalType_OCH)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String getFamilyPackName() {
    return getLowSpeedPortPattern();
  }

  @Override
  public boolean isVAPluggableSVOAsupportedPack() {
    String vaPortPattern = getVaPortPattern();
    List<String> vaPluggableModules = getVaPortPhysicalCapability().pluggableModules;
    if (vaPortPattern.contains("VA") && vaPluggableModules.contains("sVOA")) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isMappingModeSupported() {
    return cardDescription.getPortsDescription().lowSpeedPortPhysicalCapability.mappingmodeSupported;
  }

  @Override
  public boolean isPortValid4ConnTerm(String layerRate) {
    // Only "oduflex", in any case, is excluded.
    if (layerRate.equalsIgnoreCase("oduflex")) {
      return false;
    }
    return true;
  }

  /**
   * Return the LayerRate client adaptation layer
   */
  @Override
  public String getClientAdaptionLayerFromLayerTermination(LayerRate tpRate, String signalRate) {

    String ret = "";
    MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList =
        new LinkedMultiValueMap<>();
    configList = getLowSpeedPortTerminationCapability();
    ProvisionableSignalType signal = ProvisionableSignalType.fromEffectiveRate(signalRate);
    // Only low-speed termination is read. When several entries share the rate, the last one wins.
    // The result is "" when none matches.
    if (configList.keySet().contains(signal)) {
      List<LayerTerminationCapability> layers = configList.get(signal);
      for (LayerTerminationCapability layer : layers) {
        if (layer.layerRate == tpRate) {
          ret = layer.getClientAdaptationLayerRate();
        }
      }
    }
    return ret;
  }

  /* get the  the number of tp rates w.r.t. client adaptation layer */
  public int getNumberOfTpsWithRespectToServerLayerFromLayerTermination(LayerRate tpRate,
                                                                         String signalRate) {

    int ret = 0;
    MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList =
        new LinkedMultiValueMap<>();
    configList = getLowSpeedPortTerminationCapability();
    ProvisionableSignalType signal = ProvisionableSignalType.fromEffectiveRate(signalRate);
    // This works the same way as the adaptation layer lookup, returning 0 when no entry matches.
    if (configList.keySet().contains(signal)) {
      List<LayerTerminationCapability> layers = configList.get(signal);
      for (LayerTerminationCapability layer : layers) {
        if (layer.layerRate == tpRate) {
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
    if (highSpeedPortCapability != null && highSpeedPortCapability.powerManagementCapability != null && highSpeedPortCapability.powerManagementCapability.powerReportingMode != null) {
      String reportingMode = highSpeedPortCapability.powerManagementCapability.powerReportingMode;
      // "inferred" is compared ignoring case. A missing capability or mode gives false.
      isInferredPower = reportingMode.equalsIgnoreCase("inferred");
    }
    return isInferredPower;
  }

  @Override
  public CoherentChannelPowerBasedOnAddDropBlockGroup getCoherentChannelPowerBasedOnAddDropBlockGroup() {
    CoherentChannelPowerBasedOnAddDropBlockGroup coherentChannelPowerBasedOnAddDropBlockGroup = null;
    PhysicalDescription lowSpeedPortCapability = getLowSpeedPortPhysicalCapability();
    if (lowSpeedPortCapability != null && lowSpeedPortCapability.powerManagementCapability != null &&
        lowSpeedPortCapability.powerManagementCapability.coherentChannelPowerBasedOnAddDropBlockGroup != null) {
      coherentChannelPowerBasedOnAddDropBlockGroup = lowSpeedPortCapability.powerManagementCapability.coherentChannelPowerBasedOnAddDropBlockGroup;
    }
    return coherentChannelPowerBasedOnAddDropBlockGroup;
  }

  @Override
  public boolean isLayerTerminationOnOCH(LayerRate tpRate, String signalRate) {
    boolean ret = false;
    MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> configList =
        new LinkedMultiValueMap<>();
    logger.trace("isLayerTerminationOnOCH on tpRate:{}, signalRate :{}",
        tpRate == null ? "null" : tpRate.toString(), signalRate);
    configList = getLowSpeedPortTerminationCapability();
    ProvisionableSignalType signal = ProvisionableSignalType.fromEffectiveRate(signalRate);
    // This is true when any low-speed entry for the signal type has the rate.
    if (configList.keySet().contains(signal)) {
      List<LayerTerminationCapability> layers = configList.get(signal);
      for (LayerTerminationCapability layer : layers) {
        if (layer.layerRate == tpRate) {
          ret = true;
        }
      }
    }
    logger.trace("End isLayerTerminationOnOCH ret : {}", ret);
    return ret;
  }

  @Override
  public List<String> getExcludedCTPRatesForCard(String serverRate) {
    List<String> excludeRateList = new ArrayList<>();
    List<String> serverLayers = cardDescription.getSupportedLayers();
    logger.debug("getExcludedCTPRatesForCard : serverLayers : {}", serverLayers);
    // The card-wide excluded CTP rates apply only when the server rate is one of the supported
    // layers, compared as an exact string.
    if (CollectionUtils.isEmpty(serverLayers) || (serverLayers.contains(serverRate) == false)) {
      logger.debug("getExcludedCTPRatesForCard : Server layer validation failed : {}", serverLayers);
    } else {
      if (cardDescription.getPortsDescription() != null
          && !CollectionUtils.isEmpty(cardDescription.getPortsDescription().excludedCTPRates)) {
        logger.debug("getExcludedCTPRatesForCard : adding exclude : {}",
            cardDescription.getPortsDescription().excludedCTPRates);
        excludeRateList.addAll(cardDescription.getPortsDescription().excludedCTPRates);
      }
    }
    logger.debug("getExcludedCTPRatesForCard : excludeRateList : {}", excludeRateList);
    return excludeRateList;
  }

  public boolean checkTxParamInTxList(List<TransmissionParameter> txList, String txParam) {
    boolean ret = false;
    if ((txList != null) && (txList.size() > 0)) {
      for (TransmissionParameter tx : txList) {
        logger.debug("checkTxParamInTxList : card found : {}", tx);
        // Parameter names are compared ignoring case.
        if (tx.parameter.equalsIgnoreCase(txParam)) {
          ret = true;
        }
      }
    }
    return ret;
  }

  public boolean isDelayMeasurementSupported(String model, String version, String packName,
                                             LayerRate tpRate, String signalType, String tpNativeName) {
    boolean ret = false;
    String dmValue = "dmValue";
    // Any failure while gathering parameters gives false.
    try {
      List<TransmissionParameter> txList = getAllSupportedTransmissionParameters(tpNativeName,
          signalType, tpRate);
      if (!checkTxParamInTxList(txList, dmValue)) {
        return ret;
      }
      return true;
    } catch (Exception e) {
      logger.error("Exception in isDelayMeasurementSupported_CCS_IMP :", e);
    }
    return ret;
  }

  @Override
  public List<LayerRate> getHiddenClientRates(String serverRateString) {
    logger.debug("getHiddenClientRates : For : {}", serverRateString);
    if ((cardDescription.getCardAttributes() != null)
        && (cardDescription.getCardAttributes().getG709Standard() != null)) {
      G709_2009_Standard g7092009Standard =
          cardDescription.getCardAttributes().getG709Standard().getG709_2009_Standard();
      try {
        HashMap<LayerRate, ServerLayerData> lrServerLDMap = g7092009Standard.getServerLayers();
        if ((lrServerLDMap != null) && (lrServerLDMap.containsKey(LayerRate.valueOf(serverRateString)))) {
          for (Iterator iterator = lrServerLDMap.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<LayerRate, ServerLayerData> entry =
                (Map.Entry<LayerRate, ServerLayerData>) iterator.next();
            ServerLayerData sld = entry.getValue();
            List<LayerRate> hiddenrate = sld.getHiddenClientLayers();
            logger.debug("getHiddenClientRates : At index, got container : {}", hiddenrate);
            return hiddenrate;
          }
        }
      } catch (Exception r) {
        logger.error("getValidContainersByTPRate : Exception : {}", r);
      }
    }
    logger.error("getHiddenClientRates : Unable to determine");
    return null;
  }

  @Override
  public boolean isValidSystemProfile(Integer targetProfileId) {

    Integer[] profilesRange = getProfileDescription().getSysProfilesRange();
    if(profilesRange != null) {
      // The range is inclusive. For example, {1, 10} accepts 1 and 10 and rejects 0. A missing
      // range accepts every id.
      if((targetProfileId < profilesRange[0]) || (targetProfileId > profilesRange[1]) ){
        logger.info(" Invalid profileId " );
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean isOTCsupported() {
    return getCardDescription().getCardAttributes().isOTCSupported();
  }


  public HashMap<String, HashMap<String, String>> getCardModeParams(String cardMode) {
    logger.info("Inside getCardModeParams with cardmode parameter {}", cardMode);
    HashMap<String, HashMap<String, String>> cardModeParamsMap =
        new HashMap<String, HashMap<String, String>>();
    HashMap<String, List<String>> cardModeMap = getCardDescription().getCardAttributes().getCardModeAttributes();
    HashMap<String, String> cardModeAttributesMap = new HashMap<String, String>();

    if (cardModeMap != null && cardModeMap.keySet().contains(cardMode)) {
      List<String> cardModeAttributesList = cardModeMap.get(cardMode);

      for (String attribute : cardModeAttributesList) {
        // Attributes are "name:value" and only the second piece is kept. For example, "a:b:c"
        // gives a=b. An entry without ':' throws.
        String attributeName = attribute.split(":")[0];
        String attributeValue = attribute.split(":")[1];
        cardModeAttributesMap.put(attributeName, attributeValue);
      }
    }
    // The map always contains cardMode, with an empty inner map for an unknown mode.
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


  public String getCardModeParams(String cardMode, String attributeName) {
    String attributeValue = "";
    logger.debug("Inside getCardModeParams with cardmode parameter and attributeName : {}", cardMode);
    HashMap<String, HashMap<String, String>> cardModeParamsMap = getCardModeParams(cardMode);

    if (cardModeParamsMap != null && cardModeParamsMap.keySet().contains(cardMode)) {
      HashMap<String, String> attributeMap = cardModeParamsMap.get(cardMode);
      if (attributeMap != null && attributeMap.keySet().contains(attributeName)) {
        attributeValue = attributeMap.get(attributeName);
        logger.debug("cardmode attributevalue is : {}", attributeValue);
      }
    }
    return attributeValue;
  }

  @Override
  public String getSupportedInterfaceModeForHighSpeedPort(ProvisionableSignalType signalType) {
    List<ProvisionableSignalType> supportedSignalTypesHighSpeedPort =
        getHighSpeedPortPhysicalCapability().signalTypes;
    if (supportedSignalTypesHighSpeedPort.stream()
        .filter(r -> ((r == signalType) && ((r.toEffectiveRate().indexOf("OTU") != -1)))).count() > 0) {
      return InterfaceMode.NNI.toString();
    } else {
      return InterfaceMode.UNI.toString();
    }
  }

  @Override
  public boolean isOpsUniDsrSupported() {
    return cardDescription.getCardAttributes().isOpsUniDsrSupported();
  }

  @Override
  public List<String> supportedTestSignals(String model, String version, String packName) {
    return cardDescription.getCardAttributes().getSupportedTestSignals();

  }

  /**
   * This method will fetch getOTCAdditionalParams list from card capability
   * profiles for given pack type.
   *
   * @return list of OTC additional params
   */
  @Override
  public HashMap<String, String> getOTCAdditionalParams() {
    return getCardDescription().getCardAttributes().getOtcAdditionalParams();
  }
  /**
   * This method will fetch getcktPackList list from card capability profiles for
   * given pack type
   *
   * @return list of getcktPackList
   */

  @Override
  public List<String> getcktPackList(String model, String version, String packName) {

    return cardDescription.getCardAttributes().getFlexcircuitpacklist();
  }

  /**
   * This method will fetch getrateList list from card capability profiles for
   * given pack type
   *
   * @return list of getrateList
   */

  @Override
  public List<String> getrateList(String model, String version, String packName) {

    return cardDescription.getCardAttributes().getFlexratelist();
  }


  /**
   * This method will fetch getInputPatternList list from card capability profiles
   * for given pack type
   *
   * @return list of getInputPatternList
   */
  @Override
  public List<String> inputPatternList(String model, String version, String packName) {

    return cardDescription.getCardAttributes().getInputPatternList();
  }

  /**
   * This method will fetch getOutputNameList list from card capability profiles
   * for given pack type
   *
   * @return list of getOutputNameList
   */

  @Override
  public List<String> outputNameList(String model, String version, String packName) {

    return cardDescription.getCardAttributes().getOutputNameList();
  }


  @Override
  public boolean isLongReachPluggableSupported() {
    // A configured high-speed capability decides even when it says false. Low-speed is consulted
    // only when high-speed is absent.
    PhotonicCapability highSpeedPhotonicCapDesc = getHighSpeedPortPhotonicCapability();
    PhotonicCapability lowSpeedPhotonicCapDesc = getLowSpeedPortPhotonicCapability();
    boolean ret = false;
    if (highSpeedPhotonicCapDesc != null) {
      ret = highSpeedPhotonicCapDesc.isLongReachPluggableSupported();
    } else if (lowSpeedPhotonicCapDesc != null) {
      ret = lowSpeedPhotonicCapDesc.isLongReachPluggableSupported();
    }

    return ret;
  }

  @Override
  public boolean isTechTypeWithPluggableModule() {
    return cardDescription.getCardAttributes().isTechTypeWithPluggableModule();
  }

  @Override
  public boolean isGmrePhotonicSupportOnLowSpeedPortWith100ZrModule(){
    boolean value = false;
    value = getCardDescription().getCardAttributes().isGmrePhotonicSupportOnLowSpeedPortWith100ZrModule();
    return value;
  }

  /**
   * {@inheritDoc}
   */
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
    if(highSpeedPhotonicCapDesc != null) {
      encoding = highSpeedPhotonicCapDesc.getEncoding();
    }
    return encoding;
  }

  /**
   * This builds the same lists as getListOfPoolPortNames but skips the normalisation to the
   * requested number of ports. numberOfPorts has no effect on the result.
   */
  public List<List<String>> getListOfPoolPortNamesForTunnelMdfy(String physicalPortName, PoolRate poolRate, short numberOfPorts, LayerRate rate) {
    List<List<String>> retVal = null;
    final TPPoolGroup poolGroup = getTpPoolGroupInfo(poolRate);
    retVal = new ArrayList<>();
    if ((poolGroup.getPoolAssignmentConstraint() != null) && "otsilist".equalsIgnoreCase(poolGroup.getPoolAssignmentConstraint().constraintParameter)) {
      String policyKey = helper.computePolicyKey(physicalPortName);
      final Map<String, Object> constraintPolicy =
          poolGroup.getPoolAssignmentConstraint().constraintPolicy;
      for (Map.Entry<String, Object> e : constraintPolicy.entrySet()) {
        String key = e.getKey();
        if (policyKey.matches(key)) {
          Object o = e.getValue();
          if (o instanceof List<?>) {
            final List<Map<String, Object>> policyValues = (List<Map<String, Object>>) o;
            for (Map<String, Object> policyValue : policyValues) {
              int poolMinIndex = getPoolMinIndex(poolGroup, physicalPortName, policyValue);
              int numPoolMembers = (Integer) policyValue.getOrDefault("numPoolMembers", poolGroup.getNumPoolMembers());
              String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
              List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName,
                  poolMinIndex, numPoolMembers, poolGroup.getPhysicalPortNameCapturePatternForPool(),
                  poolPortNameReplaceRegexPattern, rate);
              retVal.add(subPoolPortNames);
            }
          } else {
            final Map<String, Object> policyValue = (Map<String, Object>) o;
            int poolMinIndex = getPoolMinIndex(poolGroup, physicalPortName, policyValue);
            int numPoolMembers = (Integer) policyValue.getOrDefault("numPoolMembers", poolGroup.getNumPoolMembers());
            String poolPortNameReplaceRegexPattern = poolGroup.getPoolPortNameReplaceRegexPattern();
            List<String> subPoolPortNames = helper.generateAndGetPoolPortNames(physicalPortName,
                poolMinIndex, numPoolMembers, poolGroup.getPhysicalPortNameCapturePatternForPool(),
                poolPortNameReplaceRegexPattern, rate);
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
    // This reads the same attribute as isOTSigAsDropSupported.
    return Boolean.parseBoolean(getAdditionalAttributeValue("supportsOtsigAsDropPortOfGmre", "false"));
  }

  @Override
  public PluggableParameters getPluggableModuleParams(String portName, String serviceRate) {
    logger.debug("Entering getPluggableModuleParams, portName is {}, serviceRate is {}", portName, serviceRate);
    PluggableParameters ret = null;
    // Low-speed mappings are used unless the port is high-speed. The service rate is compared
    // ignoring case. The key patterns must match the whole port name. The last match across all
    // mappings wins, and the result is null when none matches.
    List<PluggableModuleMapping> pluggableModuleMappings = getLowSpeedPortPhysicalCapability().pluggableModuleMappings;
    if (isHighSpeedPort(portName)) {
      pluggableModuleMappings = getHighSpeedPortPhysicalCapability().pluggableModuleMappings;
    }
    for (PluggableModuleMapping pluggableModuleMapping : pluggableModuleMappings) {
      logger.debug("serviceRate from CCS is {}", pluggableModuleMapping.serviceRate);
      if (serviceRate.equalsIgnoreCase(pluggableModuleMapping.serviceRate)) {
        Map<String, PluggableParameters> portPatternToPluggableParams = pluggableModuleMapping.portPatternToPluggableParams;
        for (Map.Entry<String, PluggableParameters> entry : portPatternToPluggableParams.entrySet()) {
          logger.debug("key is {}, value is {}", entry.getKey(), entry.getValue());
          if (portName.matches(entry.getKey())) {
            ret = entry.getValue();
          }
        }
      }
    }
    return ret;
  }
}
