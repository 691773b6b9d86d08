package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nokia.nfmt.capability.enums.ProvisionableSignalType;

import java.util.Collections;
import java.util.List;

/**
 * Which client ports can be lambda split, by port suffix, and the parameters a split port is
 * configured with. A parameter with a value is static; one without is resolved from the port.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LambdaSplitPortConfigurationCriteria {
    private List<String> supportedPorts;
    private List<Parameter> parameters;

    /**
     * True when the client port suffix, e.g. "C1", is listed in supportedPorts (exact match).
     */
    public boolean isSupportedPort(String suffix) {
        return suffix != null && supportedPorts != null && supportedPorts.contains(suffix);
    }

    /**
     * The configured parameters in file order; never null.
     */
    public List<Parameter> getParameters() {
        return (parameters == null) ? Collections.emptyList() : parameters;
    }

    /**
     * One configuration parameter. Without signalTypes (null or empty) it applies to every
     * signal type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    public static class Parameter {
        private String name;
        private String value;
        private List<ProvisionableSignalType> signalTypes;

        public String getName() {
            return name;
        }

        /**
         * The static value, or null when the value is resolved dynamically.
         */
        public String getValue() {
            return value;
        }

        public List<ProvisionableSignalType> getSignalTypes() {
            return signalTypes;
        }
    }
}
