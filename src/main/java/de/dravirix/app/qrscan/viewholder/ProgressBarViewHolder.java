/*
 * Holder for the loading row, with no views of its own to fill.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;

import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;

/**
 * The loading row; the spinner runs by itself.
 */
public class ProgressBarViewHolder extends AbstractViewHolder {

    public ProgressBarViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
    }

    /**
     * Nothing to bind, and no click listener is set, so taps are not reported.
     */
    @Override
    public void bind(AbstractItem item) {
    }
}
