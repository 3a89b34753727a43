/*
 * A LinearLayoutManager that lays out children like its superclass but logs any exception from the
 * layout pass instead of letting it propagate; the three constructors only forward to the matching
 * superclass constructors.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.utils.Log;

public class DravirixLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "DravirixLinearLayoutManager";

    public DravirixLinearLayoutManager(Context context) {
        super(context);
    }

    public DravirixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DravirixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Every Exception is caught and logged, and the layout pass then ends with no retry.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.e(TAG, "meet a IOOBE in RecyclerView", e);
        }
    }
}
