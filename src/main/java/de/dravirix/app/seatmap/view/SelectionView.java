/*
 * Keeps the three marker colours, read from resources once at construction, and the valid state,
 * and hands both to subclasses, which position and draw the marker. The fill depends on the View
 * selected flag, so setSelected switches a marker between its two fills.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;

import de.dravirix.app.R;

/**
 * Marker the seat map puts over a picked seat, area or block. It is sized in map pixels; the map
 * view places it at {@link #getPosition()} and scales it with the map. A selected marker (held
 * from an earlier pass) is filled; a current pick is see-through and shows whether it is valid.
 */
public abstract class SelectionView extends View {

    /**
     * NEUTRAL until SeatMapView sets VALID or INVALID on its pick markers; markers it does not
     * touch keep NEUTRAL.
     */
    public enum ValidViewEnum {
        NEUTRAL,
        VALID,
        INVALID
    }

    private ValidViewEnum valid = ValidViewEnum.NEUTRAL;
    private final int fillColor;
    private final int transparentFillColor;
    private final int strokeColor;

    public SelectionView(Context context) {
        super(context);
        fillColor = getResources().getColor(R.color.seatmap_selection_view_fill);
        transparentFillColor = getResources().getColor(R.color.seatmap_selection_view_fill_transparent);
        strokeColor = getResources().getColor(R.color.seatmap_selection_view_stroke);
    }

    /**
     * Returns the stored state, whichever value it has.
     */
    public ValidViewEnum isInvalid() {
        return valid;
    }

    public void setValid(ValidViewEnum valid) {
        this.valid = valid;
        // Redraws so the subclass can show the new state.
        invalidate();
    }

    protected int getFillColor() {
        return isSelected() ? fillColor : transparentFillColor;
    }

    protected int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Top-left corner in map pixels.
     */
    @NonNull
    public abstract PointF getPosition();
}
