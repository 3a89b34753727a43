/*
 * Builds the check-in intro screen as a scrollable column: a header with the newest history
 * entry's date and time, one small row per stored address, and an info block with an edit button.
 * On each resume the latest history records load on an IO thread and are copied into historyList.
 * fillExistingAddress then loads all addresses and rebuilds the column on the main thread, and
 * this also happens when loading history fails. A header click opens the upload screen in
 * history-only mode, an edit click opens address editing, and a granted camera permission opens
 * the decoder. onPause disposes both subscriptions.
 */
package de.dravirix.app.qrscan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.db.AddressDAO;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.db.History;
import de.dravirix.app.qrscan.db.HistoryDAO;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class ScanFragment extends Fragment {

    private static final String TAG = ScanFragment.class.getSimpleName();

    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;
    View rootView;
    View historyView;
    ScrollView scrollView;
    LinearLayout innerLayout;
    /**
     * A synchronized list that the history callback in onResume fills and that fillExistingAddress
     * reads to build the header.
     */
    List<History> historyList = Collections.synchronizedList(new ArrayList<>());
    AddressDAO addressDAO;
    HistoryDAO historyDAO;
    @Inject
    L10NService l10NService;


    public ScanFragment() {
        // Injection comes first, because the DAO lookups read the injected database service; if
        // they fail, the error is logged and the DAOs stay null.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        try {
            addressDAO = addressDatabaseServiceJ256.getAddressDAO();
            historyDAO = addressDatabaseServiceJ256.getHistoryDAO();
        } catch (Exception e) {
            Log.w(TAG, "count addresses", e);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        rootView = inflater.inflate(R.layout.fragment_scan, container, false);
        l10NService.replaceResourceStrings(rootView);

        // Inflated with no parent, so it is kept in historyView but not attached to any layout
        // here.
        historyView = inflater.inflate(R.layout.layout_history_item, null);
        l10NService.replaceResourceStrings(historyView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = view.findViewById(R.id.addr_small_layout_scroll_view);
        // The inner layout is looked up inside the scroll view; fillExistingAddress clears it and
        // fills it again each time.
        innerLayout = scrollView.findViewById(R.id.addr_small_scroll_inner_layout);

        // The cast assumes the host activity implements ActivityCallbackInterface; any other host
        // throws ClassCastException here.
        ActivityCallbackInterface activityCallbackInterface = (ActivityCallbackInterface) getActivity();
        activityCallbackInterface.setToolbarTitle(l10NService.getString("ux_checkin_intro_header"));
    }

    private void fillExistingAddress() {

        // Clearing the column and disposing the previous address query first means a second call
        // cannot stack duplicate rows or leave two address loads running.
        innerLayout.removeAllViews();
        disposeSub();

        // The query runs on the IO scheduler and its results arrive on the main thread, where
        // views may be changed.
        addressSubscription = addressDAO.getAllAddressesRx()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(addressArrayList -> {
                    try {
                        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                        View headerView = layoutInflater.inflate(R.layout.layout_scan_info_header, null);
                        l10NService.replaceResourceStrings(headerView);
                        // With no history the header is still added and wired, but it is hidden
                        // with GONE so it takes no space.
                        if (historyList.size() < 1) {
                            headerView.setVisibility(View.GONE);
                        } else {
                            // The entry at index 0 is the one whose time is shown; the order comes
                            // from getLastRecordSetRx.
                            History history = historyList.get(0);
                            TextView historyTextView = headerView.findViewById(R.id.scan_info_history_text2);
                            java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(l10NService.getString(R.string.ux_format_date));
                            java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat(l10NService.getString("HH:mm"));
                            // Date and time both come from the same create date and are joined
                            // with one space, e.g. a formatted date, a space, then a time such as
                            // 14:05.
                            String dateTime = dateFormat.format(history.getCreateDate()) + " " + timeFormat.format(history.getCreateDate());
                            historyTextView.setText(dateTime);
                        }

                        headerView.setOnClickListener(createHistoryListener());
                        headerView.findViewById(R.id.button_edit).setOnClickListener(createEditListener());
                        innerLayout.addView(headerView);

                        // With zero addresses this block is skipped, so only the header and the
                        // info block appear. Otherwise each address adds one row labelled last
                        // name after first name and a comma: first name A and last name B give "A,
                        // B".
                        if (addressArrayList.size() > 0) {
                            View v = null;
                            for (int i = 0; i < addressArrayList.size(); i++) {
                                Address address = addressArrayList.get(i);
                                v = layoutInflater.inflate(R.layout.layout_addr_small, null);
                                l10NService.replaceResourceStrings(v);
                                TextView firstNameTextView = v.findViewById(R.id.addr_small_v_n);
                                firstNameTextView.setText(address.getFirstName() + ", " + address.getLastName());
                                innerLayout.addView(v);
                            }
                            // v holds the last row inflated by the loop, so only the final address
                            // row loses its divider line.
                            if (v != null) {
                                View line = v.findViewById(R.id.addr_small_line);
                                line.setVisibility(View.GONE);
                            }
                            // A count of 1 adds one filler row with its line hidden; counts of 2
                            // or more add none.
                            if (addressArrayList.size() < 2) {
                                // wenn nur 1 Eintrag: einen leeren dranhaengen
                                v = layoutInflater.inflate(R.layout.layout_addr_small, null);
                                View lin2 = v.findViewById(R.id.addr_small_line);
                                lin2.setVisibility(View.GONE);
                                innerLayout.addView(v);
                            }
                        }

                        View infoView = layoutInflater.inflate(R.layout.layout_scan_info, null);
                        l10NService.replaceResourceStrings(infoView);

                        Button b = infoView.findViewById(R.id.scan_info_button);
                        // Same edit action as the header's edit button.
                        b.setOnClickListener(createEditListener());

                        innerLayout.addView(infoView);

                    } catch (Exception e) {
                        // Any inflation or binding error is logged, and the views added before it
                        // stay in the column.
                        Log.e(TAG, "fillExistingAddress", e);
                    }
                }, throwable -> {
                    Log.e(TAG, "fillExistingAddress addresses", throwable);
                });
    }

    private View.OnClickListener createHistoryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, " history Click");

                Bundle bundle = new Bundle();
                // This key is the only extra passed to the upload screen.
                bundle.putString("showHistoryOnly", "showHistoryOnly");
                NavHostFragment.findNavController(ScanFragment.this)
                        .navigate(R.id.action_ScanFragment_to_uploadAddressFragment, bundle);
            }
        };
    }

    private View.OnClickListener createEditListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from fixed pipe-separated fields plus the CheckName flag value, and passed
                // to the edit screen together with the EDIT_MODE extra.
                String qrcode = "F|" + BarcodeFlagField.CheckName.getFlagValue() + "|0|12345-5678789|DATENERFASSUNG|4711";
                Bundle bundle = new Bundle();
                bundle.putString("QR_CODE", qrcode);
                bundle.putString("EDIT_MODE", "EDIT_MODE");
                // A navigation failure, such as a click arriving when the current destination has
                // no such action, is logged instead of crashing the app.
                try {
                    NavHostFragment.findNavController(ScanFragment.this)
                            .navigate(R.id.action_ScanFragment_to_AddressEditFragment, bundle);
                } catch (Exception e) {
                    Log.e(TAG, "action_ScanFragment_to_AddressEditFragment", e);
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 42 is handled; results for any other code are ignored.
        if (requestCode == 42) {
            // An empty result array is treated as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                NavHostFragment.findNavController(ScanFragment.this)
                        .navigate(R.id.action_ScanFragment_to_decoderFragment);
            } else {
                Toast.makeText(getActivity(), "Keine Camera kein Scann ", Toast.LENGTH_LONG).show();
            }
        }
    }

    Disposable addressSubscription;
    Disposable historySubscription;

    private void disposeSub() {
        if (addressSubscription != null) {
            addressSubscription.dispose();
            addressSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time for the log entry written when the history stream completes.
        long now = System.currentTimeMillis();
        // The success and error paths both call fillExistingAddress, so the address column is
        // rebuilt even when history fails to load; in that case historyList keeps its previous
        // contents for the header.
        historySubscription = historyDAO.getLastRecordSetRx()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnComplete(() -> Log.logTime(TAG, "load history", now))
                .subscribe(histories -> {
                    // Entries are replaced, so the list holds only those from the latest load.
                    historyList.clear();
                    historyList.addAll(histories);
                    fillExistingAddress();
                }, throwable -> {
                    Log.e(TAG, "load history", throwable);
                    fillExistingAddress();
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        disposeSub();
        // Disposing on pause stops callbacks from changing the views of a paused fragment;
        // onResume starts new queries.
        if (historySubscription != null) {
            historySubscription.dispose();
            historySubscription = null;
        }
    }
}
