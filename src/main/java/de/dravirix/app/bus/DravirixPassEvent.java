/*
 * Bus event tagging a parameter map with an EventType. GENERATE_DYN_LINK is the only type
 * declared.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class DravirixPassEvent implements RxBus.Event {

    private final EventType eventType;
    private final Map<String, Object> params;

    public DravirixPassEvent(EventType eventType, Map<String, Object> params) {
        this.eventType = eventType;
        this.params = params;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getEventInfo() {
        // Only the type goes into the log text; the params stay out.
        return getClass().getSimpleName() + ", type :" + eventType;
    }

    public enum EventType {
        GENERATE_DYN_LINK
    }
}
