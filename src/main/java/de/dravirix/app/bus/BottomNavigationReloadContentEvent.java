/*
 * Bus event with no data; its log text is just the class name, so subscribers react to its type
 * alone.
 */
package de.dravirix.app.bus;

public class BottomNavigationReloadContentEvent implements RxBus.Event {

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
