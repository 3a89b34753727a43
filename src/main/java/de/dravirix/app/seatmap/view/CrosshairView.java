/*
 * Draws a centred crosshair: a faint filled disc, a ring and four tick lines whose stroke colour
 * reflects a seat-selection result. Both constructors call init, which reads all colours and sizes
 * from resources once. setCrosshairColor maps a SeatMapSelectionError to one of four colours and
 * invalidates, so the next onDraw uses the new colour. show and hide only change visibility and
 * leave the drawing state alone.
 */
package de.dravirix.app.seatmap.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import de.dravirix.app.R;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;

public class CrosshairView extends View {

    /**
     * One Paint serves every draw pass, so each shape resets its style, colour and stroke width
     * before drawing.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int okColor;
    private int warnColor;
    private int errorColor;
    private int neutralColor;
    private int crosshairColor;

    private int crossStrokeWidth;
    private int circleStrokeWidth;


    /**
     * Half the crosshair_diameter dimension in pixels; it is both the disc and ring radius and the
     * length of each tick line.
     */
    private float radius;
    /**
     * Gap in pixels between the centre and the inner end of each tick; each outer end also reaches
     * this far past the ring.
     */
    private float lineOffset;
    private ObjectAnimator shrinkAnimator;

    public CrosshairView(Context context) {
        super(context);
        init();
    }

    public CrosshairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        okColor = getResources().getColor(R.color.smCrosshairOk);
        warnColor = getResources().getColor(R.color.smCrosshairWarn);
        errorColor = getResources().getColor(R.color.smCrosshairError);
        neutralColor = getResources().getColor(R.color.smCrosshairNeutral);
        crosshairColor = neutralColor;

        crossStrokeWidth = getResources().getDimensionPixelSize(R.dimen.crosshair_cross_stroke_width);
        circleStrokeWidth = getResources().getDimensionPixelSize(R.dimen.crosshair_circle_stroke_width);

        radius = getResources().getDimensionPixelSize(R.dimen.crosshair_diameter) / 2f;
        lineOffset = getResources().getDimensionPixelSize(R.dimen.crosshair_line_offset);
    }

    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        clearAnimation();
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        paint.setStyle(Paint.Style.FILL);
        // This is a low-alpha white fill. setARGB overwrites the paint colour, so crosshairColor
        // has to be set again afterwards for the strokes.
        paint.setARGB(42, 255, 255, 255);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(crosshairColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(crossStrokeWidth);

        // Example with radius 20, lineOffset 5 and centre (50,50): the left tick spans x=25..45
        // and the right x=55..75, leaving a 5 px gap at the centre and reaching 5 px beyond the
        // ring.
        canvas.drawLine(centerX - radius - lineOffset, centerY, centerX - lineOffset, centerY, paint);
        canvas.drawLine(centerX + lineOffset, centerY, centerX + radius + lineOffset, centerY, paint);
        canvas.drawLine(centerX, centerY - radius - lineOffset, centerX, centerY - lineOffset, paint);
        canvas.drawLine(centerX, centerY + radius + lineOffset, centerX, centerY + lineOffset, paint);

        paint.setStrokeWidth(circleStrokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * Row-rule codes become warnings; jacket-seat, armageddon and stance codes become errors; any
     * other code is neutral. A null argument throws in the switch, and invalidate makes the view
     * redraw with the new colour.
     */
    public void setCrosshairColor(SeatMapSelectionError errorCode) {
        switch (errorCode) {
            case NONE:
                crosshairColor = okColor;
                break;
            case ROW_RULE_VIOLATED_GROUP_BY:
            case ROW_RULE_HINT:
            case ROW_RULE_VIOLATED_MAX:
            case ROW_RULE_VIOLATED_MIN:
            case ROW_RULE_VIOLATED:
                crosshairColor = warnColor;
                break;
            case JACKET_SEAT_RULE_VIOLATED:
            case ARMAGEDDON_RULE_VIOLATED:
            case NOT_ENOUGH_STANCES:
                crosshairColor = errorColor;
                break;

            default:
                crosshairColor = neutralColor;
                break;

        }
        invalidate();
    }

}
