/*
 * Immutable bus event that names the component to refresh by its component id; getEventInfo
 * includes that id.
 */
package de.dravirix.app.bus;

public class RefreshComponentEvent implements RxBus.Event {

    private final String componentId;

    public RefreshComponentEvent(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentId() {
        return componentId;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", componentId :" + componentId;
    }
}
