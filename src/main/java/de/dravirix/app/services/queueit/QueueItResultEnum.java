/*
 * Three fixed result values, OK, Error and Disabled, for the queueit services.
 */
package de.dravirix.app.services.queueit;

public enum QueueItResultEnum{
    OK,
    Error,
    Disabled;
}
