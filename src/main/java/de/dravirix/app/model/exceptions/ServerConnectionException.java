/*
 * Describes a request that failed, by url, HTTP code and retry wait. The constructors cover an
 * HTTP error with a retry-after value, an HTTP error with its own message, and a failure before
 * any reply, which gets code 0. isErrorDoRetry and isHttpNoRetry sort codes into "retry later" and
 * "do not retry". Code 0 and 5xx codes other than 503 fall into neither group.
 */
package de.dravirix.app.model.exceptions;

import java.net.HttpURLConnection;

/**
 * A request that got no usable reply: an HTTP error code, or a failure before any reply.
 */
public class ServerConnectionException extends Exception {

    /**
     * Not among the HttpURLConnection constants, so it is declared here.
     */
    private static final int HTTP_TOO_MANY_REQUESTS = 429;

    private final String url;
    private final int httpCode;
    /** seconds to wait before a retry, -1 if unknown */
    private final int retryAfter;

    /**
     * An HTTP error with the time to wait before a retry, in seconds.
     */
    public ServerConnectionException(String url, int httpCode, int retryAfter) {
        super("HTTP " + httpCode + " " + url);
        this.url = url;
        this.httpCode = httpCode;
        this.retryAfter = retryAfter;
    }

    public ServerConnectionException(String url, int httpCode, String message) {
        // Without a message, the text falls back to "HTTP <code> <url>", the same form as the
        // retry-after constructor.
        super(message != null ? message : "HTTP " + httpCode + " " + url);
        this.url = url;
        this.httpCode = httpCode;
        this.retryAfter = -1;
    }

    /**
     * A failure before or while reading the reply.
     */
    public ServerConnectionException(String url, Throwable cause, String message) {
        // Without a message, the cause's message is used, and when both are null the exception
        // message is null.
        super(message != null ? message : (cause != null ? cause.getMessage() : null), cause);
        this.url = url;
        // Code 0 means no HTTP status, so both retry tests below are false for such failures.
        this.httpCode = 0;
        this.retryAfter = -1;
    }

    /**
     * True for the codes by which a server asks to come back later (503, 429); their Retry-After
     * header says when.
     */
    public static boolean isErrorDoRetry(int httpCode) {
        return httpCode == HttpURLConnection.HTTP_UNAVAILABLE || httpCode == HTTP_TOO_MANY_REQUESTS;
    }

    public boolean isErrorDoRetry() {
        return isErrorDoRetry(httpCode);
    }

    /**
     * True for client errors (4xx), where the same request would fail again.
     */
    public boolean isHttpNoRetry() {
        // 429 is in the 4xx range but is excluded, so it counts as retry later; for example 404
        // gives true, 429 false and 503 false.
        return httpCode >= 400 && httpCode < 500 && !isErrorDoRetry();
    }

    public String getUrl() {
        return url;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public int getRetryAfter() {
        return retryAfter;
    }
}
