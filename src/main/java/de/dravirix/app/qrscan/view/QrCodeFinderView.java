/*
 * Draws a scanner overlay and animates it by redrawing itself. onSizeChanged computes the centred
 * square and resets the laser. Each onDraw paints the mask, the four corner marks and the laser,
 * moves the laser one step and schedules the next draw. The frame and laserTop are the state the
 * two callbacks share.
 */
package de.dravirix.app.qrscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;

/**
 * Drawn over the camera preview: dims everything outside a centred square, marks the square's
 * corners and moves a laser line through it.
 */
public class QrCodeFinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int LASER_STEP = 6;
    /**
     * Side of the square as a share of the view's shorter side.
     */
    private static final float FRAME_PART = 0.65f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int maskColor;
    private final int frameColor;
    private final int laserColor;
    private final int cornerLength;
    private final int cornerWidth;
    private final int laserHeight;
    /**
     * Holds -1 until onSizeChanged places it at the frame top.
     */
    private int laserTop = -1;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = ContextCompat.getColor(context, R.color.qr_code_finder_mask);
        frameColor = ContextCompat.getColor(context, R.color.qr_code_finder_frame);
        laserColor = ContextCompat.getColor(context, R.color.qr_code_finder_laser);
        float density = getResources().getDisplayMetrics().density;
        cornerLength = (int) (24 * density);
        cornerWidth = (int) (4 * density);
        laserHeight = (int) (2 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 1080x1920 gives side 702, left 189 and top 609, so the frame spans 189..891
        // across and 609..1311 down.
        int side = (int) (Math.min(w, h) * FRAME_PART);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
        laserTop = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        paint.setColor(maskColor);
        // Four bands cover everything outside the frame without overlap: full-width bands above
        // and below, and side bands only as tall as the frame.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        drawCorner(canvas, frame.left, frame.top, 1, 1);
        drawCorner(canvas, frame.right, frame.top, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, -1, -1);

        paint.setColor(laserColor);
        laserTop += LASER_STEP;
        // Wraps the laser to the top once its bottom edge would pass the frame's bottom.
        if (laserTop >= frame.bottom - laserHeight) {
            laserTop = frame.top;
        }
        // The laser is inset by the corner width so it runs between the corner marks.
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + laserHeight, paint);

        // Requesting the next draw from onDraw itself keeps the animation going for as long as the
        // view is drawn.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Draws the two legs of a corner; dx and dy (1 or -1) point into the frame.
     */
    private void drawCorner(Canvas canvas, int x, int y, int dx, int dy) {
        // Horizontal leg, cornerLength long and cornerWidth thick; min and max order the edges
        // when dx or dy is -1, so x 891 with dx -1 spans from 891 - cornerLength to 891.
        canvas.drawRect(Math.min(x, x + dx * cornerLength), Math.min(y, y + dy * cornerWidth),
                Math.max(x, x + dx * cornerLength), Math.max(y, y + dy * cornerWidth), paint);
        // Vertical leg, the same with length and width swapped.
        canvas.drawRect(Math.min(x, x + dx * cornerWidth), Math.min(y, y + dy * cornerLength),
                Math.max(x, x + dx * cornerWidth), Math.max(y, y + dy * cornerLength), paint);
    }
}
