/*
 * Checked exception carrying only a message, so callers must handle a bad OAuth setup explicitly.
 */
package de.dravirix.app.services.oauth;

/**
 * The OAuth configuration (discovery document, client id, tokens) is missing or unusable.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
