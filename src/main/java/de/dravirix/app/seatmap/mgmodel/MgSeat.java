/*
 * Data holder for one ticket of the hands-on request. It is built either field by field through
 * setters, or from a generic map of stored state through the package-private constructor that
 * MgSeatGroup calls for each seat. Values are converted with the Type helpers; ga falls back to
 * false and each hold to 0 through the defaults passed in.
 */
package de.dravirix.app.seatmap.mgmodel;

import de.dravirix.app.utils.Type;

import java.util.List;
import java.util.Map;

/**
 * One ticket of the hands-on request: a seat, or one place of a general admission area (ga).
 */
public class MgSeat {

    private String id;
    private String priceCategoryId;
    private String areaId;
    private boolean ga;
    private int[] holds;
    private MgSeatInfo seatInfo;

    /**
     * Lets a seat be built through the setters alone.
     */
    public MgSeat() {
    }

    MgSeat(Map<String, Object> map) {
        id = Type.asString(map.get("id"));
        priceCategoryId = Type.asString(map.get("priceCategoryId"));
        areaId = Type.asString(map.get("areaId"));
        ga = Type.asBool(map.get("ga"), false);
        // holds stays null when Type.asList gives null; otherwise the array gets exactly one entry
        // per list item, converted with 0 as the default.
        List<Object> holdList = Type.asList(map.get("holds"));
        if (holdList != null) {
            holds = new int[holdList.size()];
            for (int i = 0; i < holds.length; i++) {
                holds[i] = Type.asInt(holdList.get(i), 0);
            }
        }
        // seatInfo is built only when a nested map is present; otherwise it stays null.
        Map<String, Object> info = Type.asMap(map.get("seatInfo"));
        if (info != null) {
            seatInfo = new MgSeatInfo(info);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceCategoryId() {
        return priceCategoryId;
    }

    public void setPriceCategoryId(String priceCategoryId) {
        this.priceCategoryId = priceCategoryId;
    }

    /**
     * Id of the seat map the seat lies on.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public boolean isGa() {
        return ga;
    }

    public void setGa(boolean ga) {
        this.ga = ga;
    }

    public void setHolds(int[] holds) {
        this.holds = holds;
    }

    public void setSeatInfo(MgSeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    @Override
    public String toString() {
        // holds and seatInfo are left out of this text.
        return "MgSeat{" + id + ", pc=" + priceCategoryId + ", area=" + areaId + ", ga=" + ga + '}';
    }
}
