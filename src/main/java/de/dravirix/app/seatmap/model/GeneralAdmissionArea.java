/*
 * Model of a standing area that implements Selectable. It has one hull for hit testing, a price
 * category, counts of free and already held places, and hold values. Its selection view is given
 * the area itself rather than just its outline.
 */
package de.dravirix.app.seatmap.model;

import android.content.Context;

import de.dravirix.app.seatmap.view.GeneralAdmissionAreaView;
import de.dravirix.app.seatmap.view.SelectionView;

/**
 * A standing area: picked as a whole, for as many tickets as the ticket count says.
 */
public class GeneralAdmissionArea implements Selectable {

    private String id;
    private Hull hull;
    private PriceCategory priceCategory;
    private int seatCount;
    private int selectedSeats;
    private int[] holds;
    private SeatImageViewType imageViewType;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Hull getHull() {
        return hull;
    }

    public void setHull(Hull hull) {
        this.hull = hull;
    }

    public boolean contains(int x, int y) {
        // Without a hull no point is inside; the int coordinates widen to float for Hull.contains.
        return hull != null && hull.contains(x, y);
    }

    @Override
    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(PriceCategory priceCategory) {
        this.priceCategory = priceCategory;
    }

    /**
     * Free places left in the area.
     */
    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    /**
     * Places already held for this user from an earlier pass.
     */
    public int getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(int selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    public void incrementSelectedSeats() {
        // Adds one with no upper bound; no check against seatCount is made here.
        selectedSeats++;
    }

    @Override
    public int[] getHolds() {
        return holds;
    }

    public void setHolds(int[] holds) {
        this.holds = holds;
    }

    @Override
    public SeatImageViewType getImageViewType() {
        return imageViewType;
    }

    public void setImageViewType(SeatImageViewType imageViewType) {
        this.imageViewType = imageViewType;
    }

    @Override
    public SelectionView createSelectionView(Context context, SeatMap map) {
        return new GeneralAdmissionAreaView(context, this);
    }

    @Override
    public int getRowRule() {
        return -1;
    }

    @Override
    public String toString() {
        // The hull, holds and price category are left out of this text.
        return "GeneralAdmissionArea{" + id + ", seats=" + seatCount + ", selected=" + selectedSeats + '}';
    }
}
