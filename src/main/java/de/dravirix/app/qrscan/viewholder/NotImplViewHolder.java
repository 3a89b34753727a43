/*
 * Fallback row that prints the item's class and type.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;

/**
 * Shows a row of a type the adapter has no layout for, naming the type.
 */
public class NotImplViewHolder extends AbstractViewHolder {

    private final TextView textView;

    public NotImplViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
        textView = itemView.findViewById(R.id.textView);
    }

    @Override
    public void bind(AbstractItem item) {
        // Gives the simple class name followed by getType() in parentheses; no click listener is
        // set, so such rows ignore taps.
        textView.setText(item.getClass().getSimpleName() + " (" + item.getType() + ")");
    }
}
