package de.dravirix.app.model.exceptions;

/**
 * Marks exceptions that report an expected server answer (a warning) rather than a failure. They
 * are not logged as global errors.
 */
public interface ExceptionWarn {
}
