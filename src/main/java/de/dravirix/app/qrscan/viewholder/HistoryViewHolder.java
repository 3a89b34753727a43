/*
 * Fills a history row from a HistoryItem. It shows the creation date as a localized date pattern
 * plus 24-hour time, the block identification, and the visitors' full names on one comma-separated
 * line. The whole row reports clicks.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.db.HistoryAddress;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A sent visit of the scan history: when, the block and the visitors' names; a click is reported.
 */
public class HistoryViewHolder extends AbstractViewHolder {

    private final L10NService l10NService;
    private final TextView dateTime;
    private final TextView blockIdent;
    private final TextView names;

    public HistoryViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
        l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();
        dateTime = itemView.findViewById(R.id.hist_date_time);
        blockIdent = itemView.findViewById(R.id.hist_block_ident);
        // Although its id names a first-name field, this view receives all visitors' full names.
        names = itemView.findViewById(R.id.hist_first_name);
    }

    @Override
    public void bind(AbstractItem item) {
        HistoryItem historyItem = (HistoryItem) item;
        // The format is rebuilt on each bind from the localized date pattern followed by " HH:mm",
        // with SimpleDateFormat's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(l10NService.getString(R.string.ux_format_date) + " HH:mm");
        dateTime.setText(format.format(historyItem.getHistory().getCreateDate()));
        blockIdent.setText(historyItem.getHistory().getBlockIdentification());
        List<String> visitors = new ArrayList<>();
        // Each visitor becomes first name, space, last name, in the order getVisitors returns
        // them.
        for (HistoryAddress visitor : historyItem.getVisitors()) {
            visitors.add(visitor.getFirstName() + " " + visitor.getLastName());
        }
        names.setText(String.join(", ", visitors));
        reportClicks(itemView, item);
    }
}
