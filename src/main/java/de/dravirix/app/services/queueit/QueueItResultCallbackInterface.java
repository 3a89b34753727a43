/*
 * Functional interface, so a lambda that takes the QueueItResultEnum can be passed.
 */
package de.dravirix.app.services.queueit;

/**
 * Receives the outcome of a waiting room.
 */
@FunctionalInterface
public interface QueueItResultCallbackInterface {
    void execute(QueueItResultEnum result);
}
