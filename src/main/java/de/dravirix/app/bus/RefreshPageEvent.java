/*
 * Bus event asking for a page refresh with one refreshParent flag; the no-argument constructor
 * delegates with false, and getEventInfo prints the flag.
 */
package de.dravirix.app.bus;

public class RefreshPageEvent implements RxBus.Event {

    private final boolean refreshParent;

    /**
     * Refreshes the current page; the postEvent script operation needs this constructor.
     */
    public RefreshPageEvent() {
        this(false);
    }

    public RefreshPageEvent(boolean refreshParent) {
        this.refreshParent = refreshParent;
    }

    public boolean isRefreshParent() {
        return refreshParent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", refreshParent :" + refreshParent;
    }
}
