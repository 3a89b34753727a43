/*
 * Turns a list of AbstractItem entries into RecyclerView rows. Each item's own type code picks the
 * view holder. onCreateViewHolder inflates a layout for that type, localizes its strings and
 * passes the shared click listener to the holder, and onBindViewHolder hands the item to
 * holder.bind. updateDataSet swaps the whole list and redraws every row.
 */
package de.dravirix.app.qrscan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.viewholder.AbstractViewHolder;
import de.dravirix.app.qrscan.viewholder.AddressViewHolder;
import de.dravirix.app.qrscan.viewholder.BlueButtonViewHolder;
import de.dravirix.app.qrscan.viewholder.NotImplViewHolder;
import de.dravirix.app.qrscan.viewholder.ProgressBarViewHolder;
import de.dravirix.app.qrscan.viewholder.ResultCheckViewHolder;
import de.dravirix.app.qrscan.viewholder.ResultSendViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AddressResultRecyclerViewAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

  public static final String ViewType_CheckResult = "CheckResult";
  public static final String ViewType_SendResult = "SendResult";
  public static final String ViewType_Address = "Address";
  public static final String ViewType_BlueButton = "BlueButton";
  public static final String ViewType_NotImpl = "ViewType_NotImpl";
  public static final String ViewType_ProgressBar = "ProgressBar";
  private static final String TAG = "AddressResultRecyclerViewAdapter";

  @Inject
  DatabaseService databaseService;

  @Inject
  L10NService l10NService;

  private List<AbstractItem> mValues;
  private final OnListFragmentInteractionListener mListener;
  /**
   * Names for the numeric view types, filled in the constructor.
   */
  private final Map<Integer, String> viewTypes = new HashMap<>();

  public AddressResultRecyclerViewAdapter(List<AbstractItem> items,
                                          OnListFragmentInteractionListener listener) {
    // Injection comes first so that databaseService and l10NService are set before any holder is
    // created.
    Injector.INSTANCE.getApplicationComponent().inject(this);
    mValues = items;
    mListener = listener;
    // Types 0 and 4 are registered as plain numbers. 4 is also the literal case for the
    // send-result holder below.
    this.viewTypes.put(0, ViewType_NotImpl);
    this.viewTypes.put(AbstractItem.TYPE_ADDRESS, ViewType_Address);
    this.viewTypes.put(AbstractItem.TYPE_CHECK_RESULT, ViewType_CheckResult);
    this.viewTypes.put(4, ViewType_SendResult);
    this.viewTypes.put(AbstractItem.TYPE_BLUE_BUTTON, ViewType_BlueButton);
    this.viewTypes.put(AbstractItem.TYPE_PROGRESS_BAR, ViewType_ProgressBar);
  }

  @Override
  public int getItemViewType(int position) {
    // RecyclerView later passes the returned code to onCreateViewHolder as typeInt, so items and
    // switch cases must use the same numbers.
    return mValues.get(position).getType();
  }

  @Override
  public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int typeInt) {
    AbstractViewHolder viewHolder;

    // view type numbers as registered in viewTypes
    switch (typeInt) {
      // Each case inflates with attachToRoot false, because RecyclerView attaches the view itself.
      case AbstractItem.TYPE_ADDRESS:
        View viewAddress = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_result_check, parent, false);
        l10NService.replaceResourceStrings(viewAddress);
        // Address rows also get the device id from the database service.
        viewHolder = (new AddressViewHolder(viewAddress, databaseService.getDeviceId(), mListener));
        break;
      case AbstractItem.TYPE_BLUE_BUTTON:
        View viewBlueButton = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_blue_button, parent, false);
        l10NService.replaceResourceStrings(viewBlueButton);
        viewHolder = (new BlueButtonViewHolder(viewBlueButton, mListener));
        break;
      case AbstractItem.TYPE_CHECK_RESULT:
        View viewCheck = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_result_status, parent, false);
        l10NService.replaceResourceStrings(viewCheck);
        viewHolder = (new ResultCheckViewHolder(viewCheck, mListener));
        break;
      case AbstractItem.TYPE_PROGRESS_BAR:
        View viewProgress = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_progress_bar, parent, false);
        l10NService.replaceResourceStrings(viewProgress);
        viewHolder = (new ProgressBarViewHolder(viewProgress, mListener));
        break;
      case 4:
        View viewSend = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_result_status_send, parent, false);
        l10NService.replaceResourceStrings(viewSend);
        viewHolder = (new ResultSendViewHolder(viewSend, mListener));
        break;

      // Any type without a case gets the not-implemented layout instead of failing.
      default:
        View view5 = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_not_impl, parent, false);
        l10NService.replaceResourceStrings(view5);
        viewHolder = (new NotImplViewHolder(view5, mListener));
    }

    return viewHolder;

  }

  @Override
  public void onBindViewHolder(final AbstractViewHolder holder, int position) {
    // Binding is left to the holder; the item's type already decided which holder class receives
    // it.
    final AbstractItem item = this.mValues.get(position);
    holder.bind(item);
  }

  @Override
  public int getItemCount() {
    return mValues.size();
  }

  public void updateDataSet(List<AbstractItem> dataSet, boolean completeUpdate) {
    // A null list becomes empty, so getItemCount and getItemViewType still work. A non-null list
    // is kept by reference, not copied.
    mValues = dataSet == null ? new ArrayList<>() : dataSet;
    // completeUpdate is not used
    notifyDataSetChanged(); // der beste, aber teuer
  }
}
