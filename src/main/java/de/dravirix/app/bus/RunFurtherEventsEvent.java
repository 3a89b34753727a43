/*
 * Bus event holding further in-app link contents to run; the list is stored as given, not copied,
 * so later changes by the poster show through getFurtherEvents.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppLinkContent;

import java.util.ArrayList;

public class RunFurtherEventsEvent implements RxBus.Event {

    private final ArrayList<InAppLinkContent> furtherEvents;

    public RunFurtherEventsEvent(ArrayList<InAppLinkContent> furtherEvents) {
        this.furtherEvents = furtherEvents;
    }

    public ArrayList<InAppLinkContent> getFurtherEvents() {
        return furtherEvents;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", furtherEvents :" + furtherEvents;
    }
}
