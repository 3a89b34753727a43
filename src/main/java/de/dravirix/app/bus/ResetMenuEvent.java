/*
 * Bus event without payload; getEventInfo returns only the class name.
 */
package de.dravirix.app.bus;

public class ResetMenuEvent implements RxBus.Event {

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
