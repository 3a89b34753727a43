/*
 * Static data-binding adapters that map layout attributes onto view setters. The numeric ones
 * treat 0 or less as unset and leave the view's current value in place.
 */
package de.dravirix.app.components.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters used by the generated binding classes of the component layouts.
 */
public class DravirixBindingAdapter {

    @BindingAdapter("visibility")
    public static void setVisibility(View view, boolean visible) {
        // False gives GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("hasAdapterAnimation")
    public static void hasAdapterAnimation(RecyclerView recyclerView, boolean hasAnimation) {
        // False removes the animator. True keeps any existing animator and installs a default one
        // only when none is set.
        if (!hasAnimation) {
            recyclerView.setItemAnimator(null);
        } else if (recyclerView.getItemAnimator() == null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Replaces all decorations of the list by the given one; null just removes them.
     */
    @BindingAdapter("itemDecoration")
    public static void itemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        // Removing from the last index down keeps the lower indices valid while the loop runs.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @BindingAdapter("scrollTo")
    public static void scrollTo(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Positions outside the adapter's range, or a missing adapter, are ignored; for example,
        // position 5 with 3 items does nothing.
        if (position >= 0 && adapter != null && position < adapter.getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * A size of 0 or less means the size was never set, so the text keeps its current size.
     */
    @BindingAdapter({"textSize", "textUnit"})
    public static void setTextSize(TextView textView, float size, int unit) {
        if (size > 0) {
            // unit is passed straight to TextView.setTextSize(int, float), so it takes the
            // TypedValue unit constants.
            textView.setTextSize(unit, size);
        }
    }

    /**
     * 0 or less means unset, the view keeps its current maximum.
     */
    @BindingAdapter("maxLines")
    public static void setMaxLines(TextView textView, int maxLines) {
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
    }
}
