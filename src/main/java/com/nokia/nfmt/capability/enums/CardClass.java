package com.nokia.nfmt.capability.enums;

/**
 * Class of a card; amplifier and filter classes select their termination rows by port capture pattern.
 */
public enum CardClass {
    Transponder, Muxponder, LineAmplifier, Filter, Filter_FSM, FilterAmplifier, Mesh
}
