/*
 * Immutable bus event carrying a context, a component id and the active state to apply to that
 * component.
 */
package de.dravirix.app.bus;

import android.content.Context;

/**
 * Activates or deactivates the extended content component (e.g. a floating action button) with
 * the given id.
 */
public class UpdateExtendedContentEvent implements RxBus.Event {

    /**
     * Transient, so Java serialization drops the Context; getEventInfo logs only the id and the
     * flag.
     */
    private final transient Context context;
    private final String componentId;
    private final boolean active;

    public UpdateExtendedContentEvent(Context context, String componentId, boolean active) {
        this.context = context;
        this.componentId = componentId;
        this.active = active;
    }

    public Context getContext() {
        return context;
    }

    public String getComponentId() {
        return componentId;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", componentId :" + componentId + ", active :" + active;
    }
}
