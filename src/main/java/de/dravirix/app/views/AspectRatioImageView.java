/*
 * Keeps an image's aspect ratio by taking the width from the width spec and deriving the height
 * from the drawable's intrinsic proportions; without a drawable of positive intrinsic width it
 * measures normally.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    private final Context context;

    public AspectRatioImageView(Context context) {
        super(context);
        this.context = context;
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The positive-width check also keeps the division below from dividing by zero.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int ivDrawableIntrinsicWidth = getDrawable().getIntrinsicWidth();
        // The spec size is used whatever the spec mode is, so the view takes the full offered
        // width even under AT_MOST.
        int ivMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic truncates. For example, a width of 600 and a drawable of 300 by 200
        // give 600 * 200 / 300 = 400.
        int ivNewHeight = ivMeasuredWidth * getDrawable().getIntrinsicHeight() / ivDrawableIntrinsicWidth;

        setMeasuredDimension(ivMeasuredWidth, ivNewHeight);
    }
}
