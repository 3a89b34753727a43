/*
 * Holder for the sending row; its only work is to make the whole row report clicks.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;

import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;

/**
 * The row telling that the visitor data is being sent; its texts come with the layout.
 */
public class ResultSendViewHolder extends AbstractViewHolder {

    public ResultSendViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(AbstractItem item) {
        // Reports the bound item on a tap, though no view is filled.
        reportClicks(itemView, item);
    }
}
