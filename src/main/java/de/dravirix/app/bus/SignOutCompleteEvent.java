package de.dravirix.app.bus;

public class SignOutCompleteEvent implements RxBus.Event {

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
