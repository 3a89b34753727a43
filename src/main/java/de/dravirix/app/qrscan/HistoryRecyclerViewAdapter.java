/*
 * Maps each list item to a row layout by its integer type. It inflates a history row, a blue
 * button or a progress bar, and uses a not-implemented placeholder for any other type. Every
 * inflated row goes through the localisation service before its view holder is built with the
 * shared listener, so click handling lives in the holders and is forwarded to that listener.
 * Binding hands the item at each position to AbstractViewHolder.bind. updateDataSet replaces the
 * backing list as a whole and redraws every row.
 */
package de.dravirix.app.qrscan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.viewholder.AbstractViewHolder;
import de.dravirix.app.qrscan.viewholder.BlueButtonViewHolder;
import de.dravirix.app.qrscan.viewholder.HistoryViewHolder;
import de.dravirix.app.qrscan.viewholder.NotImplViewHolder;
import de.dravirix.app.qrscan.viewholder.ProgressBarViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    /**
     * Shared by every view holder created here, so all rows report their clicks to the same
     * receiver.
     */
    private final OnListFragmentInteractionListener listener;
    private static final String TAG = HistoryRecyclerViewAdapter.class.getSimpleName();

    public static final String ViewType_ScanHist = "ScanHist";
    public static final String ViewType_BlueButton = "BlueButton";
    public static final String ViewType_NotImpl = "ViewType_NotImpl";
    public static final String ViewType_ProgressBar = "ProgressBar";

    @Inject
    L10NService l10NService;
    /**
     * Maps item type to a readable name, with 0 standing for not implemented; onCreateViewHolder
     * switches on the integer itself and does not read this map.
     */
    private final Map<Integer, String> viewTypes = new HashMap<>();
    /**
     * Not final, because updateDataSet swaps in a new list; the adapter keeps the caller's list
     * reference rather than a copy.
     */
    private List<AbstractItem> items;

    public HistoryRecyclerViewAdapter(List<AbstractItem> items, OnListFragmentInteractionListener listener) {
        // Injection must come before onCreateViewHolder, which calls l10NService on every inflated
        // row.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        this.items = items;
        this.listener = listener;

        viewTypes.put(0, ViewType_NotImpl);
        viewTypes.put(AbstractItem.TYPE_HISTORY, ViewType_ScanHist);
        viewTypes.put(AbstractItem.TYPE_BLUE_BUTTON, ViewType_BlueButton);
        viewTypes.put(AbstractItem.TYPE_PROGRESS_BAR, ViewType_ProgressBar);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type becomes the view type, so RecyclerView reuses a holder only for
        // items of the same type.
        return items.get(position).getType();
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder viewHolder;
        View view;
        // 0 and any other value fall through to the not-implemented layout.
        switch (viewType) {
            case AbstractItem.TYPE_HISTORY:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_history_item, parent, false);

                l10NService.replaceResourceStrings(view);
                viewHolder = new HistoryViewHolder(view, listener);
                break;

            case AbstractItem.TYPE_BLUE_BUTTON:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_blue_button, parent, false);
                l10NService.replaceResourceStrings(view);
                viewHolder = new BlueButtonViewHolder(view, listener);
                break;
            case AbstractItem.TYPE_PROGRESS_BAR:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_progress_bar, parent, false);
                l10NService.replaceResourceStrings(view);
                viewHolder = new ProgressBarViewHolder(view, listener);
                break;
            case 0:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_not_impl, parent, false);
                l10NService.replaceResourceStrings(view);
                viewHolder = new NotImplViewHolder(view, listener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AbstractViewHolder holder, int position) {
        // RecyclerView created this holder for the type at this position, so bind gets an item
        // that matches the holder's layout.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * The boolean argument is not read. A null list is replaced by an empty one, so getItemCount
     * returns 0 instead of throwing; for example, updateDataSet(null, true) empties the list.
     */
    public void updateDataSet(List<AbstractItem> detailViewItemList, boolean b) {
        if (detailViewItemList == null) {
            detailViewItemList = new ArrayList<>();
        }

        this.items = detailViewItemList;
        // A full refresh with no per-item change information, so every visible row is bound again.
        notifyDataSetChanged();
    }
}
