/*
 * Functional interface, so a lambda taking the Boolean success flag can be passed.
 */
package de.dravirix.app.utils;

/**
 * Continuation handed to loaders, dialogs and services; the flag tells whether the step succeeded.
 */
@FunctionalInterface
public interface CallbackFunctionalInterface {
    void execute(Boolean result);
}
