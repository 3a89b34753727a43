/*
 * Wraps a list of navigator events so they can be stored and handed over as one object.
 */
package de.dravirix.app.services;

import java.util.List;

/**
 * Navigation events kept in the in-memory cache until the screen they belong to takes them.
 */
public class InAppNavigationCacheEntry {

    public final List<InAppNavigatorService.InAppNavigatorEvent> inAppNavigatorEventList;

    public InAppNavigationCacheEntry(List<InAppNavigatorService.InAppNavigatorEvent> inAppNavigatorEventList) {
        // The list is kept as passed and not copied, so later changes by the caller show here too.
        this.inAppNavigatorEventList = inAppNavigatorEventList;
    }
}
