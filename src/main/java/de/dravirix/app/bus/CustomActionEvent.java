/*
 * Bus event carrying an action name, the Context it was posted from and a parameter map, all fixed
 * at construction.
 */
package de.dravirix.app.bus;

import android.content.Context;

import java.util.Map;

/**
 * Every component that declares an action with this name runs it, with params as "it".
 */
public class CustomActionEvent implements RxBus.Event {

    private final String name;
    /**
     * transient keeps the Context out when the event is serialized; only the name and the params
     * remain.
     */
    private final transient Context context;
    private final Map<String, Object> params;

    public CustomActionEvent(String name, Context context, Map<String, Object> params) {
        this.name = name;
        this.context = context;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getEventInfo() {
        // The log text shows the name only and leaves the params out.
        return getClass().getSimpleName() + ", name :" + name;
    }
}
