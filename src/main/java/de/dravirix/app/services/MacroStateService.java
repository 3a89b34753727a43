/*
 * Keeps a bounded history of macro reload states, each stored as its text plus the time it was
 * added in milliseconds.
 */
package de.dravirix.app.services;

import de.dravirix.app.services.utils.MacroReloadState;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the latest macro reload states, so that a restart or crash report can tell what happened
 * to the macros before.
 */
public class MacroStateService {

    private static final int MAX_STATES = 20;

    private final Deque<String> states = new ArrayDeque<>();

    public synchronized void addState(MacroReloadState state) {
        // With 20 states held, adding a 21st drops the oldest first, so the history never grows
        // beyond 20.
        if (states.size() >= MAX_STATES) {
            states.removeFirst();
        }
        states.addLast(state + "@" + System.currentTimeMillis());
    }

    public synchronized String getStates() {
        return states.toString();
    }
}
