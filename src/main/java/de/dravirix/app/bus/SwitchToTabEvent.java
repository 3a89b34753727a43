/*
 * Bus event naming a tab by name. The post event is not a constructor argument, so posters attach
 * it with setPostEvent before posting, and it is null otherwise; getEventInfo prints both values.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppNavigatorService;

/**
 * postEvent, if set, runs once the tab is shown.
 */
public class SwitchToTabEvent implements RxBus.Event {

    private final String tabName;
    private InAppNavigatorService.InAppNavigatorEvent postEvent;

    public SwitchToTabEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public InAppNavigatorService.InAppNavigatorEvent getPostEvent() {
        return postEvent;
    }

    public void setPostEvent(InAppNavigatorService.InAppNavigatorEvent postEvent) {
        this.postEvent = postEvent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", tabName :" + tabName + ", postEvent :" + postEvent;
    }
}
