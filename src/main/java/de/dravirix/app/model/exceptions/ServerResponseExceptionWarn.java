/*
 * Adds an optional request JSON to ServerResponseException and marks the exception with
 * ExceptionWarn. Every public constructor fills at most one of retry action and json and passes
 * through the private constructor. So an instance never has both, and one made from status, url
 * and data alone has neither.
 */
package de.dravirix.app.model.exceptions;

import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;

import java.util.Map;

/**
 * A server reply the app handles as a warning: an unsuccessful ok, a repeatable error, a login
 * request or a token renewal. It may carry the action to run once the user confirmed, and the
 * JSON body of the request, so that the request can be sent again.
 */
public class ServerResponseExceptionWarn extends ServerResponseException implements ExceptionWarn {

    /**
     * Null unless the exception was built with the json constructor.
     */
    private final String json;

    public ServerResponseExceptionWarn(ResponseStatus status, String url, Map<String, Object> data) {
        this(status, url, null, null, data);
    }

    public ServerResponseExceptionWarn(ResponseStatus status, String url, CallbackFunctionalInterface retryAction,
                                       Map<String, Object> data) {
        this(status, url, retryAction, null, data);
    }

    public ServerResponseExceptionWarn(ResponseStatus status, String url, String json, Map<String, Object> data) {
        this(status, url, null, json, data);
    }

    /**
     * The single place where the fields are set, shared by all public constructors.
     */
    private ServerResponseExceptionWarn(ResponseStatus status, String url, CallbackFunctionalInterface retryAction,
                                        String json, Map<String, Object> data) {
        super(status, url, retryAction, data);
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
