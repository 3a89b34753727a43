/*
 * waitingRoomFromMap turns a stored WAIT into CREATED and an unknown name into ERROR.
 */
package de.dravirix.app.services.queueit;

/**
 * CREATED: no engine run yet; WAIT: the engine runs; PASSED: the user got through (with a token);
 * DISABLED: the queue is switched off; ERROR: the run failed.
 */
public enum WaitingRoomState {
    CREATED,
    WAIT,
    PASSED,
    DISABLED,
    ERROR
}
