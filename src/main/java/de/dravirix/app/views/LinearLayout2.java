/*
 * A LinearLayout that can hold its own width-to-height ratio or, when it has none, size its first
 * child to a ratio that child reports as an AspectRatioView. Without its own ratio, measuring
 * always ends in measureWithTextViewFix, which in horizontal orientation raises the minimum height
 * so TextView children with minLines fit. The ratio is set by setAspectRatio from a float or from
 * a string parsed by AspectRatioView.parseAspectRatio; the default 0 turns the own-ratio mode off.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinearLayout2 extends LinearLayout {
    /**
     * Width divided by height; 0 means the layout has no ratio of its own.
     */
    private float aspectRatio = 0;

    public LinearLayout2(Context context) {
        super(context);
    }

    public LinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio, one side is fixed and the other derived. A layout width of 400 px with 300
        // px available and ratio 2.0 gives width 300 and height round(300 / 2.0) = 150, both
        // measured as EXACTLY.
        if (aspectRatio > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                if (lp.width > 0 && lp.height <= 0) {
                    int newWidth = Math.min(lp.width, MeasureSpec.getSize(widthMeasureSpec));
                    int newHeight = Math.round(newWidth / aspectRatio);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                } else if (lp.height > 0 && lp.width <= 0) {
                    int newHeight = Math.min(lp.height, MeasureSpec.getSize(heightMeasureSpec));
                    int newWidth = Math.round(newHeight * aspectRatio);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                } else if (widthMeasureSpec > 0) {
                    int newWidth = MeasureSpec.getSize(widthMeasureSpec);
                    int newHeight = Math.round(newWidth / aspectRatio);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                } else if (heightMeasureSpec > 0) {
                    int newHeight = MeasureSpec.getSize(heightMeasureSpec);
                    int newWidth = Math.round(newHeight * aspectRatio);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                }
            }

            // This mode skips measureWithTextViewFix, so the minLines adjustment does not apply
            // while the layout has its own ratio.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Without its own ratio, a visible first child that is an AspectRatioView with a
            // positive ratio is fitted to the layout's cross size. Its main-axis size is zeroed
            // for a first measure and then derived from the measured result for the final measure
            // below. Its layout params are rewritten on every measure, so a size set elsewhere is
            // lost.
            if (getChildCount() > 0) {
                View first = getChildAt(0);
                if (first.getVisibility() != GONE && first instanceof AspectRatioView) {
                    float ar = ((AspectRatioView) first).getAspectRatio();
                    if (ar > 0) {
                        ViewGroup.LayoutParams lp = first.getLayoutParams();
                        if (lp != null) {
                            switch (getOrientation()) {
                                case HORIZONTAL:
                                    // Horizontal case: a child that fills the height gets width =
                                    // measured height × ratio, so 120 px tall at ratio 1.5 becomes
                                    // 180 px wide.
                                    if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                                        lp.width = 0;
                                        measureWithTextViewFix(widthMeasureSpec, heightMeasureSpec);
                                        lp.width = Math.round(getMeasuredHeight() * ar);
                                    }
                                    break;
                                case VERTICAL:
                                    // Vertical case: a child that fills the width of a 600 px wide
                                    // layout with ratio 2.0 gets a height of 300 px.
                                    if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                                        lp.height = 0;
                                        measureWithTextViewFix(widthMeasureSpec, heightMeasureSpec);
                                        lp.height = Math.round(getMeasuredWidth() / ar);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            measureWithTextViewFix(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only horizontal layouts are adjusted. The minimum height rises to the largest lineHeight ×
     * minLines among TextView children, so 3 lines of 20 px lift it to 60 px. The start value is
     * the current minimum, so it only grows across measures and never shrinks back.
     */
    private void measureWithTextViewFix(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == HORIZONTAL) {
            int minHeight = getMinimumHeight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    int mnl = tv.getMinLines();
                    if (mnl > 0) {
                        minHeight = Math.max(minHeight, tv.getLineHeight() * mnl);
                    }
                }
            }
            setMinimumHeight(minHeight);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        // Negative values are rejected, while 0 is allowed and turns off the own-ratio mode.
        if (value < 0) {
            throw new IllegalArgumentException("aspectRatio must not be negative");
        }
        this.aspectRatio = value;
    }

    public void setAspectRatio(String value) throws NumberFormatException {
        // A string the parser cannot turn into a ratio comes back as null and is reported as an
        // IllegalArgumentException; a parsed value still goes through the negative check.
        Float ar = AspectRatioView.parseAspectRatio(value);
        if (ar == null) {
            throw new IllegalArgumentException("invalid aspect ratio");
        }
        setAspectRatio(ar);
    }
}
