/*
 * Two kinds of map; SeatMapService sets OVERVIEW only for the type "overview", and anything else
 * gives SEATS.
 */
package de.dravirix.app.seatmap.model;

/**
 * An overview map selects whole blocks, which open their own area map; a seat map selects seats
 * and general admission areas.
 */
public enum SeatMapType {
    OVERVIEW,
    SEATS
}
