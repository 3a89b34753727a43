/*
 * Value object for one A/B test assignment. Two instances are equal when name and variant are both
 * equal, nulls allowed, and hashCode agrees with that, so instances work as set members and map
 * keys.
 */
package de.dravirix.app.services.abtest;

import java.util.Objects;

/**
 * An A/B test the device takes part in: the experiment name and the variant it was given.
 */
public class Experiment {

    private final String name;
    private final String variant;

    public Experiment(String name, String variant) {
        this.name = name;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Experiment)) {
            return false;
        }
        Experiment other = (Experiment) o;
        return Objects.equals(name, other.name) && Objects.equals(variant, other.variant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, variant);
    }

    @Override
    public String toString() {
        // Joins name and variant with an underscore, for example "checkout_B"; a null part prints
        // as "null".
        return name + "_" + variant;
    }
}
