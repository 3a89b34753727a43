/*
 * Mutable bus event whose only state is a params map; the no-argument constructor leaves params
 * null until setParams is called.
 */
package de.dravirix.app.bus;

import java.util.Map;

/**
 * Built by name from an internalEvent routing entry, then given its params.
 */
public class SynchronizeServiceEvent implements RxBus.Event {

    private Map<String, Object> params;

    public SynchronizeServiceEvent() {
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", params :" + params;
    }
}
