/*
 * Turns sets of consent groups into comma separated name strings, either the groups given or the
 * ones left out.
 */
package de.dravirix.app.services.consent;

import java.util.EnumSet;

/**
 * The consent groups a user can agree to.
 */
public enum ConsentEnum {
    ESSENTIAL,
    FUNCTIONAL,
    MARKETING;

    /**
     * The names of the given groups, comma separated, for example "ESSENTIAL,FUNCTIONAL".
     */
    public static String enumSetValuesAsString(EnumSet<ConsentEnum> consents) {
        StringBuilder builder = new StringBuilder();
        // EnumSet iterates in declaration order, so names always appear as ESSENTIAL, FUNCTIONAL,
        // MARKETING; an empty set gives an empty string.
        for (ConsentEnum consent : consents) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(consent.name());
        }
        return builder.toString();
    }

    /**
     * The names of the groups not in the given set, comma separated.
     */
    public static String negativeEnumSetAsString(EnumSet<ConsentEnum> consents) {
        // Example: {FUNCTIONAL} gives "ESSENTIAL,MARKETING", and a set holding all three gives an
        // empty string.
        return enumSetValuesAsString(EnumSet.complementOf(consents));
    }
}
