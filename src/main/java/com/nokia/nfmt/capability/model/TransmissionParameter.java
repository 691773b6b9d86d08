/*
 * Holds one parameter name that Jackson fills straight from the field, with getters, setters and
 * unknown keys ignored, so that instances work as set or map keys by name and print as that name.
 */
package com.nokia.nfmt.capability.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * A transmission or power parameter, known by its name. Two are equal when their names are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TransmissionParameter {
    public String parameter;

    @Override
    public boolean equals(Object o) {
        // The instanceof test also accepts subclasses. Two instances that both have a null name
        // are equal.
        return (o instanceof TransmissionParameter) && Objects.equals(parameter, ((TransmissionParameter) o).parameter);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(parameter);
    }

    @Override
    public String toString() {
        // Gives null while no name has been read.
        return parameter;
    }
}
