/*
 * Draws a divider below each list row except the last and reserves room for it. getItemOffsets
 * adds the divider's height under every row that gets one. onDraw then paints the drawable into
 * that gap for the same rows, so the two methods must keep choosing rows by the same rule.
 */
package de.dravirix.app.components.sortablelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.R;

/**
 * Draws the list divider below every row except the last one.
 */
public class CustomDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public CustomDivider(Context context) {
        // May be null if the drawable cannot be loaded; then both methods reserve no room and draw
        // nothing.
        divider = ContextCompat.getDrawable(context, R.drawable.sortable_list_divider);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last adapter position gets no gap, e.g. with 5 items positions 0 to 3 get a gap of
        // the intrinsic height and position 4 gets none. Views with NO_POSITION, such as rows
        // being removed, get no gap either.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The divider spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips the same rows that getItemOffsets gives no gap, so no divider is painted over
            // content.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and the current translation are added, so the divider follows a
            // row that is moved or animated vertically.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
