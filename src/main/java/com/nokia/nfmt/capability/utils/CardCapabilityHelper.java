package com.nokia.nfmt.capability.utils;

import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;
import com.nokia.nfmt.capability.model.CardDescription;
import com.nokia.nfmt.capability.model.LambdaSplitParameterResolutionContext;
import com.nokia.nfmt.capability.model.LambdaSplitPortConfigurationCriteria;
import com.nokia.nfmt.capability.model.LayerTerminationCapability;
import com.nokia.nfmt.capability.model.PoolAssignmentConstraint;
import com.nokia.nfmt.capability.model.PortGroupCriterion;
import com.nokia.nfmt.capability.model.PortGroupDescription;
import com.nokia.nfmt.capability.model.TPPoolGroup;
import com.typesafe.config.Config;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;

/**
 * Stateless helpers of CardStaticCapabilityImpl: names from capture/replace patterns, per-port
 * constraints, the device capability config and lambda split parameters.
 * <p>
 * Name patterns: a capture pattern must match the whole name. In a replace pattern each $i becomes
 * capture group i as plain text (an unmatched group becomes ""), highest group first so $1 does not
 * eat $10; then {n} becomes a number. For example capture "(\d+)-(\d+)-L(\d+)", name "1-2-L3" and
 * replace "$1-$2-OT$3.{n}" give "1-2-OT3.1", "1-2-OT3.2", ...
 */
@Component("utils.cardCapabilityHelper")
public class CardCapabilityHelper {

    private static final Logger logger = LoggerFactory.getLogger(CardCapabilityHelper.class);

    private static final String LINE_MODE_PROFILES = "lineModeProfiles";
    private static final String SYS_PROFILE = "SYS";
    private static final String CI_PROFILE = "CI";

    private static final Pattern BAUD_RATE = Pattern.compile("\\s*(\\d+(?:\\.\\d+)?)\\s*[A-Za-z]*\\s*");
    private static final BigDecimal SLOT_WIDTH_STEP = new BigDecimal("12.5");

    /**
     * Pool port names for n = poolMinIndex .. poolMinIndex + count - 1; {rate} becomes the rate
     * when it is given. getPoolPorts and getFTPsOfPhysicalPort pass the group's member count,
     * poolMaxIndex - poolMinIndex + 1, the list callers numPoolMembers.
     */
    public List<String> generateAndGetPoolPortNames(String physicalPortName, int poolMinIndex, int count,
                                                    String capture, String replace, LayerRate rate) {
        if (count <= 0 || !StringUtils.hasLength(replace)) {
            return new ArrayList<>();
        }
        String replaceWithRate = (rate == null) ? replace : replace.replace("{rate}", rate.toString());
        return numberedNames(physicalPortName, capture, replaceWithRate, poolMinIndex, poolMinIndex + count - 1);
    }

    /**
     * One name from the given name by capture and replace, {n} left as is; null when a pattern or
     * the name is missing or the name does not match.
     */
    public String generateAndGetNameByPatternMatching(String name, String capture, String replace) {
        Matcher matcher = fullMatch(name, capture);
        if (matcher == null || !StringUtils.hasLength(replace)) {
            return null;
        }
        return substituteGroups(matcher, replace);
    }

    /**
     * Physical port names of a pool port (FTP) matched by the pool group's poolPortNamePattern, for
     * n = max(startTpUnit, 1) .. numHighSpeedPorts.
     */
    public List<String> generateAndGetTpNames(String ftpName, String poolPortNamePattern,
                                              String physicalPortNameReplace, int numHighSpeedPorts, int startTpUnit) {
        return numberedNames(ftpName, poolPortNamePattern, physicalPortNameReplace,
                Math.max(startTpUnit, 1), numHighSpeedPorts);
    }

    /**
     * Client TP names of a server TP, keyed by client layer rate. A client row contributes when its
     * physical port capture pattern matches the server TP name; it names TPs 1 .. max(1, its number
     * of TPs with respect to the client adaptation layer).
     */
    public MultiValueMap<LayerRate, String> generateAndGetTpNamesWithFreq(String serverTpName,
                                                                         List<LayerTerminationCapability> clientLayers) {
        MultiValueMap<LayerRate, String> tpNames = new LinkedMultiValueMap<>();
        if (clientLayers == null) {
            return tpNames;
        }
        for (LayerTerminationCapability clientLayer : clientLayers) {
            int numberOfTps = Math.max(1, clientLayer.getNumberOfTpsWithRespectToClientAdaptationLayer());
            List<String> names = numberedNames(serverTpName, clientLayer.getPhysicalPortNameCapturePattern(),
                    clientLayer.getTpNameReplaceRegexPattern(), 1, numberOfTps);
            if (!names.isEmpty()) {
                tpNames.addAll(clientLayer.getLayerRate(), names);
            }
        }
        return tpNames;
    }

    /**
     * Reorders the rows in place (stable) so the Impl's findFirst lookups prefer rows for this port:
     * rows whose physical port capture pattern matches the port first, then rows without a pattern,
     * then rows whose pattern does not match. No row is removed.
     */
    public void updateLayerTerminationCapabilityUsingConstraint(String physicalPortName,
                                                                List<LayerTerminationCapability> layerTermCapList) {
        if (physicalPortName == null || layerTermCapList == null || layerTermCapList.size() < 2) {
            return;
        }
        Map<LayerTerminationCapability, Integer> ranks = new IdentityHashMap<>();
        for (LayerTerminationCapability row : layerTermCapList) {
            String pattern = row.getPhysicalPortNameCapturePattern();
            ranks.put(row, !StringUtils.hasLength(pattern) ? 1 : (fullMatch(physicalPortName, pattern) != null ? 0 : 2));
        }
        layerTermCapList.sort(Comparator.comparingInt(ranks::get));
    }

    /**
     * Applies the policy of the group's assignment constraint to the group itself when the
     * constraint parameter is the given name (ignoring case): the first policy key that fully
     * matches the value gives a map (or a list of maps, the first used) whose poolMinIndex,
     * numPoolMembers, maxCapacity and strictIndexOrdering are copied onto the group.
     */
    public void updateTpPoolGroupUsingConstraint(String constraintParamName, String constraintParamValue,
                                                 TPPoolGroup poolGroup) {
        if (constraintParamName == null || constraintParamValue == null || poolGroup == null) {
            return;
        }
        PoolAssignmentConstraint constraint = poolGroup.getPoolAssignmentConstraint();
        if (constraint == null || constraint.constraintPolicy == null
                || !constraintParamName.equalsIgnoreCase(constraint.constraintParameter)) {
            return;
        }
        for (Map.Entry<String, Object> e : constraint.constraintPolicy.entrySet()) {
            if (fullMatch(constraintParamValue, e.getKey()) == null) {
                continue;
            }
            Object policy = e.getValue();
            if (policy instanceof List<?> policies) {
                policy = policies.isEmpty() ? null : policies.get(0);
            }
            if (policy instanceof Map<?, ?> policyValue) {
                logger.debug("updateTpPoolGroupUsingConstraint: {}={} applies policy {}", constraintParamName,
                        constraintParamValue, policyValue);
                if (policyValue.get("poolMinIndex") instanceof Number minIndex) {
                    poolGroup.setPoolMinIndex(minIndex.intValue());
                }
                if (policyValue.get("numPoolMembers") instanceof Number members) {
                    poolGroup.setNumPoolMembers(members.intValue());
                }
                if (policyValue.containsKey("maxCapacity")) {
                    poolGroup.setMaxCapacity(Objects.toString(policyValue.get("maxCapacity"), null));
                }
                if (policyValue.get("strictIndexOrdering") instanceof Boolean strict) {
                    poolGroup.setStrictIndexOrdering(strict);
                }
            }
            return;
        }
    }

    /**
     * True when the port is an MPO port (a key) or a member of one (in a value) of the MPO port map.
     */
    public boolean portContainedInMPOPortMap(String portName, Map<String, List<String>> mpoPortMap) {
        if (mpoPortMap == null) {
            return false;
        }
        if (mpoPortMap.containsKey(portName)) {
            return true;
        }
        return mpoPortMap.values().stream().anyMatch(members -> members != null && members.contains(portName));
    }

    /**
     * The port descriptor that constraint policy keys are matched against: the text after the last
     * '-' ("1-1-L1" gives "L1"); "" for null. Never null.
     */
    public String computePolicyKey(String physicalPortName) {
        if (physicalPortName == null) {
            return "";
        }
        return physicalPortName.substring(physicalPortName.lastIndexOf('-') + 1);
    }

    /**
     * Ids of the line mode profiles of type SYS, in list order.
     */
    public List<Integer> getSupportedProfilesFromDeviceCapabilityConfig(Config deviceCapConfig) {
        return profileIds(deviceCapConfig, profile -> SYS_PROFILE.equals(profileType(profile)));
    }

    /**
     * Ids of the line mode profiles of type CI, in list order.
     */
    public List<Integer> getSupportedCIProfilesFromDeviceCapabilityConfig(Config deviceCapConfig) {
        return profileIds(deviceCapConfig, profile -> CI_PROFILE.equals(profileType(profile)));
    }

    /**
     * channels.txStep; a missing path throws ConfigException.
     */
    public String getChannelsTxStepFromDeviceCapabilityConfig(Config deviceCapConfig) {
        return deviceCapConfig.getString("channels.txStep");
    }

    /**
     * channels.txBand; a missing path throws ConfigException.
     */
    public String getChannelsTxBandFromDeviceCapabilityConfig(Config deviceCapConfig) {
        return deviceCapConfig.getString("channels.txBand");
    }

    /**
     * channels.rxBand; a missing path throws ConfigException.
     */
    public String getChannelsRxBandFromDeviceCapabilityConfig(Config deviceCapConfig) {
        return deviceCapConfig.getString("channels.rxBand");
    }

    /**
     * Ids of the line mode profiles with base = true, in list order.
     */
    public List<Integer> getSupportedBaseProfilesFromDeviceCapabilityConfig(Config deviceCapConfig) {
        return profileIds(deviceCapConfig, profile -> profile.hasPath("base") && profile.getBoolean("base"));
    }

    /**
     * Baud rates of the profile with the given id; empty when the id or its baudRates is absent.
     */
    public List<String> getSupportedBaudRateForProfileFromDeviceCapabilityConfig(Config deviceCapConfig,
                                                                                int baseProfileId) {
        Config profile = findProfile(deviceCapConfig, baseProfileId);
        if (profile == null || !profile.hasPath("baudRates")) {
            return new ArrayList<>();
        }
        return new ArrayList<>(profile.getStringList("baudRates"));
    }

    /**
     * Type of the profile, upper-cased ("SYS" or "CI"); "SYS" without config, profile or type.
     */
    public String getProfileTypeByProfileID(int lineModeProfileId, Config deviceCapConfig) {
        Config profile = (deviceCapConfig == null) ? null : findProfile(deviceCapConfig, lineModeProfileId);
        return (profile == null) ? SYS_PROFILE : profileType(profile);
    }

    /**
     * The smallest multiple of 12.5 GHz not below the baud rate in GBd ("63.1" gives ["75"], "31.6"
     * gives ["37.5"]); a trailing unit such as "GBd" is ignored. Empty when null or unparsable.
     */
    public List<String> getDefaultPreferredSlotWidth(String baudRate) {
        List<String> slotWidths = new ArrayList<>();
        Matcher matcher = (baudRate == null) ? null : BAUD_RATE.matcher(baudRate);
        if (matcher == null || !matcher.matches()) {
            return slotWidths;
        }
        BigDecimal rate = new BigDecimal(matcher.group(1));
        if (rate.signum() > 0) {
            BigDecimal width = rate.divide(SLOT_WIDTH_STEP, 0, RoundingMode.CEILING).multiply(SLOT_WIDTH_STEP);
            slotWidths.add(width.stripTrailingZeros().toPlainString());
        }
        return slotWidths;
    }

    /**
     * Text after the last '-' ("1-2-C4" gives "C4"); null when the name is null or has no '-'.
     */
    public String extractClientPortSuffix(String physicalPortName) {
        if (physicalPortName == null || physicalPortName.indexOf('-') < 0) {
            return null;
        }
        return physicalPortName.substring(physicalPortName.lastIndexOf('-') + 1);
    }

    /**
     * Distinct names of the parameters that apply to the signal type; never null.
     */
    public List<String> getLambdaSplitPortConfigurationParameterNames(LambdaSplitPortConfigurationCriteria criteria,
                                                                      ProvisionableSignalType signalType) {
        return applicableParameters(criteria, signalType).stream()
                .map(LambdaSplitPortConfigurationCriteria.Parameter::getName)
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * Value of the first applying parameter with that name; null when there is none or it has no
     * static value.
     */
    public String getStaticLambdaSplitPortParameterValue(LambdaSplitPortConfigurationCriteria criteria,
                                                         ProvisionableSignalType signalType, String parameterName) {
        return applicableParameters(criteria, signalType).stream()
                .filter(p -> Objects.equals(parameterName, p.getName()))
                .findFirst()
                .map(LambdaSplitPortConfigurationCriteria.Parameter::getValue)
                .orElse(null);
    }

    /**
     * The context dynamic parameters are resolved from; null line ports become an empty list.
     */
    public LambdaSplitParameterResolutionContext buildLambdaSplitParameterResolutionContext(
            String physicalPortName, ProvisionableSignalType signalType, String clientPortSuffix,
            List<String> linePorts, String linePortNamePrefix) {
        logger.debug("Lambda split context of {} ({}): suffix {}, line ports {}, prefix {}", physicalPortName,
                signalType, clientPortSuffix, linePorts, linePortNamePrefix);
        return new LambdaSplitParameterResolutionContext(clientPortSuffix, linePorts, linePortNamePrefix);
    }

    /**
     * "linePort": prefix-firstLinePort ("1-2" and "L1" give "1-2-L1"), null without line ports;
     * "clientPort": the client port suffix; "linePortCount": the number of line ports. Other names
     * give null.
     */
    public String resolveDynamicLambdaSplitPortParameterValue(String parameterName,
                                                             LambdaSplitParameterResolutionContext context) {
        if (parameterName == null || context == null) {
            return null;
        }
        List<String> linePorts = context.getLinePorts();
        switch (parameterName) {
            case "linePort":
                return linePorts.isEmpty() ? null : context.getLinePortNamePrefix() + "-" + linePorts.get(0);
            case "clientPort":
                return context.getClientPortSuffix();
            case "linePortCount":
                return String.valueOf(linePorts.size());
            default:
                return null;
        }
    }

    /**
     * True when some applying parameter has a static value and the port parameters hold that same
     * value for every applying parameter with one.
     */
    public boolean isLambdaSplitPortMatchByParameter(LambdaSplitPortConfigurationCriteria criteria,
                                                     ProvisionableSignalType signalType,
                                                     Map<String, String> portParameters) {
        if (portParameters == null) {
            return false;
        }
        List<LambdaSplitPortConfigurationCriteria.Parameter> staticParameters =
                applicableParameters(criteria, signalType).stream()
                        .filter(p -> p.getName() != null && p.getValue() != null)
                        .collect(Collectors.toList());
        return !staticParameters.isEmpty() && staticParameters.stream()
                .allMatch(p -> p.getValue().equals(portParameters.get(p.getName())));
    }

    public boolean containsPortCriteria(PortGroupDescription portGroups, PortGroupCriterion criterion) {
        return portGroups != null && portGroups.portGroupCriteria != null
                && portGroups.portGroupCriteria.contains(criterion);
    }

    /**
     * True when the card's high speed port rates include the signal type.
     */
    public boolean doesCardSupportRate(CardDescription cardDescription, ProvisionableSignalType signalType) {
        return cardDescription != null && cardDescription.getPortsDescription() != null
                && cardDescription.getPortsDescription().highSpeedPortRates != null
                && cardDescription.getPortsDescription().highSpeedPortRates.contains(signalType);
    }

    public boolean isSignalTypeOTSiG(String signalType) {
        return ProvisionableSignalType.SignalType_OTSiG.toEffectiveRate().equalsIgnoreCase(signalType);
    }

    /**
     * Matcher of the whole name, or null when the name or pattern is missing, the pattern is
     * invalid (logged) or the name does not match.
     */
    private Matcher fullMatch(String name, String capture) {
        if (name == null || !StringUtils.hasLength(capture)) {
            return null;
        }
        try {
            Matcher matcher = Pattern.compile(capture).matcher(name);
            return matcher.matches() ? matcher : null;
        } catch (PatternSyntaxException e) {
            logger.error("Invalid capture pattern {}", capture, e);
            return null;
        }
    }

    private String substituteGroups(Matcher matcher, String replace) {
        String name = replace;
        for (int i = matcher.groupCount(); i >= 1; i--) {
            String group = matcher.group(i);
            name = name.replace("$" + i, (group != null) ? group : "");
        }
        return name;
    }

    /**
     * Names for n = from .. to; empty when a pattern is missing or the name does not match.
     */
    private List<String> numberedNames(String name, String capture, String replace, int from, int to) {
        List<String> names = new ArrayList<>();
        String base = generateAndGetNameByPatternMatching(name, capture, replace);
        if (base == null) {
            return names;
        }
        for (int n = from; n <= to; n++) {
            names.add(base.replace("{n}", String.valueOf(n)));
        }
        return names;
    }

    private List<LambdaSplitPortConfigurationCriteria.Parameter> applicableParameters(
            LambdaSplitPortConfigurationCriteria criteria, ProvisionableSignalType signalType) {
        if (criteria == null) {
            return Collections.emptyList();
        }
        return criteria.getParameters().stream()
                .filter(p -> CollectionUtils.isEmpty(p.getSignalTypes())
                        || (signalType != null && p.getSignalTypes().contains(signalType)))
                .collect(Collectors.toList());
    }

    private List<? extends Config> lineModeProfiles(Config deviceCapConfig) {
        return deviceCapConfig.hasPath(LINE_MODE_PROFILES)
                ? deviceCapConfig.getConfigList(LINE_MODE_PROFILES) : Collections.emptyList();
    }

    private List<Integer> profileIds(Config deviceCapConfig, Predicate<Config> filter) {
        List<Integer> ids = new ArrayList<>();
        for (Config profile : lineModeProfiles(deviceCapConfig)) {
            if (profile.hasPath("id") && filter.test(profile)) {
                ids.add(profile.getInt("id"));
            }
        }
        return ids;
    }

    private Config findProfile(Config deviceCapConfig, int profileId) {
        for (Config profile : lineModeProfiles(deviceCapConfig)) {
            if (profile.hasPath("id") && profile.getInt("id") == profileId) {
                return profile;
            }
        }
        return null;
    }

    /**
     * A profile without type counts as SYS, as in getProfileTypeByProfileID.
     */
    private String profileType(Config profile) {
        return profile.hasPath("type") ? profile.getString("type").toUpperCase(Locale.ROOT) : SYS_PROFILE;
    }
}
