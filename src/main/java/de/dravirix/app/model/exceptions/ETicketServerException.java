/*
 * Reports a failed e-ticket HTTP call. The message is built from code and url, and the parsed
 * error body, which may be absent, is kept for getData.
 */
package de.dravirix.app.model.exceptions;

import java.util.Map;

/**
 * An HTTP error from the e-ticket service, with the JSON body of the error reply if it could be
 * read (keys applicationMessage and consumerMessage).
 */
public class ETicketServerException extends Exception {

    private final int httpCode;
    private final String url;
    /**
     * May be null when the error body could not be read, so check it before looking up
     * applicationMessage or consumerMessage.
     */
    private final Map<String, Object> data;

    public ETicketServerException(int httpCode, String url, Map<String, Object> data) {
        super("HTTP " + httpCode + " " + url);
        this.httpCode = httpCode;
        this.url = url;
        this.data = data;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
