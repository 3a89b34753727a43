/*
 * Shows a vertical list that starts with a single progress-bar item and finishes the host activity
 * when a blue-button row is clicked. Dependencies are injected in the constructor, before any
 * lifecycle callback runs, and the two DAOs are taken from the database service there; if that
 * fails, the error is logged and the DAOs stay null. The fragment sets itself as the list listener
 * in onAttach and clears it in onDetach, so the adapter built in onCreateView gets this fragment
 * as its listener. onStop disposes whichever of the two held subscriptions is set.
 */
package de.dravirix.app.qrscan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.db.HistoryAddressDAO;
import de.dravirix.app.qrscan.db.HistoryDAO;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.ProgressBarItem;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class HistoryFragment extends Fragment implements OnListFragmentInteractionListener {
    @Inject
    ContextService contextService;
    @Inject
    BarcodeValidationService barcodeValidationService;
    @Inject
    L10NService l10NService;
    private static final String TAG = HistoryFragment.class.getSimpleName();
    private OnListFragmentInteractionListener listener;
    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;
    HistoryDAO historyDAO;
    HistoryAddressDAO historyAddressDAO;
    private HistoryRecyclerViewAdapter adapter;
    QrBarcodeHelper qrCode;
    private Disposable subscription;
    private Disposable secondSubscription;

    public HistoryFragment() {
        // Injection has to run first, because the DAO lookups below read the injected database
        // service.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        try {
            historyDAO = addressDatabaseServiceJ256.getHistoryDAO();
            historyAddressDAO = addressDatabaseServiceJ256.getHistoryAddressDAO();
        } catch (Exception e) {
            Log.w(TAG, "init DAO", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        l10NService.replaceResourceStrings(rootView);
        RecyclerView recyclerView = rootView.findViewById(R.id.history_scan_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));

        List<AbstractItem> items = new ArrayList<>();
        items.add(new ProgressBarItem());
        // onAttach runs before onCreateView, so the listener handed to the adapter here is this
        // fragment, not null.
        adapter = new HistoryRecyclerViewAdapter(items, listener);
        recyclerView.setAdapter(adapter);

        // The cast assumes the host activity implements ActivityCallbackInterface; any other host
        // throws ClassCastException here.
        ActivityCallbackInterface activityCallbackInterface = (ActivityCallbackInterface) getActivity();
        activityCallbackInterface.setToolbarTitle(l10NService.getString("ux_checkin_scan_event_visitor_header"));

        initEventData();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = this;
    }


    private void initEventData() {

        // Keeps the validation service's QR code result in qrCode.
        qrCode = barcodeValidationService.getQrCodeFromDb();
    }

    @Override
    public void onListFragmentInteraction(View v, AbstractItem item) {
        // The button and its wrapping layout both finish the host activity; clicks on any other
        // view id do nothing.
        switch (v.getId()) {
            case R.id.blue_button:
            case R.id.ll_blue_button:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each dispose helper nulls its field afterwards, so repeated onStop calls never dispose
        // the same subscription twice.
        disposeSub();
        disposeSub2();
    }

    private void disposeSub() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    private void disposeSub2() {
        if (secondSubscription != null) {
            secondSubscription.dispose();
            secondSubscription = null;
        }
    }
}
