/*
 * Carries the same data as ServerConnectionException but is marked with ExceptionWarn. Only the
 * retry-after and cause forms are offered, not the HTTP form with its own message.
 */
package de.dravirix.app.model.exceptions;

/**
 * A connection problem that is expected to pass, such as a timeout or a reply without content.
 */
public class ServerConnectionExceptionWarn extends ServerConnectionException implements ExceptionWarn {

    public ServerConnectionExceptionWarn(String url, int httpCode, int retryAfter) {
        super(url, httpCode, retryAfter);
    }

    public ServerConnectionExceptionWarn(String url, Throwable cause, String message) {
        super(url, cause, message);
    }
}
