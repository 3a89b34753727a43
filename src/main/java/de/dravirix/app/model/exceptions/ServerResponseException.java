/*
 * Keeps the status, the url, the reply data and an optional retry action. Only subclasses can set
 * the retry action, through the protected constructor. getErrorMsg picks the message for the user
 * from the status. fromDataRequest is the one mutable field and is set after construction by
 * whoever throws the exception.
 */
package de.dravirix.app.model.exceptions;

import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;

import java.util.Map;

/**
 * A server reply whose status is not a plain success. It carries the status, the url that was
 * loaded (or the one to go to) and the data of the reply.
 */
public class ServerResponseException extends Exception {

    private final ResponseStatus status;
    private final String url;
    private final Map<String, Object> data;
    private final CallbackFunctionalInterface retryAction;
    /**
     * False until setFromDataRequest is called; it is the only field not fixed at construction.
     */
    private boolean fromDataRequest;

    public ServerResponseException(ResponseStatus status, String url, Map<String, Object> data) {
        // The public form always has a null retry action.
        this(status, url, null, data);
    }

    protected ServerResponseException(ResponseStatus status, String url, CallbackFunctionalInterface retryAction,
                                      Map<String, Object> data) {
        // Uses ResponseStatus.toString, so the exception message lists every status field.
        super("status " + status + ", url " + url);
        this.status = status;
        this.url = url;
        this.retryAction = retryAction;
        this.data = data;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * What to run once the user confirmed the message, or null.
     */
    public CallbackFunctionalInterface getRetryAction() {
        return retryAction;
    }

    /**
     * The message for the user: the status error message, else the status text.
     */
    public String getErrorMsg() {
        if (status == null) {
            return null;
        }
        // With errorMsg "" and text "Sold out" the result is "Sold out", because an empty message
        // counts as none.
        return status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
    }

    /**
     * True when the reply answered a data request rather than a section request.
     */
    public boolean isFromDataRequest() {
        return fromDataRequest;
    }

    public void setFromDataRequest(boolean fromDataRequest) {
        this.fromDataRequest = fromDataRequest;
    }
}
