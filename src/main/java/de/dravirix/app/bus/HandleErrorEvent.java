/*
 * Bus event carrying a Throwable and a retry callback for whoever handles the error, both fixed at
 * construction.
 */
package de.dravirix.app.bus;

import de.dravirix.app.utils.CallbackFunctionalInterface;

public class HandleErrorEvent implements RxBus.Event {

    private final Throwable throwable;
    /**
     * transient, so the callback is dropped when the event is serialized while the throwable is
     * kept.
     */
    private final transient CallbackFunctionalInterface retryAction;

    public HandleErrorEvent(Throwable throwable, CallbackFunctionalInterface retryAction) {
        this.throwable = throwable;
        this.retryAction = retryAction;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public CallbackFunctionalInterface getRetryAction() {
        return retryAction;
    }

    @Override
    public String getEventInfo() {
        // Concatenation uses the throwable's toString, so the log shows its class name followed by
        // its message.
        return getClass().getSimpleName() + ", " + throwable;
    }
}
