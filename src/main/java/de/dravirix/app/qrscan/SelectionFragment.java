/*
 * Start page of the check-in flow: three buttons navigate to address editing or to scanning in
 * check or entry mode. Each button has a green or gray icon that reflects the ScanStatus set held
 * by the hosting activity. On every resume, a barcode held by the activity is validated and saved
 * on an io thread and, depending on its "T|" or "F|" prefix, leads to the upload or edit page.
 * Without a barcode, stored in-app addresses send the user straight to the edit page. One
 * subscription field holds the background work and is disposed before new work starts and on
 * pause.
 */
package de.dravirix.app.qrscan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDAO;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.qrscan.utils.ScanStatus;
import de.dravirix.app.services.UserAddressService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.EnumSet;

import javax.inject.Inject;

@Deprecated
public class SelectionFragment extends Fragment {
    private static final String TAG = SelectionFragment.class.getSimpleName();

    AddressDAO addressDAO;
      Button addAddressButton;

    ImageView addAddressOkImageView;
      Button checkAddressButton;

    ImageView checkAddressOkImageView;
    Button entryButton;
    ImageView entryButtonOkImageView;

    /**
     * Snapshot of the activity's statuses, read when the icons are set.
     */
    EnumSet<ScanStatus> scanStatuses;
    @Inject
    L10NService l10NService;
    @Inject
    UserAddressService userAddressService;

    @Inject
    BarcodeValidationService barcodeValidationService;

    private Disposable subscribe;

    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;


    /**
     * Injects itself in the constructor, so the services are ready when onCreate asks
     * addressDatabaseServiceJ256 for the DAO.
     */
    @Inject
    public SelectionFragment(){
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addressDAO = this.addressDatabaseServiceJ256.getAddressDAO();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        l10NService.replaceResourceStrings(getView());
        View rootView = inflater.inflate(R.layout.fragment_selection, container, false);
        l10NService.replaceResourceStrings(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pops every back-stack entry of the parent manager, so earlier pages cannot be returned
        // to from here.
        getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);


        this.addAddressOkImageView = view.findViewById(R.id.selection_icon_ok_1);
        this.addAddressButton = view.findViewById(R.id.selection_add_address);

        // A fixed code with the "F|" prefix and the CheckName flag value, sent as QR_CODE in edit
        // mode; onResume builds the same string.
        String qrCode = "F|" + BarcodeFlagField.CheckName.getFlagValue() + "|0|12345-5678789|DATENERFASSUNG|4711";

        Bundle bundle1 = new Bundle();
        bundle1.putString("QR_CODE", qrCode);
        bundle1.putString("EDIT_MODE", "EDIT_MODE");
        this.addAddressButton.setOnClickListener(createOnClickListener(R.id.action_SelectionFragment_to_AddressEditFragment, bundle1));

        this.checkAddressOkImageView = view.findViewById(R.id.selection_icon_ok_2);
        this.checkAddressButton = view.findViewById(R.id.selection_check_scan);
        Bundle bundle2 = new Bundle();
        // The check and entry buttons use the same navigation action and differ only in which mode
        // key their bundle carries.
        bundle2.putString("CHECK_MODE", "CHECK_MODE");
        this.checkAddressButton.setOnClickListener(createOnClickListener(R.id.action_SelectionFragment_to_ScanFragment, bundle2));

        this.entryButtonOkImageView = view.findViewById(R.id.selection_icon_ok_3);
        this.entryButton = view.findViewById(R.id.selection_event_scan);
        Bundle bundle3 = new Bundle();
        bundle3.putString("ENTRY_MODE", "ENTRY_MODE");
        this.entryButton.setOnClickListener(createOnClickListener(R.id.action_SelectionFragment_to_ScanFragment, bundle3));


        // Runs after all three image views are found, since setOkIcon writes to them.
        this.setProgressIcons();

    }

    private void setProgressIcons(){
        // Cancels pending barcode work before the statuses are read again.
        disposeSub();
        ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) SelectionFragment.this.getActivity();
        scanStatuses = callbackInterface.getScanStatuses();
        this.setOkIcon(this.addAddressOkImageView, ScanStatus.HasAddress);
        this.setOkIcon(this.checkAddressOkImageView, ScanStatus.IsChecked);
        this.setOkIcon(this.entryButtonOkImageView, ScanStatus.IsSend);

    }

    private void  setOkIcon(ImageView imageView, ScanStatus scanStatus ){
        // Green when the status is in the set, gray otherwise; with only HasAddress set, the first
        // icon is green and the other two are gray.
        if( scanStatuses.contains( scanStatus )){
            imageView.setImageResource(R.drawable.ic_check_round_green);
        }
        else {
            imageView.setImageResource(R.drawable.ic_check_round_gray);
        }
    }

    private View.OnClickListener createOnClickListener(int navigationId, Bundle bundle) {
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // An exception from navigate is caught and logged with the action id, so the click
                // does not crash the page.
                try {
                    NavHostFragment.findNavController(SelectionFragment.this)
                            .navigate(navigationId, bundle);
                } catch (Exception ex) {
                    Log.e(TAG, "navigate to " + navigationId, ex);
                }

            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // if we are called with a barcode
        ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) SelectionFragment.this.getActivity();
        callbackInterface.setToolbarTitle(l10NService.getString("ux_checkin_start_page_title"));
        // The barcode is held by the activity, so it survives until clearBarcode is called.
        String barcode = callbackInterface.getBarcode();

        if( StringUtil.isNotEmpty(  barcode )){
            disposeSub();
            // The body runs on the io scheduler. The stored code is read before the new barcode is
            // checked and saved, and both are passed to checkAddressFields.
            this.subscribe = Flowable.create(e -> {
                if (e.isCancelled()) return;
                QrBarcodeHelper qrBarcodeHelper = this.barcodeValidationService.getQrCodeFromDb();
                QrBarcodeHelper newTicket = this.barcodeValidationService.checkAndSaveQRcode(barcode);
                // A page left meanwhile navigates nowhere; its next resume checks the barcode again.
                if (e.isCancelled()) return;
                // Valid "T|" codes go to the upload page with NAVIGATE_2_DATA_SEND when all
                // address fields are filled, and to the edit page otherwise. Valid "F|" codes go
                // to the edit page, and other valid codes only clear the barcode. An invalid code
                // is just logged and stays set, so the next resume checks it again.
                if (newTicket.isValid()) {
                    Bundle newBundle = new Bundle();
                    newBundle.putString("QR_CODE", barcode);
                    boolean allFilledInAllAddresses = this.barcodeValidationService.checkAddressFields(newTicket, qrBarcodeHelper, false);
                    if (barcode.startsWith("T|")) {
                        if( allFilledInAllAddresses ){
                            newBundle.putString("NAVIGATE_2_DATA_SEND", "NAVIGATE_2_DATA_SEND");
                            this.navigateTo(R.id.action_SelectionFragment_to_AddressUploadFragment, newBundle);
                        }
                        else {
                            this.navigateTo(R.id.action_SelectionFragment_to_AddressEditFragment, newBundle);
                        }
                    } else if (barcode.startsWith("F|")) {
                        this.navigateTo(R.id.action_SelectionFragment_to_AddressEditFragment, newBundle);
                    }
                    else {
                        callbackInterface.clearBarcode();
                    }

                }
                else {
                    Log.e(TAG, "Barcode invalid '" + barcode + "'");
                }


                // Emits the validity and completes; the subscriber only logs it.
                if (newTicket.isValid()) {
                    e.onNext(true);
                } else {
                    e.onNext(false);
                }

                e.onComplete();

            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(it -> {
                                Log.d(TAG, "Success " + it);
                            },
                            exe -> {
                                Log.e(TAG, "load addresses", exe);
                                callbackInterface.clearBarcode();

                            }
                    );
        }
        else if( this.userAddressService.hasInAppAddresses()){
            String qrCode = "F|" + BarcodeFlagField.CheckName.getFlagValue() + "|0|12345-5678789|DATENERFASSUNG|4711";

            Bundle bundle1 = new Bundle();
            bundle1.putString("QR_CODE", qrCode);
            bundle1.putString("EDIT_MODE", "EDIT_MODE");
            navigateTo(R.id.action_SelectionFragment_to_AddressEditFragment, bundle1);

        }
    }

    private void navigateTo(int idAction, Bundle newBundle){
        // Navigation is posted to the UI thread because this method is called from the io thread
        // inside the Flowable.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NavHostFragment.findNavController(SelectionFragment.this)
                        .navigate(idAction, newBundle);
            }
        });

    }

    @Override
    public void onPause() {
        // Disposing cancels the emitter, so the isCancelled checks in the background body skip
        // navigation after the page is left.
        disposeSub();
        super.onPause();
    }

    private void disposeSub(){
        if( this.subscribe != null ){
            this.subscribe.dispose();
            this.subscribe = null;
        }
    }



}
