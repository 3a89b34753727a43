/*
 * Draws the stage marker for the seat map: two filled quadrilaterals mirrored about the horizontal
 * centre, one dark and one light, with a gray localized label centred below them. init injects the
 * L10NService and then reads the colors, dimensions and label text. onSizeChanged builds both
 * shapes from the current width, and onDraw fills them and draws the label. setRotate animates
 * from the stored angle to the new one about the view centre, and hide drops that animation.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Inject;

public class StageIndicatorView extends View {

    @Inject
    L10NService l10NService;

    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText;
    private int labelSize;
    private int innerHeight;
    private int outerHeight;
    private int outerWidth;
    private int innerWidth;
    private float rotate;
    private int leftColor;
    private int rightColor;
    private float distance;
    private Path leftPart;
    private Path rightPart;

    public StageIndicatorView(final Context context) {
        super(context);
        init();
    }

    public StageIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Injection has to happen before the label lookup below, or l10NService would still be
        // null.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        paint.setDither(true);
        paint.setAntiAlias(true);
        leftColor = getResources().getColor(R.color.foregroundDarkMantis);
        rightColor = getResources().getColor(R.color.foregroundMantis);
        innerHeight = getResources().getDimensionPixelSize(R.dimen.stage_indicator_inner_height);
        outerHeight = getResources().getDimensionPixelSize(R.dimen.stage_indicator_outer_height);
        innerWidth = getResources().getDimensionPixelOffset(R.dimen.stage_indicator_inner_width);
        outerWidth = getResources().getDimensionPixelOffset(R.dimen.stage_indicator_outer_width);
        labelSize = getResources().getDimensionPixelSize(R.dimen.stage_indicator_label);

        // In the layout editor a fixed label is used instead of the service lookup.
        if (!isInEditMode()) {
            labelText = l10NService.getString(R.string.ux_app_seatmap_stage);
        } else {
            labelText = "Bühne";
        }
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(final float rotate) {
        // The pivot is half the current width and height in integer pixels, so before layout it
        // sits at the origin. The animation runs from the last stored angle: 0 to 90, then 90 to
        // 180 on the next call.
        final RotateAnimation animation = new RotateAnimation(this.rotate, rotate, getWidth() / 2, getHeight() / 2);
        // Keeps the view at the end angle after the animation finishes.
        animation.setFillAfter(true);
        setAnimation(animation);
        this.rotate = rotate;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(final float _distance) {
        // The distance is only stored here and returned by the getter.
        this.distance = _distance;
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        // Clearing the animation drops the kept rotation, but the stored angle stays, so the next
        // setRotate starts from that angle.
        clearAnimation();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float center = getWidth() / 2f;

        leftPart = new Path();
        // Each half runs from the top centre down to innerHeight, out by innerWidth, then to
        // outerWidth at outerHeight, and closes back to the top. With width 200, innerWidth 30 and
        // outerWidth 80, the left points are x 100, 100, 70 and 20.
        leftPart.moveTo(center, 0);
        leftPart.lineTo(center, innerHeight);
        leftPart.lineTo(center - innerWidth, innerHeight);
        leftPart.lineTo(center - outerWidth, outerHeight);
        leftPart.close();

        rightPart = new Path();
        rightPart.moveTo(center, 0);
        rightPart.lineTo(center, innerHeight);
        rightPart.lineTo(center + innerWidth, innerHeight);
        rightPart.lineTo(center + outerWidth, outerHeight);
        rightPart.close();
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(leftColor);
        // There is no null check, so onSizeChanged must have built the paths before the first
        // draw.
        canvas.drawPath(leftPart, paint);
        paint.setColor(rightColor);
        canvas.drawPath(rightPart, paint);

        paint.setColor(Color.GRAY);
        paint.setTextSize(labelSize);
        final float labelWidth = paint.measureText(labelText);
        final float centerX = getWidth() / 2f;

        // Centres the text by moving left half of its measured width.
        final float labelX = centerX - labelWidth / 2;
        // The y value is the text baseline, so the label sits about one text size below the lowest
        // shape point.
        final float labelY = outerHeight + labelSize;
        canvas.drawText(labelText, labelX, labelY, paint);
    }
}
