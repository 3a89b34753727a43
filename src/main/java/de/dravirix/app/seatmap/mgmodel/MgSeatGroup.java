/*
 * Data holder for the seats of the hands-on request under one id. The seats are either set
 * directly or rebuilt from a stored map, and rebuilding hands each seat entry to MgSeat's map
 * constructor.
 */
package de.dravirix.app.seatmap.mgmodel;

import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seats of one area and price category in the hands-on request.
 */
public class MgSeatGroup {

    private String id;
    private List<MgSeat> seats;

    public MgSeatGroup() {
    }

    /**
     * Reads a group back from the stored hands-on state.
     */
    public MgSeatGroup(Map<String, Object> map) {
        id = Type.asString(map.get("id"));
        // After this constructor the list always exists, even when the map has no seats; the
        // no-argument constructor leaves it null.
        seats = new ArrayList<>();
        List<Object> seatList = Type.asList(map.get("seats"));
        if (seatList != null) {
            for (Object seat : seatList) {
                Map<String, Object> seatMap = Type.asMap(seat);
                // Entries for which Type.asMap gives null are skipped, so the result can be
                // shorter than the stored list.
                if (seatMap != null) {
                    seats.add(new MgSeat(seatMap));
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MgSeat> getSeats() {
        return seats;
    }

    public void setSeats(List<MgSeat> seats) {
        this.seats = seats;
    }

    @Override
    public String toString() {
        return "MgSeatGroup{" + id + ", " + seats + '}';
    }
}
