/*
 * Single-method callback; SeatMapToolbarView passes each new count, parsed from its list of
 * values.
 */
package de.dravirix.app.seatmap.view;

/**
 * Receives the ticket count chosen with a number picker.
 */
public interface ISeatSelector {

    void setSeat(int ticketSelectionCount);
}
