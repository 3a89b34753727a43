/*
 * Fills the status header of the data check from a ResultCheckItem: label, headline and a mark
 * chosen by isComplete. The whole row reports clicks.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.ResultCheckItem;

/**
 * The head of the data check: block, headline and a green or gray mark for complete data.
 */
public class ResultCheckViewHolder extends AbstractViewHolder {

    private final ImageView icon;
    private final TextView label;
    private final TextView headline;

    public ResultCheckViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
        icon = itemView.findViewById(R.id.result_status_box_icon);
        label = itemView.findViewById(R.id.result_status_box_text);
        headline = itemView.findViewById(R.id.result_status_header);
    }

    @Override
    public void bind(AbstractItem item) {
        // The item must be a ResultCheckItem, otherwise the cast throws.
        ResultCheckItem resultCheckItem = (ResultCheckItem) item;
        label.setText(resultCheckItem.getLabel());
        headline.setText(resultCheckItem.getHeadline());
        // The image is set on every bind because a recycled row may still show the other mark;
        // complete gives the green mark, anything else the gray one.
        icon.setImageResource(resultCheckItem.isComplete() ? R.drawable.ic_check_round_green : R.drawable.ic_check_round_gray);
        reportClicks(itemView, item);
    }
}
