/*
 * Lists the stored addresses as a check result for the last scanned QR code. onCreateView reads
 * the latest scan record and subscribes to the address table on an IO thread. On each emission,
 * delivered on the main thread, it rebuilds the list as a status header, one row per address and a
 * confirm button. Clicking that button navigates to SelectionFragment. A load error shows an alert
 * that onPause dismisses, and onStop ends the subscription. The fragment acts as its own list
 * listener, set in onAttach and cleared in onDetach.
 */
package de.dravirix.app.qrscan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.db.AddressDAO;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.AddressItem;
import de.dravirix.app.qrscan.listItems.BlueButtonItem;
import de.dravirix.app.qrscan.listItems.ResultCheckItem;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class AddressResultFragment extends Fragment implements OnListFragmentInteractionListener {
  private static final String TAG = "AddressResultFragment";

  @Inject
  L10NService l10NService;

  @Inject
  AddressDatabaseServiceJ256 addressDatabaseServiceJ256;
  private AddressDAO addressDAO;
  private Disposable subscribe;
  private AddressResultRecyclerViewAdapter adapter;
  private List<Address> addresses;
  private OnListFragmentInteractionListener mListener;

  @Inject
  NativeViewBuildService nativeViewBuildService;
  AlertDialog alertDialog;
  QrBarcodeHelper qrCode;

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the fragment
   * (e.g. upon screen orientation changes).
   */
  public AddressResultFragment() {
    Injector.INSTANCE.getApplicationComponent().inject(this);
    try {
      // The DAO is fetched in the constructor, right after injection. If this fails, addressDAO
      // stays null, and the subscribe in onCreateView then throws inside its try block and is only
      // logged.
      addressDAO = addressDatabaseServiceJ256.getAddressDAO();
    } catch (Exception e) {
      Log.w(TAG, "count addresses");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.fragment_address_result_list, container, false);

    l10NService.replaceResourceStrings(view);

    // Set the adapter
    RecyclerView itemsView = view.findViewById(R.id.address_result_list);
    Context itemViewContext = view.getContext();
    itemsView.setLayoutManager(new LinearLayoutManager(itemViewContext, RecyclerView.VERTICAL, false));
    // Starts empty so the field holds a list even when loading fails.
    addresses = new ArrayList<>();
    try {
      String rawQrCode = addressDatabaseServiceJ256.getScannedQRcodeDAO().getLastRecordSet().getRawQrCode();
      // The helper is built before subscribing because addAddress2View reads its block
      // identification on every emission.
      qrCode = new QrBarcodeHelper(rawQrCode);

      subscribe = addressDAO.getAllAddressesRx().subscribeOn(Schedulers.io())
          .observeOn(Log.androidMainScheduler()) // views may only be touched on the main thread
          .subscribe(addresses -> {
            // Each emission replaces the address list and rebuilds the whole view list.
            this.addresses = addresses;

            addAddress2View();
          }, throwable -> {
            Log.e(TAG, "upload addresses", throwable);
            showErrorDialog(l10NService.getString("ux_servererror_unknown_error"));
          });
    } catch (Exception e) {
      Log.e(TAG, "queryForAll ", e);
    }
    List<AbstractItem> abstractItems = new ArrayList<>();
    // The adapter starts with an empty list. mListener was set in onAttach, which runs before
    // onCreateView, so rows report clicks to this fragment.
    adapter = new AddressResultRecyclerViewAdapter(abstractItems, mListener);
    itemsView.setAdapter(adapter);
    return view;
  }

  private void addAddress2View() {
    List<AbstractItem> abstractItems = new ArrayList<>();
    final String DATABLOCK_CHECK_HEADLINE = "ux_checkin_data_datacheck_data_ok";
    // completeDataBlock is never changed, so the header is always built with false.
    boolean completeDataBlock = false;
    String datenbereichLabel = qrCode.getBlockIdentification();
    abstractItems.add(new ResultCheckItem(datenbereichLabel, l10NService.getString(DATABLOCK_CHECK_HEADLINE),
        completeDataBlock));

    // Rows are numbered from 1 together with the total. For three addresses, the items get
    // positions 1, 2 and 3, each with a total of 3.
    int positionCount = 0;
    int dataRowsCount = addresses.size();
    for (Address address: addresses) {
      abstractItems.add(new AddressItem(address, qrCode, false, ++positionCount, dataRowsCount));
    }
    // The final list is header, rows, button, so n addresses give n + 2 items.
    abstractItems.add(new BlueButtonItem(l10NService.getString("ux_checkin_data_datacheck_button_ok")));

    // After the adapter swap, the activity gets the new toolbar title and a reset of its last
    // transmission date on every rebuild. The activity must implement ActivityCallbackInterface.
    adapter.updateDataSet(abstractItems, false);
    ((ActivityCallbackInterface)getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_data_datacheck_headline"));
    ((ActivityCallbackInterface) getActivity()).resetLastTransmissionDate();

  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    mListener = this;
  }

  @Override
  public void onListFragmentInteraction(View view, AbstractItem item) {
    // The button and its container layout both trigger the same navigation.
    if (view.getId() == R.id.blue_button || view.getId() == R.id.ll_blue_button) {
      NavHostFragment.findNavController(this).navigate(R.id.action_AddressResultFragment_to_SelectionFragment);
    }
  }

  private void showToast(String msg) {
    getActivity().runOnUiThread(new Runnable() {

      @Override
      public void run() {
        Context context = getActivity();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
      }
    });
  }
  private void showErrorDialog(String errorText) {
    // create alert dialog object and show it.
    LinkedTreeMap alertValues = new LinkedTreeMap();
    // The alert map carries a title, a text and a one-entry buttonList.
    alertValues.put("title", l10NService.getString("ux_servererror_headline_error"));
    alertValues.put("text", errorText);
    List buttonList = new ArrayList();
    String sText = l10NService.getString(R.string.ux_checkin_check_not_filled_yes);
    buttonList.add(sText);
    alertValues.put("buttonList", buttonList);

    // Button events are ignored; only errors from the alert are logged.
    Emitter subscriber = new Emitter() {
      @Override
      public void onNext(Object o) {}

      @Override
      public void onError(Throwable throwable) {
        Log.e(TAG, "error with subscriber for buttons!", throwable);
      }

      @Override
      public void onComplete() {}
    };

    Context context1 = getContext();
    // The dialog is kept in a field so that onPause can dismiss it.
    alertDialog = this.nativeViewBuildService.showAlert(context1, alertValues, subscriber, false, true);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onPause() {
    // dismiss a dialog that may still be showing
    super.onPause();
    nativeViewBuildService.dismissDialog(alertDialog);
  }

  @Override
  public void onStop() {
    super.onStop();
    disposeSub();
  }
  private void disposeSub() {
    // Disposing in onStop stops deliveries once the fragment is no longer visible. Nulling the
    // field keeps a second call harmless.
    if (subscribe != null) {
      subscribe.dispose();
      subscribe = null;
    }
  }

}
