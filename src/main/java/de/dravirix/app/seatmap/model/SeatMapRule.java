/*
 * Named choices of seat map rule, with NONE meaning no rule.
 */
package de.dravirix.app.seatmap.model;

/**
 * Rule against leaving single free seats next to a selection.
 */
public enum SeatMapRule {
    NONE,
    JACKET_SEAT,
    ARMAGEDDON
}
