/*
 * A GridLayoutManager whose only change is that any exception thrown while laying out children is
 * logged instead of propagated, so a failing layout pass ends early instead of crashing the
 * RecyclerView.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.utils.Log;

/**
 * A {@link androidx.recyclerview.widget.GridLayoutManager} that logs and swallows
 * exceptions thrown while laying out children.
 */
public class DravirixGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "DravirixGridLayoutManager";

    public DravirixGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DravirixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DravirixGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Every Exception type is caught here, not only the index error the log message names;
            // after logging, the pass returns with no further handling.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.e(TAG, "meet a IOOBE in RecyclerView", e);
        }
    }
}
