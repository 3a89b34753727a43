/*
 * Immutable bus event holding the url used to initialise the context again and the
 * reinitWaitingroom value passed alongside it; getEventInfo prints both for logging.
 */
package de.dravirix.app.bus;

public class ReInitContextEvent implements RxBus.Event {

    private final String initContextUrl;
    private final String reinitWaitingroom;

    public ReInitContextEvent(String initContextUrl, String reinitWaitingroom) {
        this.initContextUrl = initContextUrl;
        this.reinitWaitingroom = reinitWaitingroom;
    }

    public String getInitContextUrl() {
        return initContextUrl;
    }

    public String getReinitWaitingroom() {
        return reinitWaitingroom;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", url :" + initContextUrl + ", waitingroom :" + reinitWaitingroom;
    }
}
