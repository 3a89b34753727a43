/*
 * Parses the raw text once, in the constructor, into fields that the getters then return. If any
 * rule is broken, valid stays false and the fields not yet read keep their defaults.
 */
package de.dravirix.app.qrscan.utils;

import de.dravirix.app.utils.Log;

/**
 * Reads a check-in code of six fields separated by "|":
 * type ("T" ticket at the event, "F" data entry), flags, entry flags, event id, block
 * identification and location, e.g. "T|255|1|12345-5678789|BLOCK A|4711".
 */
public class QrBarcodeHelper {
    private static final String TAG = QrBarcodeHelper.class.getSimpleName();
    private static final int FIELD_COUNT = 6;

    private final String rawQrCode;
    private String type;
    private long flags;
    private long entryFlags;
    private String eventId;
    private String blockIdentification;
    private String location;
    /**
     * Set last, only after every field has parsed, so it is true only for a fully read code.
     */
    private boolean valid = false;

    public QrBarcodeHelper(String rawQrCode) {
        this.rawQrCode = rawQrCode;
        if (rawQrCode == null) {
            return;
        }
        // A limit of -1 keeps trailing empty fields: "T|1|0|e|b|" gives 6 fields with an empty
        // location, not 5.
        String[] fields = rawQrCode.split("\\|", -1);
        // A wrong field count, or a type other than T or F, stops parsing before any field is set.
        if (fields.length != FIELD_COUNT || !("T".equals(fields[0]) || "F".equals(fields[0]))) {
            return;
        }
        try {
            type = fields[0];
            // The flag fields may have spaces around them. The text fields are kept untrimmed.
            flags = Long.parseLong(fields[1].trim());
            entryFlags = Long.parseLong(fields[2].trim());
            eventId = fields[3];
            blockIdentification = fields[4];
            location = fields[5];
            valid = true;
        } catch (NumberFormatException e) {
            Log.w(TAG, "flags of '" + rawQrCode + "'", e);
        }
    }

    public boolean isValid() {
        return valid;
    }

    public String getRawQrCode() {
        return rawQrCode;
    }

    /**
     * False for a data entry code, and for a code that failed before the type was set.
     */
    public boolean isTicketCode() {
        return "T".equals(type);
    }

    public long getFlags() {
        return flags;
    }

    public long getEntryFlags() {
        return entryFlags;
    }

    /**
     * Checks valid first, because a failed parse can leave flags set: for "T|7|x|e|b|l", flags
     * becomes 7 before the entry flags fail to parse.
     */
    public boolean isFlagSet(BarcodeFlagField field) {
        return valid && field.isSet(flags);
    }

    public String getEventId() {
        return eventId;
    }

    public String getBlockIdentification() {
        return blockIdentification;
    }

    public String getLocation() {
        return location;
    }
}
