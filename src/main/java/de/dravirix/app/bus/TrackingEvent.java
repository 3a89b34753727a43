/*
 * Immutable bus event wrapping a tracking map; getEventInfo appends the map's own string form, so
 * every entry appears in the log.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class TrackingEvent implements RxBus.Event {

    private final Map<String, Object> trackingMap;

    public TrackingEvent(Map<String, Object> trackingMap) {
        this.trackingMap = trackingMap;
    }

    public Map<String, Object> getTrackingMap() {
        return trackingMap;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", " + trackingMap;
    }
}
