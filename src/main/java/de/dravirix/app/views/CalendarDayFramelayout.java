/*
 * Forces the height spec to EXACTLY, derived from the given width, and passes the width spec on
 * unchanged. The three-argument constructor, which all the others reach, injects deviceInfo first.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * Day cell of the calendar: as high as it is wide on phones; on tablets, where the columns are
 * wide, half as high.
 */
public class CalendarDayFramelayout extends FrameLayout {

    @Inject
    DeviceInfo deviceInfo;

    public CalendarDayFramelayout(Context context) {
        this(context, null);
    }

    public CalendarDayFramelayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarDayFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 120 gives a height of 120, or 60 on a tablet; with deviceInfo unset, the
        // phone rule applies.
        int height = deviceInfo != null && deviceInfo.isTablet() ? width / 2 : width;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
