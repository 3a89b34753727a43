/*
 * Measures a FrameLayout to a fixed width-to-height ratio by replacing both measure specs with
 * EXACTLY sizes before FrameLayout measures its children. The ratio comes from the aspectRatio XML
 * attribute or a setter, parsed by parseAspectRatio; a ratio of 0 leaves measuring untouched. Each
 * setter calls requestLayout, so the new size applies on the next pass.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import de.dravirix.app.R;

/**
 * A FrameLayout that keeps its size in the given aspect ratio (width / height). The height follows
 * the width, unless only the height is fixed. With a height percentage, the height is that part of
 * the parent's height and the width follows it.
 */
public class AspectRatioView extends FrameLayout {

    private float aspectRatio = 0;
    private float heightPercentage = 0;

    public AspectRatioView(Context context) {
        // No attributes here, so the ratio stays 0 until a setter is called.
        super(context);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        try {
            String value = a.getString(R.styleable.AspectRatioView_aspectRatio);
            Float ratio = parseAspectRatio(value);
            // A missing or invalid XML value is ignored rather than thrown.
            if (ratio != null) {
                setAspectRatio(ratio);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Accepts a float ("1.5") or a ratio ("16:9", "2:1"). Returns null for null, unparsable or
     * non-positive values.
     */
    public static Float parseAspectRatio(String value) {
        if (value == null) {
            return null;
        }
        try {
            String trimmed = value.trim();
            int colon = trimmed.indexOf(':');
            float ratio;
            if (colon >= 0) {
                // "16:9" parses to 16 / 9, about 1.78.
                float width = Float.parseFloat(trimmed.substring(0, colon).trim());
                float height = Float.parseFloat(trimmed.substring(colon + 1).trim());
                // A zero height gives 0, which the final check turns into null, as it does for
                // "0", "-1" or "NaN".
                ratio = height != 0 ? width / height : 0;
            } else {
                ratio = Float.parseFloat(trimmed);
            }
            return ratio > 0 ? ratio : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            View parent = getParent() instanceof View ? (View) getParent() : null;
            // The parent's height is 0 before its first layout, so the first pass falls through to
            // the branches based on the specs. With a parent height of 800 and 25 percent, the
            // height is 200, and a ratio of 1.5 gives a width of 300.
            if (heightPercentage > 0 && parent != null && parent.getHeight() > 0) {
                height = Math.round(parent.getHeight() * heightPercentage / 100f);
                width = Math.round(height * aspectRatio);
            } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)) {
                // Width follows height when the width is unconstrained, or when the height is
                // fixed and the width is not: height 300 with ratio 2 gives width 600.
                width = Math.round(height * aspectRatio);
            } else {
                // Otherwise height follows width: width 400 with ratio 16:9 gives 225.
                height = Math.round(width / aspectRatio);
            }
            // Both sizes are forced exact, so the children are measured against the final frame.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        // 0 is allowed and turns the ratio off.
        if (value < 0) {
            throw new IllegalArgumentException("aspectRatio must not be negative");
        }
        this.aspectRatio = value;
        requestLayout();
    }

    public void setAspectRatio(String value) {
        // Unlike the XML path, an unparsable string throws here.
        Float ratio = parseAspectRatio(value);
        if (ratio == null) {
            throw new IllegalArgumentException("invalid aspect ratio '" + value + "'");
        }
        setAspectRatio(ratio);
    }

    /**
     * @param percentage part of the parent's height in percent, e.g. 50 for half of it
     */
    public void setHeightPercentage(float percentage) {
        // The value is not checked; 0 or a negative value turns the percentage branch off.
        this.heightPercentage = percentage;
        requestLayout();
    }
}
