/*
 * Draws one seat of the seat map as a circle. The circle is filled unless the state is INVALID,
 * always outlined, and marked with a check for VALID or a cross for INVALID. The constructor takes
 * the selection and the centre point from the model and turns the centre into a top-left position.
 * onMeasure sizes the view to the diameter plus the border on each side. onSizeChanged builds the
 * check and cross paths from the final size, and onDraw strokes them using the inherited colors
 * and validity state.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.Seat;

public final class SeatView extends SelectionView {

    @NonNull
    private final Paint paint;
    @NonNull
    private final PointF position;
    private final int borderStrokeWidth;
    private final int elementStrokeWidth;
    private final int radius;
    @Nullable
    private Path checkMark;
    @Nullable
    private Path cross;

    public SeatView(@NonNull final Context context, @NonNull final Seat model, final int diameter) {
        super(context);

        paint = new Paint();

        borderStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.seatmap_seat_view_border_stroke_width);
        elementStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.seatmap_seat_view_element_stroke_width);

        setSelected(model.isSelected());

        // Integer division, so an odd diameter loses a pixel: 41 gives radius 20.
        this.radius = diameter / 2;
        // Shifts the model's centre to the view's top-left corner: x 100, diameter 40, border 2
        // gives 100 - 20 - 2 = 78.
        this.position = new PointF(model.getX() - radius - borderStrokeWidth, model.getY() - radius - borderStrokeWidth);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These bounds frame the cross in the middle half of the view: for w 48, l is 12 and r is
        // 36.
        final float l = 1f / 4f * w;
        final float r = 3f / 4f * w;
        final float t = 1f / 4f * h;
        final float b = 3f / 4f * h;
        checkMark = new Path();
        // The check mark is placed by fixed fractions of the view size, so it scales with the
        // measured size.
        checkMark.moveTo(w * .18f, h * .42f);
        checkMark.lineTo(w * .42f, h * 0.64f);
        checkMark.lineTo(w * .78f, h * 0.25f);

        cross = new Path();
        cross.moveTo(l, t);
        cross.lineTo(r, b);
        cross.moveTo(r, t);
        cross.lineTo(l, b);
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);

        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;

        // The fill is skipped for INVALID, so an invalid seat shows only its outline and the
        // cross.
        if (!ValidViewEnum.INVALID.equals(isInvalid())) {
            paint.setColor(getFillColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getStrokeColor());
        paint.setStrokeWidth(borderStrokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // The paint is still in STROKE style from the border step, so the mark paths are stroked
        // rather than filled.
        paint.setStrokeWidth(elementStrokeWidth);
        // Any state other than VALID or INVALID draws no mark.
        switch (isInvalid()) {
            case VALID:
                // The paths exist only after onSizeChanged has run, so a draw before the first
                // layout shows no mark.
                if (checkMark != null) {
                    canvas.drawPath(checkMark, paint);
                }
                break;
            case INVALID:
                if (cross != null) {
                    canvas.drawPath(cross, paint);
                }
                break;
        }
    }

    @NonNull
    @Override
    public PointF getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // measure specs are ignored; the view always takes its own diameter plus border
        final int width = resolveSize(radius * 2 + borderStrokeWidth * 2, 0);
        final int height = resolveSize(radius * 2 + borderStrokeWidth * 2, 0);
        // resolveSize with a zero spec returns the requested size unchanged: diameter 40 and
        // border 2 give 44 by 44.
        setMeasuredDimension(width, height);
    }
}
