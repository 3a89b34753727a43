/*
 * Bus event naming a bottom navigation tab by address, with a switchOnly flag and an optional list
 * of next events attached after construction.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppLinkContent;

import java.util.ArrayList;

public class SwitchBottomNavTabEvent implements RxBus.Event {

    private final String address;
    private final boolean switchOnly;
    /**
     * Not final and not set by any constructor, so it stays null until setNextEvents is called;
     * getEventInfo leaves it out.
     */
    private ArrayList<InAppLinkContent> nextEvents;

    public SwitchBottomNavTabEvent(String address) {
        // switchOnly defaults to false.
        this(address, false);
    }

    /**
     * switchOnly only selects the tab; otherwise the switch is held until the tab selection
     * consumes it.
     */
    public SwitchBottomNavTabEvent(String address, boolean switchOnly) {
        this.address = address;
        this.switchOnly = switchOnly;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSwitchOnly() {
        return switchOnly;
    }

    public ArrayList<InAppLinkContent> getNextEvents() {
        return nextEvents;
    }

    public void setNextEvents(ArrayList<InAppLinkContent> nextEvents) {
        this.nextEvents = nextEvents;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", address :" + address + ", switchOnly :" + switchOnly;
    }
}
