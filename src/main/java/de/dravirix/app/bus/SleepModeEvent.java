/*
 * Immutable bus event holding one boolean; getEventInfo logs it as activated true or false.
 */
package de.dravirix.app.bus;

/**
 * activated true lets the screen sleep again, false keeps it on (ComponentContentActivity.toggleSleepMode).
 */
public class SleepModeEvent implements RxBus.Event {

    private final boolean activated;

    public SleepModeEvent(boolean activated) {
        this.activated = activated;
    }

    public boolean isActivated() {
        return activated;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", activated :" + activated;
    }
}
