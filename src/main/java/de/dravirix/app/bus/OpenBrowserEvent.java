/*
 * Immutable bus event carrying an external url, the referer it came from and whether a browser app
 * must handle it. The two-argument constructor delegates to the three-argument one, and
 * getEventInfo renders all three values for logging.
 */
package de.dravirix.app.bus;

public class OpenBrowserEvent implements RxBus.Event {

    private final String externalUrl;
    private final String referer;
    private final boolean forceBrowser;

    public OpenBrowserEvent(String externalUrl, String referer) {
        // Defaults forceBrowser to false, so an app that claims the url's host may still open it.
        this(externalUrl, referer, false);
    }

    /**
     * forceBrowser opens the url in a browser app, never in an app that claims its host.
     */
    public OpenBrowserEvent(String externalUrl, String referer, boolean forceBrowser) {
        this.externalUrl = externalUrl;
        this.referer = referer;
        this.forceBrowser = forceBrowser;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getReferer() {
        return referer;
    }

    public boolean forceBrowser() {
        return forceBrowser;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", url :" + externalUrl + ", referer :" + referer + ", forceBrowser :" + forceBrowser;
    }
}
