/*
 * Model of a venue block that implements Selectable, so it can be picked like a seat. It has no
 * price category, holds or image type, and its selection view is built from all of its hulls.
 * Geometry and children are filled by setters. The lists start empty, so they can be iterated
 * without null checks unless a setter stores null.
 */
package de.dravirix.app.seatmap.model;

import android.content.Context;
import android.graphics.RectF;

import de.dravirix.app.seatmap.view.GeneralAdmissionAreaView;
import de.dravirix.app.seatmap.view.SelectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of the venue: its outline (hulls), its rows of seats and its general admission areas.
 * On an overview map a block is picked as a whole and opens the map of its area.
 */
public class Block implements Selectable {

    private String id;
    private String name;
    private String areaId;
    private boolean available;
    /**
     * bounds is set separately and is not derived from the hulls here.
     */
    private RectF bounds;
    private List<Hull> hulls = new ArrayList<>();
    private List<Row> rows = new ArrayList<>();
    private List<GeneralAdmissionArea> generalAdmissionAreas = new ArrayList<>();

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Id of the seat map that shows this block in detail, or null.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Whether the block still has bookable seats (drawn as available on an overview map).
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public List<Hull> getHulls() {
        return hulls;
    }

    public void setHulls(List<Hull> hulls) {
        this.hulls = hulls;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public List<GeneralAdmissionArea> getGeneralAdmissionAreas() {
        return generalAdmissionAreas;
    }

    public void setGeneralAdmissionAreas(List<GeneralAdmissionArea> generalAdmissionAreas) {
        this.generalAdmissionAreas = generalAdmissionAreas;
    }

    /**
     * Always null, so code working with a Selectable has to handle a missing category.
     */
    @Override
    public PriceCategory getPriceCategory() {
        return null;
    }

    @Override
    public SeatImageViewType getImageViewType() {
        return null;
    }

    /**
     * Also null, since a block carries no holds.
     */
    @Override
    public int[] getHolds() {
        return null;
    }

    @Override
    public SelectionView createSelectionView(Context context, SeatMap map) {
        // Passes the list of hulls rather than the block itself, unlike GeneralAdmissionArea,
        // which passes itself.
        return new GeneralAdmissionAreaView(context, hulls);
    }

    @Override
    public int getRowRule() {
        // Returns -1, the same value GeneralAdmissionArea returns.
        return -1;
    }

    @Override
    public String toString() {
        return "Block{" + id + ", " + name + ", area=" + areaId + '}';
    }
}
