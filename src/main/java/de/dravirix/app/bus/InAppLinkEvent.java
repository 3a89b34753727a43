/*
 * Bus event carrying a single URL string, fixed at construction and exposed through getUrl and the
 * log text.
 */
package de.dravirix.app.bus;

public class InAppLinkEvent implements RxBus.Event {

    private final String url;

    public InAppLinkEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", url :" + url;
    }
}
