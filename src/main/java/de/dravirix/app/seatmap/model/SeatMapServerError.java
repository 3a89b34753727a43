/*
 * Maps the numeric error of a seat map answer to a constant. fromCode scans every constant and
 * falls back to UNKNOWN, so any code other than 403 or 404 becomes UNKNOWN.
 */
package de.dravirix.app.seatmap.model;

/**
 * Error a seat map answer reports in its "error" field.
 */
public enum SeatMapServerError {
    UNKNOWN(-1),
    ACCESS_DENIED(403),
    NOT_FOUND(404);

    private final int code;

    SeatMapServerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static SeatMapServerError fromCode(int code) {
        for (SeatMapServerError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNKNOWN;
    }
}
