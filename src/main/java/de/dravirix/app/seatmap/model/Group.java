/*
 * Ordered list of seats that can find a seat's neighbours by position.
 */
package de.dravirix.app.seatmap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An unbroken run of seats in a row, in seat order.
 */
public class Group {

    private List<Seat> seats = new ArrayList<>();

    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    /**
     * The seat after the given one, or null at the end, for a seat not in this group and for null.
     */
    public Seat nextSeat(Seat seat) {
        // indexOf compares with equals and finds the first match, so a seat listed twice is
        // treated as being at its first position.
        int index = seat == null ? -1 : seats.indexOf(seat);
        return index >= 0 && index + 1 < seats.size() ? seats.get(index + 1) : null;
    }

    public Seat previousSeat(Seat seat) {
        int index = seat == null ? -1 : seats.indexOf(seat);
        // Index 0 and a missing seat (-1) both give null, so the first seat has no previous seat.
        return index > 0 ? seats.get(index - 1) : null;
    }

    @Override
    public String toString() {
        return "Group{" + seats.size() + " seats}";
    }
}
