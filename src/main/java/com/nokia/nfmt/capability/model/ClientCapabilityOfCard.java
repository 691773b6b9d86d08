/*
 * Serves as a plain mutable holder that gathers a card's client capability in one object, filled
 * through setters and read back through getters. It carries no binding annotations and computes
 * nothing. Each of its three Spring MultiValueMaps groups termination rows under a provisionable
 * signal type, so one signal type can map to several rows.
 */
package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.enums.ProvisionableSignalType;

import java.util.List;

import org.springframework.util.MultiValueMap;

/**
 * The client capability of a card in one object: the card, its high speed, low speed and pool
 * termination capability rows, and its TP pool groups.
 */
public class ClientCapabilityOfCard {
    /**
     * The card is held untyped, as any Object the caller sets.
     */
    private Object card;
    /**
     * The map maps each signal type to a list of rows rather than a single row.
     */
    private MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> highSpeedPortTerminationCapability;
    private MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> lowSpeedPortTerminationCapability;
    private MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> poolPortTerminationCapability;
    /**
     * Null until setTpPoolGroups is called.
     */
    private List<TPPoolGroup> tpPoolGroups;

    public Object getCard() {
        return card;
    }

    public void setCard(Object card) {
        this.card = card;
    }

    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getHighSpeedPortTerminationCapability() {
        return highSpeedPortTerminationCapability;
    }

    /**
     * The given map itself is stored, not a copy, so later changes by the caller show through the
     * getter.
     */
    public void setHighSpeedPortTerminationCapability(MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capability) {
        this.highSpeedPortTerminationCapability = capability;
    }

    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getLowSpeedPortTerminationCapability() {
        return lowSpeedPortTerminationCapability;
    }

    public void setLowSpeedPortTerminationCapability(MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capability) {
        this.lowSpeedPortTerminationCapability = capability;
    }

    public MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> getPoolPortTerminationCapability() {
        return poolPortTerminationCapability;
    }

    public void setPoolPortTerminationCapability(MultiValueMap<ProvisionableSignalType, LayerTerminationCapability> capability) {
        this.poolPortTerminationCapability = capability;
    }

    public List<TPPoolGroup> getTpPoolGroups() {
        return tpPoolGroups;
    }

    public void setTpPoolGroups(List<TPPoolGroup> tpPoolGroups) {
        this.tpPoolGroups = tpPoolGroups;
    }
}
