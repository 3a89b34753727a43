/*
 * Runs one round trip. onCreateView either just lists the history or calls send, which shows a
 * progress row, reads all stored visitors and posts them with the raw code. Once the post succeeds
 * it writes the History and HistoryAddress rows, marks the scan checked and sent, and lists the
 * history. On failure it shows an alert and a single button, and sendFailed decides whether that
 * button sends again or closes the activity. One subscription field holds the running send or load
 * and is disposed before a new one starts and when the view goes.
 */
package de.dravirix.app.qrscan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.SelectArg;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.db.History;
import de.dravirix.app.qrscan.db.HistoryAddress;
import de.dravirix.app.qrscan.db.HistoryAddressDAO;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.BlueButtonItem;
import de.dravirix.app.qrscan.listItems.HistoryItem;
import de.dravirix.app.qrscan.listItems.ProgressBarItem;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.qrscan.utils.ScanStatus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Sends the stored visitors with the check-in code ("QR_CODE") to the context's visitorData url,
 * writes the visit to the history and lists the history, newest first. With "showHistoryOnly" it
 * only lists it.
 */
@Deprecated
public class AddressUploadFragment extends Fragment implements OnListFragmentInteractionListener {
    private static final String TAG = AddressUploadFragment.class.getSimpleName();

    @Inject
    L10NService l10NService;
    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;
    @Inject
    ContextService contextService;
    @Inject
    DataLoader dataLoader;
    @Inject
    NativeViewBuildService nativeViewBuildService;

    private HistoryRecyclerViewAdapter adapter;
    private QrBarcodeHelper qrCode;
    private Disposable subscribe;
    /**
     * Decides what the list's button does. It is set on any send error and cleared each time a
     * send starts.
     */
    private boolean sendFailed = false;

    public AddressUploadFragment() {
        // Injection happens in the constructor, so every service is set before onCreateView runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_upload, container, false);
        l10NService.replaceResourceStrings(view);
        RecyclerView recyclerView = view.findViewById(R.id.address_upload_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        adapter = new HistoryRecyclerViewAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) getActivity();
        // the code is taken over here, so the start page does not send it again
        callbackInterface.clearBarcode();
        // Without arguments the empty Bundle returns null for both keys, so the send branch runs.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // Only presence is tested: any non-null showHistoryOnly value skips sending.
        if (arguments.getString("showHistoryOnly") != null) {
            loadHistory();
        } else {
            callbackInterface.setToolbarTitle(l10NService.getString("ux_checkin_scan_visitordata_header"));
            qrCode = new QrBarcodeHelper(arguments.getString("QR_CODE"));
            send();
        }
        return view;
    }

    private void send() {
        sendFailed = false;
        // While the request runs the list shows only a progress row, which is then replaced by the
        // history or the send-again button.
        adapter.updateDataSet(new ArrayList<>(Collections.singletonList(new ProgressBarItem())), false);
        String url = contextService.getUrl(ContextService.SCAN_VISITOR_DATA);
        disposeSub();
        // The stored visitors are read on the io thread and posted as a map with the raw code
        // under qrCode and the list under addresses. saveHistory runs inside the same chain only
        // after the post emits a response, so a failed post stores no history.
        subscribe = Flowable.fromCallable(() -> addressDatabaseServiceJ256.getAddressDAO().queryForAll())
                .flatMap(addresses -> {
                    Map<String, Object> visit = new HashMap<>();
                    visit.put("qrCode", qrCode.getRawQrCode());
                    visit.put("addresses", addresses);
                    return dataLoader.postDataToServer(url, visit).map(response -> saveHistory(addresses));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(history -> {
                    ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) getActivity();
                    // The set is fetched, extended with IsChecked and IsSend, and handed back,
                    // because changes reach the activity through setScanStatus.
                    EnumSet<ScanStatus> scanStatuses = callbackInterface.getScanStatuses();
                    scanStatuses.add(ScanStatus.IsChecked);
                    scanStatuses.add(ScanStatus.IsSend);
                    callbackInterface.setScanStatus(scanStatuses);
                    // the visit is stored, so a recreated view only lists the history
                    if (getArguments() != null) {
                        getArguments().putString("showHistoryOnly", "true");
                    }
                    loadHistory();
                }, throwable -> {
                    Log.e(TAG, "send visitor data", throwable);
                    sendFailed = true;
                    String text = l10NService.getString("ux_checkin_data_transmitdata_failed");
                    // Only a ServerResponseException adds the server's own message to the alert;
                    // any other error shows just the generic text.
                    if (throwable instanceof ServerResponseException) {
                        text += " " + ((ServerResponseException) throwable).getErrorMsg();
                    }
                    nativeViewBuildService.showSimpleAlert(getContext(), l10NService.getString("ux_servererror_headline_error"), text, false);
                    List<AbstractItem> items = new ArrayList<>();
                    // The retry list holds only this button, and because sendFailed is now true, a
                    // tap on it calls send again.
                    items.add(new BlueButtonItem(l10NService.getString("ux_checkin_data_transmitdata__button_sendagain")));
                    adapter.updateDataSet(items, false);
                });
    }

    /**
     * Runs once the server has taken the visit.
     */
    private History saveHistory(List<Address> addresses) throws Exception {
        // The History row is created first so that history.getId() can key each HistoryAddress row
        // written for it.
        History history = new History(qrCode.getRawQrCode(), qrCode.getBlockIdentification());
        addressDatabaseServiceJ256.getHistoryDAO().create(history);
        HistoryAddressDAO historyAddressDAO = addressDatabaseServiceJ256.getHistoryAddressDAO();
        for (Address address : addresses) {
            historyAddressDAO.create(new HistoryAddress(history.getId(), address));
        }
        return history;
    }

    /**
     * Lists the history in descending id order, so newest first relies on ids growing with each
     * insert. Each entry runs its own query for its visitor rows, with the id bound through
     * SelectArg. The list always ends with the OK button.
     */
    private void loadHistory() {
        disposeSub();
        subscribe = Flowable.fromCallable(() -> {
                    HistoryAddressDAO historyAddressDAO = addressDatabaseServiceJ256.getHistoryAddressDAO();
                    List<AbstractItem> items = new ArrayList<>();
                    for (History history : addressDatabaseServiceJ256.getHistoryDAO().queryBuilder().orderBy("id", false).query()) {
                        items.add(new HistoryItem(history, historyAddressDAO.queryBuilder().where()
                                .eq(HistoryAddress.HISTORY_ID, new SelectArg(history.getId())).query()));
                    }
                    items.add(new BlueButtonItem(l10NService.getString("ux_checkin_data_datacheck_button_ok")));
                    return items;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(items -> {
                    ((ActivityCallbackInterface) getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_scan_event_visitor_header"));
                    adapter.updateDataSet(items, false);
                }, throwable -> Log.e(TAG, "load history", throwable));
    }

    /**
     * The button sends again after a failure and closes the check-in otherwise.
     */
    @Override
    public void onListFragmentInteraction(View view, AbstractItem item) {
        // Only the blue button acts; taps on any other view of a list item are ignored.
        if (view.getId() != R.id.blue_button) {
            return;
        }
        if (sendFailed) {
            send();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a running send or load from touching the adapter or the activity after
        // the view is gone.
        disposeSub();
        super.onDestroyView();
    }

    private void disposeSub() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
