/*
 * Holds the status of a reply, filled by Gson from JSON or built on the device for a local
 * failure. The code and the successful flag are independent. isOk tests only the code, so code 0
 * with successful false is the "error with message" case, and callers need both to recognise a
 * plain success. The message for the user comes from errorMsg when it is non-empty, otherwise from
 * text. The macro hash can be cleared once it has been used.
 */
package de.dravirix.app.model;

/**
 * The "status" object of a server reply, read by Gson. JSON keys: code, successful, text,
 * errorMsg, httpUrl, macroHash, recreate.
 * <p>
 * Codes: 0 ok (an error with message when not successful), 1 error, 2 repeatable error (show the
 * message, then go on), 3 redirect to httpUrl or to the routing list, 4 login required, 5
 * maintenance, 6 capacity control (show template and model), 7 renew the waiting-room token, 8
 * reinitialize (routing list).
 */
public class ResponseStatus {

    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int REPEATABLE_ERROR = 2;
    public static final int REDIRECT = 3;
    public static final int LOGIN_REQUIRED = 4;
    public static final int MAINTENANCE = 5;
    public static final int CAPACITY_CONTROL = 6;
    public static final int RENEW_TOKEN = 7;
    public static final int REINITIALIZE = 8;

    /**
     * Left at 0 (OK) when the JSON has no code, so a reply without a code reads as ok.
     */
    private int code;
    /** A reply without this key counts as successful. */
    private boolean successful = true;
    private String text;
    private String errorMsg;
    private String httpUrl;
    private String macroHash;
    private Boolean recreate;

    /**
     * Gson uses this no-argument constructor when it exists, which keeps the default true of
     * successful for replies that omit that key.
     */
    public ResponseStatus() {
    }

    /**
     * A status made on the device for a failure that has no server reply; it is never successful.
     */
    public ResponseStatus(int code, String text, String errorMsg) {
        this.code = code;
        this.text = text;
        this.errorMsg = errorMsg;
        // Set explicitly, overriding the field default of true.
        this.successful = false;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A reply with code 0 and successful false is ok here yet still an error, so check
     * isSuccessful as well.
     */
    public boolean isOk() {
        return code == OK;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getText() {
        return text;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean hasErrorMsg() {
        // An empty string counts as no message, so ServerResponseException.getErrorMsg falls back
        // to the text for "".
        return errorMsg != null && !errorMsg.isEmpty();
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public String getMacroHash() {
        return macroHash;
    }

    public void resetMacroHash() {
        macroHash = null;
    }

    /**
     * True when the device context has to be created again; null when the server did not say.
     */
    public Boolean getRecreate() {
        return recreate;
    }

    @Override
    public String toString() {
        // Prints every field, the nullable recreate flag as null when it is absent.
        return "ResponseStatus{code=" + code + ", successful=" + successful + ", text='" + text + "', errorMsg='" + errorMsg
                + "', httpUrl='" + httpUrl + "', macroHash='" + macroHash + "', recreate=" + recreate + "}";
    }
}
