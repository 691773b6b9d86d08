/*
 * Holds G.709 (2009) timeslot data keyed by server layer rate, filled by Jackson from field names.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.HashMap;

/**
 * G.709 (2009) timeslot data per server layer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class G709_2009_Standard {
    /**
     * Keys are LayerRate constant names as written in the file, such as odu4, so lookups take the
     * enum and not its OTN value.
     */
    private HashMap<LayerRate, ServerLayerData> serverLayers;

    public HashMap<LayerRate, ServerLayerData> getServerLayers() {
        return serverLayers;
    }
}
