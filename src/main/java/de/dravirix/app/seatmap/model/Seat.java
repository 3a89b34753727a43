/*
 * Models one seat on a seat map. It holds a numeric id, an x/y position that can be set or
 * shifted, a price index and category, a selection flag, a status bit field, optional holds and a
 * row rule. isFree combines category, selection and status to decide availability, and
 * createSelectionView builds the SeatView shown for it. Equality and hashing use only the id.
 */
package de.dravirix.app.seatmap.model;

import android.content.Context;

import de.dravirix.app.seatmap.view.SeatView;
import de.dravirix.app.seatmap.view.SelectionView;

public class Seat implements Selectable {

    private int id = 0;
    private int x = 0;
    private int y = 0;
    private int priceIndex;
    private PriceCategory pc;
    private boolean selected;
    private SeatImageViewType imageViewType;
    /**
     * Null means no holds, and setHold only ever stores a one-element array.
     */
    private int[] holds = null;
    private int status;
    private int rowRule = -1;

    @Override
    public String getId() {
        return "s" + id;
    }

    public int getIdInt() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void addX(int dx) {
        this.x += dx;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void addY(int dy) {
        this.y += dy;
    }

    public int getPriceIndex() {
        return priceIndex;
    }

    public void setPriceIndex(int priceIndex) {
        this.priceIndex = priceIndex;
    }

    @Override
    public PriceCategory getPriceCategory() {
        return pc;
    }

    public void setPriceCategory(PriceCategory pc) {
        this.pc = pc;
    }

    public boolean isFree() {
        // A seat without a price category is never free, whatever its status.
        return pc != null && !selected && isBookable();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBookable() {
        // Masks the top bit and the low three bits and requires exactly 1: status 0x11 passes,
        // while 0x80000001 and 0x3 fail.
        return (status & (0x80000000 | 0x00000007)) == 0x00000001;
    }

    @Override
    public SeatImageViewType getImageViewType() {
        return imageViewType;
    }

    public void setImageViewType(SeatImageViewType sit) {
        imageViewType = sit;
    }

    @Override
    public int[] getHolds() {
        return holds;
    }

    public void setHold(int hold) {
        // Zero is ignored and leaves existing holds in place, so clearing needs resetHolds.
        if (hold != 0) {
            holds = new int[]{hold};
        }
    }

    public void resetHolds() {
        holds = null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void addId(int addID) {
        // Changes equals and hashCode, so a seat inside a hash-based collection must be removed
        // before and re-added after.
        id += addID;
    }

    public Seat createFollowerSeat() {
        // Copies id, position, status, price index and the first hold only. Category, selection,
        // image view type and row rule stay at their defaults, so the follower is not free until a
        // category is set, yet it equals this seat.
        Seat follower = new Seat();
        follower.setId(this.id);
        follower.setX(this.x);
        follower.setY(this.y);
        follower.setStatus(this.status);
        follower.setPriceIndex(this.priceIndex);
        if (this.holds != null && this.holds.length > 0) {
            follower.setHold(this.holds[0]);
        }
        return follower;
    }

    @Override
    public SelectionView createSelectionView(Context context, SeatMap map) {
        return new SeatView(context, this, map.getSeatSize());
    }

    @Override
    public int getRowRule() {
        return rowRule;
    }

    public void setRowRule(int rowRule) {
        this.rowRule = rowRule;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match: a subclass instance never equals a Seat.
        if (o == null || getClass() != o.getClass()) return false;

        Seat seat = (Seat) o;

        return id == seat.id;

    }

    @Override
    public int hashCode() {
        // Hashes the same string getId returns, so equal ids give equal hashes.
        String toHash = "s" + id;
        return toHash.hashCode();
    }

    @Override
    public String toString() {
        String holdsStr = "";
        if (holds != null) {
            holdsStr = "[";
            boolean started = false;
            for (int hold : holds) {
                if (started) {
                    holdsStr += ",";
                }
                holdsStr += hold;
                started = true;
            }
            holdsStr += "]";
        }
        // Shows the category id when set, else the price index. Id 3 at 10,20 with index 2 and
        // hold 5 prints "Seat: {ID: s3, 10,20,2, holds=[5],rowRule:-1}".
        return "Seat: {" + "ID: " + getId() + ", " + x + "," + y + "," + (pc == null ? priceIndex : pc.getId()) + ", holds=" + holdsStr +",rowRule:"+rowRule+ '}';
    }
}
