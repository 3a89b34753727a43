/*
 * Bus event carrying the list of navigator events to start next.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppNavigatorService;

import java.util.List;

public class StartFurtherEventsEvent implements RxBus.Event {

    private final List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents;

    /**
     * The list holds InAppNavigatorEvents; some posters only know it as a list of objects.
     */
    @SuppressWarnings("unchecked")
    public StartFurtherEventsEvent(List<?> furtherEvents) {
        // The cast is unchecked, so elements are not verified here and a wrong element type fails
        // only when a reader takes it as an InAppNavigatorEvent; the list itself is kept, not
        // copied.
        this.furtherEvents = (List<InAppNavigatorService.InAppNavigatorEvent>) furtherEvents;
    }

    public List<InAppNavigatorService.InAppNavigatorEvent> getFurtherEvents() {
        return furtherEvents;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", furtherEvents :" + furtherEvents;
    }
}
