package com.nokia.nfmt.capability.enums;

/**
 * Signal types a port can be provisioned with, each with its effective rate name.
 */
public enum ProvisionableSignalType {
    notMeaningful("notMeaningful"),
    SignalType_OTSi("OTSi"),
    SignalType_OTSiG("OTSiG"),
    SignalType_OCH("OCH"),
    SignalType_OTU4("OTU4"),
    SignalType_OTUC2("OTUC2"),
    SignalType_100GbE("100GBE"),
    SignalType_10GbE("10GBE");

    private final String effectiveRate;

    ProvisionableSignalType(String effectiveRate) {
        this.effectiveRate = effectiveRate;
    }

    public String toEffectiveRate() {
        return effectiveRate;
    }

    /**
     * The signal type whose effective rate name equals the given one, ignoring case; any other
     * name, null included, gives notMeaningful.
     */
    public static ProvisionableSignalType fromEffectiveRate(String effectiveRate) {
        for (ProvisionableSignalType signalType : values()) {
            if (signalType.effectiveRate.equalsIgnoreCase(effectiveRate)) {
                return signalType;
            }
        }
        return notMeaningful;
    }
}
