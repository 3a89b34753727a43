/*
 * Decodes a bit mask of preselected consent groups into an EnumSet, testing bits 1, 2 and 4 in
 * declaration order.
 */
package de.dravirix.app.services.consent;

import java.util.EnumSet;

/**
 * The consent groups that start switched on before the user decides, as a bit mask.
 */
public enum PreSelectionConsentEnum {
    ESSENTIAL(1L),
    FUNCTIONAL(2L),
    MARKETING(4L);

    private final long bit;

    PreSelectionConsentEnum(long bit) {
        this.bit = bit;
    }

    /**
     * The groups whose bit is set in mask; 2 gives FUNCTIONAL.
     */
    public static EnumSet<PreSelectionConsentEnum> getConsentSet(long mask) {
        EnumSet<PreSelectionConsentEnum> set = EnumSet.noneOf(PreSelectionConsentEnum.class);
        for (PreSelectionConsentEnum value : values()) {
            // Other bits are ignored. Example: 5 is 4 + 1, giving ESSENTIAL and MARKETING; 7 gives
            // all three and 0 none.
            if ((mask & value.bit) != 0) {
                set.add(value);
            }
        }
        return set;
    }
}
