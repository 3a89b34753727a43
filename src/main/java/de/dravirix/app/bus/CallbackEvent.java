/*
 * Bus event pairing a callback with the network error that led to it and a retry delay, all fixed
 * at construction.
 */
package de.dravirix.app.bus;

import de.dravirix.app.model.exceptions.NetworkErrorEnum;
import de.dravirix.app.utils.CallbackFunctionalInterface;

public class CallbackEvent implements RxBus.Event {

    /**
     * transient leaves the callback out when the event is serialized; the error and delay remain.
     */
    private final transient CallbackFunctionalInterface callback;
    private final NetworkErrorEnum errorEnum;
    /**
     * Stored without a range check, so 0 or a negative value other than -1 is kept as given.
     */
    private final int retryAfter;

    /**
     * Without a retry time, -1 lets the section loader pick a random wait.
     */
    public CallbackEvent(CallbackFunctionalInterface callback, NetworkErrorEnum errorEnum) {
        this(callback, errorEnum, -1);
    }

    public CallbackEvent(CallbackFunctionalInterface callback, NetworkErrorEnum errorEnum, int retryAfter) {
        this.callback = callback;
        this.errorEnum = errorEnum;
        this.retryAfter = retryAfter;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }

    public NetworkErrorEnum getErrorEnum() {
        return errorEnum;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", error :" + errorEnum + ", retryAfter :" + retryAfter;
    }
}
