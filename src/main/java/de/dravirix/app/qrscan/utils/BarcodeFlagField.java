/*
 * Each constant owns one bit, so a flag value is the sum of its constants: 33 asks for the name
 * (1) and the seat (32).
 */
package de.dravirix.app.qrscan.utils;

/**
 * The bits of the flag field of a check-in code. A set bit asks for that part of the visitor
 * data.
 */
public enum BarcodeFlagField {
    CheckName(1),
    CheckAddress(2),
    CheckPhone(4),
    CheckEmail(8),
    PhoneSMSValidate(16),
    CheckSeat(32),
    CheckTicketNumber(64);

    private final int flagValue;

    BarcodeFlagField(int flagValue) {
        this.flagValue = flagValue;
    }

    public int getFlagValue() {
        return flagValue;
    }

    /**
     * Takes the long flags read from the code. Bits outside this constant's own, such as 128, do
     * not affect the result.
     */
    public boolean isSet(long flags) {
        return (flags & flagValue) != 0;
    }
}
