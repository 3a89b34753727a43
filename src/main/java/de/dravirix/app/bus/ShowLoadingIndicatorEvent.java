/*
 * Payload-free bus event; its log info is just the class name.
 */
package de.dravirix.app.bus;

public class ShowLoadingIndicatorEvent implements RxBus.Event {

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
