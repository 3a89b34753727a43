/*
 * The order of these constants matters, because the number the server sends picks a constant by
 * its position.
 */
package de.dravirix.app.seatmap.model;

/**
 * Which views from the seat exist. The server sends the ordinal.
 */
public enum SeatImageViewType {
    NONE,
    PICTURE,
    PANORAMA,
    PANORAMA_AND_PICTURE
}
