package de.dravirix.app.qrscan.viewholder;

import android.view.View;

import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;

/**
 * A row of the scan history; its texts come with the layout, a click is reported.
 */
public class HistoryViewHolder extends AbstractViewHolder {

    public HistoryViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bind(AbstractItem item) {
        reportClicks(itemView, item);
    }
}
