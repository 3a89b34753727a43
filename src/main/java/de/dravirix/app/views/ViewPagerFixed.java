/*
 * Wraps both touch entry points of the pager in a catch for IllegalArgumentException, which it
 * logs before treating the event as not handled. Any other exception still propagates.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import de.dravirix.app.utils.Log;

/**
 * ViewPager that survives the "pointerIndex out of range" errors zoomable pages cause with
 * multi-touch gestures: such a touch event is dropped instead of crashing.
 */
public class ViewPagerFixed extends ViewPager {

    private static final String TAG = "ViewPagerFixed";

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onTouchEvent", e);
        }
        // The dropped event is reported as not consumed, as if the pager had ignored it.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onInterceptTouchEvent", e);
        }
        // False lets the event go on to the children instead of the pager taking over the gesture.
        return false;
    }
}
