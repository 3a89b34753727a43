/*
 * Bus event carrying one page type string, set once and read through getPageType and the log text.
 */
package de.dravirix.app.bus;

public class FindFragmentEvent implements RxBus.Event {

    private final String pageType;

    public FindFragmentEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", pageType :" + pageType;
    }
}
