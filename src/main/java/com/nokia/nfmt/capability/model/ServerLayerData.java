package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.List;

/**
 * Timeslot data of one server layer. containers and containerTPRates are parallel lists: the
 * container at an index carries the TP rate at the same index.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ServerLayerData {
    private List<LayerRate> ctpRateTS;
    private List<LayerRate> containers;
    private List<LayerRate> containerTPRates;
    private List<LayerRate> hiddenClientLayers;
    private LayerRate lowestGranularity;

    public List<LayerRate> getCtpRateTS() {
        return ctpRateTS;
    }

    public List<LayerRate> getContainers() {
        return containers;
    }

    public List<LayerRate> getContainerTPRates() {
        return containerTPRates;
    }

    public List<LayerRate> getHiddenClientLayers() {
        return hiddenClientLayers;
    }

    public LayerRate getLowestGranularity() {
        return lowestGranularity;
    }
}
