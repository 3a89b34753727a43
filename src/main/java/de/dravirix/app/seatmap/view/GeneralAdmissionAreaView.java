/*
 * A selection marker sized to the union of its hulls plus one stroke width on each side. The
 * constructor computes that box, shifts each hull's path into view coordinates and records the
 * box's top-left corner as the view's position on the map. onMeasure reports that fixed size, and
 * onDraw fills and outlines every path. An invalid view gets only an outline in the error color.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.Hull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outline marker of a general admission area, or of a block picked on an overview map.
 */
public class GeneralAdmissionAreaView extends SelectionView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private final PointF position;
    private final int width;
    private final int height;
    private final int strokeWidth;

    public GeneralAdmissionAreaView(Context context, GeneralAdmissionArea area) {
        // An area without a hull gets an empty list, which leads to a zero-size box.
        this(context, area.getHull() == null ? Collections.<Hull>emptyList() : Collections.singletonList(area.getHull()));
        // The marker starts selected when the area already has selected seats.
        setSelected(area.getSelectedSeats() > 0);
    }

    public GeneralAdmissionAreaView(Context context, List<Hull> hulls) {
        super(context);
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.seatmap_block_view_stroke_width);
        // Starts from the first hull's bounds and grows them by union with each further hull.
        RectF bounds = null;
        for (Hull hull : hulls) {
            if (bounds == null) {
                bounds = hull.getBounds();
            } else {
                bounds.union(hull.getBounds());
            }
        }
        if (bounds == null) {
            bounds = new RectF();
        }
        // paths are moved into the view, which starts one stroke width above and left of the bounds
        Matrix shift = new Matrix();
        shift.setTranslate(strokeWidth - bounds.left, strokeWidth - bounds.top);
        for (Hull hull : hulls) {
            Path path = hull.toPath();
            path.transform(shift);
            paths.add(path);
        }
        // With a stroke width of 4 and bounds from 10 to 50 horizontally and 20 to 30 vertically,
        // the view sits at (6, 16), measures 48 by 18, and the paths are shifted by (−6, −16).
        position = new PointF(bounds.left - strokeWidth, bounds.top - strokeWidth);
        // ceil rounds a fractional size up, so the last partial pixel column is not cut off.
        width = (int) Math.ceil(bounds.width()) + 2 * strokeWidth;
        height = (int) Math.ceil(bounds.height()) + 2 * strokeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed by the hulls and ignores the parent's measure specs.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            // An invalid view gets no fill. Otherwise the fill is drawn first and the stroke
            // afterwards, so the outline lies over the fill's edge.
            if (isInvalid() != ValidViewEnum.INVALID) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getFillColor());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(isInvalid() == ValidViewEnum.INVALID ? getResources().getColor(R.color.smCrosshairError) : getStrokeColor());
            canvas.drawPath(path, paint);
        }
    }

    @NonNull
    @Override
    public PointF getPosition() {
        return position;
    }
}
