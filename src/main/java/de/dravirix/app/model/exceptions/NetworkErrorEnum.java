package de.dravirix.app.model.exceptions;

/**
 * Kind of a loading failure; each kind has its own error page.
 */
public enum NetworkErrorEnum {
    /** the server is busy; retry after a wait */
    RETRY,
    /** no network connection; retry */
    NO_NETWORK_RETRY,
    /** unknown failure; retry */
    UNKOWN_RETRY,
    /** a retry would not help */
    NO_RETRY,
    /** the device failed the integrity check */
    SAFETYNET_ERROR
}
