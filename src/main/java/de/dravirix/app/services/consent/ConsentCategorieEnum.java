/*
 * Decodes a long bit mask into the set of consent-bound tools by testing each constant's bit in
 * declaration order.
 */
package de.dravirix.app.services.consent;

import java.util.EnumSet;

/**
 * The tracking and reporting tools whose use depends on consent, each with its bit in the masks
 * that assign the tools to a consent group.
 */
public enum ConsentCategorieEnum {
    FirebaseCrashlytics(2L),
    FirebaseAnalytics(8L),
    FirebaseMarketing(16L),
    Adjust(32L),
    Facebook(64L);

    private final long bit;

    ConsentCategorieEnum(long bit) {
        this.bit = bit;
    }

    /**
     * The tools whose bit is set in mask; 6 gives FirebaseCrashlytics, 56 the analytics, marketing
     * and attribution tools, 64 Facebook.
     */
    public static EnumSet<ConsentCategorieEnum> getCategorieSet(long mask) {
        EnumSet<ConsentCategorieEnum> set = EnumSet.noneOf(ConsentCategorieEnum.class);
        for (ConsentCategorieEnum value : values()) {
            // Bits 1 and 4 belong to no tool and are ignored, and 0 yields an empty set. Example:
            // 40 is 32 + 8, giving FirebaseAnalytics and Adjust.
            if ((mask & value.bit) != 0) {
                set.add(value);
            }
        }
        return set;
    }
}
