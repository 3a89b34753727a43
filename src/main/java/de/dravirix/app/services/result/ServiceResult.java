/*
 * Immutable pair of a code and a server message. The constructor accepts any int, so a code other
 * than CODE_OK, CODE_ERROR or CODE_FATAL passes through unchecked, and msg may be null.
 */
package de.dravirix.app.services.result;

/**
 * Outcome of a user service call (login, logout, user data): a code and the server's message.
 */
public class ServiceResult {

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;
    public static final int CODE_FATAL = 2;

    private final int code;
    private final String msg;

    public ServiceResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ServiceResult{" + code + ", " + msg + "}";
    }
}
