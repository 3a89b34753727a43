/*
 * Base of the row holders: subclasses find their views in the constructor, fill them in bind and
 * forward clicks through reportClicks.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;

/**
 * A row of the check-in lists; bind shows an item and reports clicks to the listener.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    protected final OnListFragmentInteractionListener listener;

    public AbstractViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public abstract void bind(AbstractItem item);

    /**
     * Replaces the view's previous click listener on every bind, so a recycled row reports its
     * current item; a null listener makes clicks do nothing.
     */
    protected void reportClicks(View view, AbstractItem item) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onListFragmentInteraction(v, item);
            }
        });
    }
}
