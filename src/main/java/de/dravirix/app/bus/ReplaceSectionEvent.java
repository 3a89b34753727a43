/*
 * Immutable bus event pairing a container component id with a url; both values appear in
 * getEventInfo for logging.
 */
package de.dravirix.app.bus;

/**
 * Loads url into the container component with the given id.
 */
public class ReplaceSectionEvent implements RxBus.Event {

    private final String componentId;
    private final String url;

    /**
     * Neither value is checked, so a null id or url is passed on as given.
     */
    public ReplaceSectionEvent(String componentId, String url) {
        this.componentId = componentId;
        this.url = url;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", componentId :" + componentId + ", url :" + url;
    }
}
