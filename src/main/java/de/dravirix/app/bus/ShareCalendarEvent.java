/*
 * Bus event carrying calendar share data as a map read with string values; getEventInfo prints the
 * whole map.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class ShareCalendarEvent implements RxBus.Event {

    private final Map<String, String> shareCalendarData;

    /**
     * The routing map is kept as given; its values are read as strings.
     */
    @SuppressWarnings("unchecked")
    public ShareCalendarEvent(Map<String, ?> shareCalendarData) {
        // The cast is unchecked, so the map's values are neither converted nor verified here.
        this.shareCalendarData = (Map<String, String>) shareCalendarData;
    }

    public Map<String, String> getShareCalendarData() {
        return shareCalendarData;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", " + shareCalendarData;
    }
}
