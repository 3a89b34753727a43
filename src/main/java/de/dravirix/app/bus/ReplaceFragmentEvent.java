/*
 * Immutable bus event carrying a single url for a fragment replacement; getEventInfo prints that
 * url.
 */
package de.dravirix.app.bus;

public class ReplaceFragmentEvent implements RxBus.Event {

    private final String url;

    public ReplaceFragmentEvent(String url) {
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
