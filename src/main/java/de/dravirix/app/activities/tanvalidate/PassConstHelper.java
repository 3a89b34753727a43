/*
 * String keys shared by the TAN validation screens; the private constructor prevents instances.
 */
package de.dravirix.app.activities.tanvalidate;

/**
 * Keys of the "tan validate page" model (copied into the intent extras) and of the fragment
 * arguments.
 */
public final class PassConstHelper {

    public static final String PassPhoneNo = "passPhoneNo";
    public static final String TdlEventID = "tdlEventId";
    public static final String TanId = "tanId";

    private PassConstHelper() {
    }
}
