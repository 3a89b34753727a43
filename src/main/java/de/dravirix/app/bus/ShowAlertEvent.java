/*
 * Bus event carrying alert parameters and whether the alert is an error; the map is stored as
 * passed, and getEventInfo shows only the class name.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class ShowAlertEvent implements RxBus.Event {

    private final Map<String, Object> params;
    private final boolean isError;

    public ShowAlertEvent(Map<String, Object> params, boolean isError) {
        this.params = params;
        this.isError = isError;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isError() {
        return isError;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
