/*
 * Checked exception whose message is "OAuth " plus the type name, for example "OAuth
 * UserCanceled"; callers branch on getExceptionType.
 */
package de.dravirix.app.services.oauth;

/**
 * An OAuth flow ended without a result; the type tells why.
 */
public class OAuthException extends Exception {

    public enum OAuthExceptionType {
        UserCanceled,
        ConfigurationError,
        Unknown
    }

    private final OAuthExceptionType exceptionType;

    public OAuthException(OAuthExceptionType exceptionType) {
        super("OAuth " + exceptionType);
        this.exceptionType = exceptionType;
    }

    public OAuthExceptionType getExceptionType() {
        return exceptionType;
    }
}
