/*
 * Bus event carrying an action name and a parameter map, both fixed at construction.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class InternalActionEvent implements RxBus.Event {

    private final String name;
    /**
     * params has no getter; only getEventInfo reads it, printing the map's contents.
     */
    private final Map<String, Object> params;

    public InternalActionEvent(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", name :" + name + ", params :" + params;
    }
}
