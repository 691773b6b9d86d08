package com.nokia.nfmt.capability.enums;

/**
 * Layer rates, named as they are written in card descriptions. Each carries its OTN database
 * value; 0 is unknown.
 */
public enum LayerRate {
    unknown(0),
    ops(1),
    och(2),
    otsi(3),
    otsig(4),
    oms(5),
    ots(6),
    otu4(10),
    otuc2(11),
    odu4(20),
    oduc2(21),
    odu2(22),
    odu2e(23),
    odu1(24),
    odu0(25),
    oduflex(26),
    gbe10(30),
    gbe100(31);

    private final int otnDbValue;

    LayerRate(int otnDbValue) {
        this.otnDbValue = otnDbValue;
    }

    public int getOtnDbValue() {
        return otnDbValue;
    }

    /**
     * The rate with this OTN database value, or unknown when there is none.
     */
    public static LayerRate fromValue(short value) {
        for (LayerRate rate : values()) {
            if (rate.otnDbValue == value) {
                return rate;
            }
        }
        return unknown;
    }
}
