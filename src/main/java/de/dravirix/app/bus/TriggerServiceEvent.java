/*
 * Immutable bus event naming a service by string; getEventInfo prints that name.
 */
package de.dravirix.app.bus;

public class TriggerServiceEvent implements RxBus.Event {

    private final String service;

    public TriggerServiceEvent(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", service :" + service;
    }
}
