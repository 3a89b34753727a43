/*
 * Data holder for the descriptive fields of one seat, filled by setters or, within the package,
 * from a stored map, as MgSeat does for its seatInfo entry. The class has only setters, and
 * nothing in it reads the fields back.
 */
package de.dravirix.app.seatmap.mgmodel;

import de.dravirix.app.utils.Type;

import java.util.List;
import java.util.Map;

/**
 * Seat details sent along with a chosen seat in the hands-on request.
 */
public class MgSeatInfo {

    private String block;
    private String entrance;
    private String row;
    private String seatNumber;
    private String table;
    private String[] additionalInfo;

    public MgSeatInfo() {
    }

    MgSeatInfo(Map<String, Object> map) {
        block = Type.asString(map.get("block"));
        entrance = Type.asString(map.get("entrance"));
        row = Type.asString(map.get("row"));
        seatNumber = Type.asString(map.get("seatNumber"));
        table = Type.asString(map.get("table"));
        // additionalInfo stays null when there is no list; otherwise it gets one string per item,
        // in order, each converted with Type.asString.
        List<Object> info = Type.asList(map.get("additionalInfo"));
        if (info != null) {
            additionalInfo = new String[info.size()];
            for (int i = 0; i < additionalInfo.length; i++) {
                additionalInfo[i] = Type.asString(info.get(i));
            }
        }
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setAdditionalInfo(String[] additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
