/*
 * Bus event carrying the wanted menu state, one of Open, Closed and Unknown. The state is fixed at
 * construction and read through getState and the log text.
 */
package de.dravirix.app.bus;

public class MenuToggleEvent implements RxBus.Event {

    private final MenuDisplayState state;

    public MenuToggleEvent(MenuDisplayState state) {
        this.state = state;
    }

    public MenuDisplayState getState() {
        return state;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", state :" + state;
    }

    /**
     * Unknown toggles the menu.
     */
    public enum MenuDisplayState {
        Open,
        Closed,
        Unknown
    }
}
