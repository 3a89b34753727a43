/*
 * Checked exception carrying an ErrorType and the url concerned, so a handler can tell, for
 * example, a user cancel from a network error without parsing the message. toString joins type,
 * message and url into one line for logs.
 */
package de.dravirix.app.services.queueit;

/**
 * A request could not pass its Queue-it waiting room.
 */
public class QueueItException extends Exception {

    public enum ErrorType {
        DuplicateUrl,
        UserCancel,
        NetworkError,
        ConfigurationError,
        Unknown
    }

    private final ErrorType errorType;
    private final String url;

    public QueueItException(String message, ErrorType errorType, String url) {
        super(message);
        this.errorType = errorType;
        this.url = url;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "QueueItException{" + errorType + ", " + getMessage() + ", url=" + url + "}";
    }
}
