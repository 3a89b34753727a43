/*
 * A common view of the items a user can pick: id, price category, view kind, holds and row rule,
 * plus a factory for the marker that is drawn on the map when the item is selected.
 */
package de.dravirix.app.seatmap.model;

import android.content.Context;

import de.dravirix.app.seatmap.view.SelectionView;

/**
 * Something on the map a user can pick: a seat, a general admission area or a block.
 */
public interface Selectable {

    String getId();

    PriceCategory getPriceCategory();

    SeatImageViewType getImageViewType();

    int[] getHolds();

    SelectionView createSelectionView(Context context, SeatMap map);

    /**
     * 1 or 3 for group ticket seats, -1 for anything chosen as a whole (block, area, plain seat).
     */
    int getRowRule();
}
