/*
 * Lets the user enter or scan a ticket number, fetch its seat data from the server, edit the
 * entrance, area, row, seat and info fields, and hand them back to the hosting activity as its
 * result. onCreateView seeds one shared SeatInfoModel from the activity's intent extras, and
 * onViewCreated binds the fields and copies the model into them. The scan button opens
 * UserScanExtraActivity, whose barcode comes back through onActivityResult into askServer4Seat. A
 * server reply with a seat map refills the model and view; any other outcome clears them and shows
 * an error dialog. The OK button copies the view back into the model, writes it into the result
 * intent under the keys read at start, and finishes the activity.
 */
package de.dravirix.app.qrscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.internal.LinkedTreeMap;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.ApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.qrscan.db.PhoneNumberValid;
import de.dravirix.app.qrscan.model.SeatInfoModel;
import de.dravirix.app.qrscan.utils.SeatInfoHelper;
import de.dravirix.app.qrscan.utils.SimpleTextWatcher;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class SeatInfoFragment extends Fragment {
    private static final String TAG = SeatInfoFragment.class.getSimpleName();
    View rootView;
    TextInputLayout seatETLayout;
    @Inject
    NativeViewBuildService nativeViewBuildService;
    TextInputLayout rowETLayout;
    TextInputLayout areaETLayout;
    TextInputLayout entryETLayout;
    View verifyButton;
    EditText ticketnumberET;
    EditText entryET;
    EditText areaET;
    EditText rowET;
    EditText seatET;
    EditText infoET;
    TextInputLayout infoETLayout;


    /**
     * Taken from the hosting activity's intent (-1 when absent) and passed unchanged into both the
     * scan request and the result intent.
     */
    Integer dbId;
    String layoutTag;
    /**
     * The single model that the sync helpers read and write; the delete button replaces it, and
     * askServer4Seat creates it when it is still null.
     */
    SeatInfoModel seatInfoModel = null;

    @Inject
    L10NService l10NService;
    @Inject
    RxBus bus;

    @Inject
    ContextService contextService;
    @Inject
    DataLoader dataLoader;
    /**
     * Handle of the running seat lookup, kept so onPause can cancel it before a late reply touches
     * the view.
     */
    Disposable subscribe;
    /**
     * Last ticket number sent to the server, written back into the ticket field after a failed
     * lookup because the reset empties that field.
     */
    String inputBarcode = "";
    /**
     * Kept so onPause can dismiss a dialog that is still open.
     */
    AlertDialog alertDialog;
    @Inject
    NetworkUtils networkUtils;
    /**
     * Only forwarded into the result intent, not into the scan request.
     */
    Integer addressTagHash  ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the application component has no inject method for this fragment
        ApplicationComponent component = Injector.INSTANCE.getApplicationComponent();
        // The services are fetched one by one from the component rather than field-injected.
        l10NService = component.l10NService();
        contextService = component.getContextService();
        dataLoader = component.getDataLoader();
        nativeViewBuildService = component.getNativeViewBuildService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_seat_info, container, false);
        l10NService.replaceResourceStrings(rootView);
        rootView.findViewById(R.id.sub_info_delete_icon).setOnClickListener(createDeleteListener());

        Bundle arguments = getArguments();
        // The arguments bundle only acts as a switch; the values themselves are read from the
        // activity's intent.
        if (arguments != null) {
            dbId = getActivity().getIntent().getIntExtra("DB_ID", -1);
            layoutTag = getActivity().getIntent().getStringExtra("ADDRESS_TAG");
            addressTagHash =  getActivity().getIntent().getIntExtra("addressTagHash", -1);
            seatInfoModel = new SeatInfoModel();
            updateSeatInfoModel(seatInfoModel, getActivity().getIntent());
        }

        // The cast to ActivityCallbackInterface may fail here, so the error is only logged;
        // onViewCreated runs later and sets another title, and that one stays.
        try {
            ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) getActivity();
            callbackInterface.setToolbarTitle(l10NService.getString("ux_checkin_validate_head"));
        } catch (Exception e) {
            Log.e(TAG, "Set header", e);
        }
        this.rootView = rootView;
        return this.rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.si_ticketnumber_scan).setOnClickListener(createScanButtonClickListener());
        this.ticketnumberET = view.findViewById(R.id.si_ticketnumber);
        ticketnumberET.addTextChangedListener(createTicketnumberWatcher());
        verifyButton =  view.findViewById(R.id.si_ticketnumber_input);
        verifyButton.setOnClickListener(createVerifyButtonClickListener());

        entryET = view.findViewById(R.id.si_entry_tiet);
        entryETLayout = view.findViewById(R.id.sl_entry_til);
        entryET.addTextChangedListener(new SimpleTextWatcher(entryETLayout, entryET));

        areaET = view.findViewById(R.id.si_area_tiet);
        areaETLayout = view.findViewById(R.id.sl_area_til);
        areaET.addTextChangedListener(new SimpleTextWatcher(areaETLayout, areaET));

        rowET = view.findViewById(R.id.si_row_tiet);
        rowETLayout = view.findViewById(R.id.sl_row_til);
        rowET.addTextChangedListener(new SimpleTextWatcher(rowETLayout, rowET));

        seatET = view.findViewById(R.id.si_seat_tiet);
        seatETLayout = view.findViewById(R.id.sl_seat_til);
        seatET.addTextChangedListener(new SimpleTextWatcher(seatETLayout, seatET));

        infoET = view.findViewById(R.id.si_info_tiet);
        infoETLayout = view.findViewById(R.id.sl_info_til);
        infoET.addTextChangedListener(new SimpleTextWatcher(infoETLayout, infoET));
        // The fields are filled only after the watchers are attached, so these setText calls pass
        // through them; the ticket watcher sets the verify button's visibility to match the
        // restored number.
        updateViewFromSeatInfoModel();

        ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) getActivity();
        callbackInterface.setToolbarTitle(l10NService.getString("ux_checkin_visitors_ticketdata_headline"));

        view.findViewById(R.id.si_ok_button).setOnClickListener(createOkButtonClickListener());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private TextWatcher createTicketnumberWatcher() {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                // the verify button is only shown while a ticket number is entered
                if (s.toString().length() > 0 && verifyButton.getVisibility() != View.VISIBLE) {
                    verifyButton.setVisibility(View.VISIBLE);
                } else if (s.toString().length() == 0) {
                    verifyButton.setVisibility(View.GONE);
                }
            }
        };
    }

    private View.OnClickListener createDeleteListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // A new empty model replaces the old one, dropping the ticket number and seat
                // values, and the fields are redrawn from it.
                seatInfoModel = new SeatInfoModel();
                updateViewFromSeatInfoModel();

            }
        };
    }


    private View.OnClickListener createScanButtonClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {

                // The request code must match the check in onActivityResult, or the scanned
                // barcode is dropped.
                Intent callUserScanExtraActivityIntent = new Intent(SeatInfoFragment.this.getContext(), UserScanExtraActivity.class);
                callUserScanExtraActivityIntent.putExtra("BARCODE_AS_RESULT", "BARCODE_AS_RESULT");
                callUserScanExtraActivityIntent.putExtra("ADDRESS_TAG", layoutTag);
                callUserScanExtraActivityIntent.putExtra("DB_ID", dbId);
                // the scanned barcode comes back in onActivityResult
                startActivityForResult(callUserScanExtraActivityIntent, IntentBuilder.REQUEST_CODE_GET_BARCODE);
            }
        };
    }
    private View.OnClickListener createVerifyButtonClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {

                // The typed number is stored in inputBarcode before the lookup so a failed lookup
                // can restore it, and the keyboard is hidden afterwards.
                inputBarcode  = ticketnumberET.getText().toString();
                askServer4Seat(inputBarcode);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        };
    }


    private View.OnClickListener createOkButtonClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // The model is refreshed from the fields first, so manual edits override values
                // that came from the server.
                updateSeatInfoModelFromView();
                Intent intent = new Intent();
                intent.putExtra("ADDRESS_TAG", layoutTag);
                intent.putExtra("DB_ID", dbId);
                intent.putExtra("addressTagHash", addressTagHash);

                // Writes the seat fields under the same keys updateSeatInfoModel reads, so an
                // intent built from this result restores the same values.
                seatInfoModel2IntentData(intent);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        };
    }

    /**
     * Uses the server's own message for a ServerResponseException and the localized no-connection
     * text for any other throwable.
     */
    private String getErrorMsg(Throwable throwable) {
        String defaultErrorMessage = this.l10NService.getString("ux_networkerror_no_connect_short");
        return throwable instanceof ServerResponseException ? ((ServerResponseException) throwable).getErrorMsg() : defaultErrorMessage;
    }

    /**
     * Only a successful result for REQUEST_CODE_GET_BARCODE is handled. Cancelling the scan leaves the fields
     * as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is checked, so a cancelled scan leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK ) {
            if (requestCode == IntentBuilder.REQUEST_CODE_GET_BARCODE) {

                String barcode = data.getStringExtra("BARCODE_RESULT");
                Integer dbId = Integer.valueOf(data.getIntExtra("DB_ID", -1));
                String tag = data.getStringExtra("ADDRESS_TAG");
                // Shows the scanned number, records it as inputBarcode for error recovery, then
                // starts the lookup.
                updateTicketBarcode(barcode);
                inputBarcode = barcode;
                askServer4Seat(barcode);

            }

        }
    }

    private void updateTicketBarcode( final String barcode) {
        // The text is set through runOnUiThread, and an exception from setText is only logged
        // together with the barcode.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ticketnumberET.setText(StringUtil.notNull(barcode));
                } catch (Exception ex) {
                    Log.e(TAG, "updateEditText :" + barcode, ex);
                }
            }
        });

    }

    private void askServer4Seat( String barcode) {
        if( seatInfoModel == null ){
            seatInfoModel  = new SeatInfoModel();
        }
        // The ticket number is stored before the request, and updateSeatInfoFromMap never
        // overwrites it, so a successful lookup keeps this barcode.
        seatInfoModel.ticketNumber = barcode;

        String url = contextService.getUrl("visitorSeatInfo");
        // The barcode is appended as one more query parameter with '&' after the URL configured
        // under "visitorSeatInfo".
        url += "&barcode="+barcode;

        long startTime = System.currentTimeMillis();
        // The request runs on the io scheduler and its result is delivered on the main scheduler,
        // so the callbacks may change views directly.
        this.subscribe = this.dataLoader.postDataToServer(url, null)
                .subscribeOn( Schedulers.io() )
                .observeOn( Log.androidMainScheduler() )
                .doOnComplete( () -> {
                })
                .subscribe(result  -> {
                    // A result that is not a DataResponse is ignored. An OK response with a
                    // non-null "seatInfo" entry fills the model and view; an OK response without
                    // it, a non-OK response and an error all go to the reset path. For example,
                    // data {"seatInfo": {"entrance":"A","row":"5","seat":"12"}} gives entrance A,
                    // row 5 and singleSeat 12, while area and addition stay null.
                    if (result instanceof DataResponse) {
                        DataResponse dataResponse = (DataResponse) result;
                        if (dataResponse.isOk()) {
                            Map resultMap = (Map) dataResponse.getData();
                            if( resultMap != null && resultMap.get("seatInfo")!= null ){
                                Map seatInfo = (Map) resultMap.get("seatInfo");
                                updateSeatInfoFromMap( seatInfo);
                                updateViewFromSeatInfoModel();
                            }
                            else {
                                resetSeatInfoAndShowError();
                            }
                        }
                        else {
                            resetSeatInfoAndShowError();
                        }
                    }

                }, throwable ->  {
                    resetSeatInfoAndShowError();

                });

    }


    /**
     * The model is cleared, including its ticket number, and the view is redrawn; the last sent
     * number is then put back so the user can correct it. The dialog shows the not-found text
     * whatever the cause was.
     */
    private void resetSeatInfoAndShowError( ){
        resetSeatInfoModel();
        updateViewFromSeatInfoModel();
        if( StringUtil.isNotEmpty(inputBarcode)){
            ticketnumberET.setText(inputBarcode, TextView.BufferType.NORMAL);
        }
        String infoText = l10NService.getString("ux_checkin_ticketscan_not_found_headline");

        showErrorDialog(infoText);
    }

    private void resetSeatInfoModel(){
        // All seven strings are set to empty on the same instance instead of replacing the model.
        seatInfoModel.ticketNumber = "";
        seatInfoModel.entrance = "";
        seatInfoModel.area = "";
        seatInfoModel.row = "";
        seatInfoModel.singleSeat = "";
        seatInfoModel.addition = "";
        seatInfoModel.seat = "";

    }
    /**
     * The combined seat string has no field of its own; it is rebuilt when the model is read back
     * from the view.
     */
    private  void updateViewFromSeatInfoModel(){
        ticketnumberET.setText(StringUtil.notNull(seatInfoModel.ticketNumber));
        entryET.setText(StringUtil.notNull(seatInfoModel.entrance));
        areaET.setText(StringUtil.notNull(seatInfoModel.area));
        rowET.setText(StringUtil.notNull(seatInfoModel.row));
        seatET.setText(StringUtil.notNull(seatInfoModel.singleSeat));
        infoET.setText(StringUtil.notNull(seatInfoModel.addition));
    }


    private  void updateSeatInfoModelFromView(){
        seatInfoModel.ticketNumber = ticketnumberET.getText().toString();
        seatInfoModel.entrance = entryET.getText().toString();
        seatInfoModel.area = areaET.getText().toString();
        seatInfoModel.row = rowET.getText().toString();
        seatInfoModel.singleSeat = seatET.getText().toString();
        seatInfoModel.addition = infoET.getText().toString();
        // The combined seat string is derived from the other fields, so it reflects the edited
        // values at export time.
        seatInfoModel.seat = SeatInfoHelper.createSeatInfoStringFromSeatInfoModel(l10NService, seatInfoModel);
    }

    private  void updateSeatInfoFromMap( Map resultMap){
        // Server keys map onto model fields: "seat" becomes singleSeat and the nested "seatInfo"
        // becomes addition; a missing key leaves the field null.
        seatInfoModel.entrance  =(String) resultMap.get("entrance");
        seatInfoModel.area  = (String) resultMap.get("area");
        seatInfoModel.row  = (String) resultMap.get("row");
        seatInfoModel.singleSeat = (String) resultMap.get("seat");
        seatInfoModel.addition = (String) resultMap.get("seatInfo");


        seatInfoModel.seat = SeatInfoHelper.createSeatInfoStringFromSeatInfoModel( l10NService, seatInfoModel);
    }

    /**
     * Counterpart of seatInfoModel2IntentData: the key "seatInfo" holds the addition text and
     * "combindSeatInfo" holds the combined seat string.
     */
    private void updateSeatInfoModel(SeatInfoModel model, Intent data){
        model.ticketNumber = data.getStringExtra("ticketNumber");
        model.entrance = data.getStringExtra("entrance");
        model.area = data.getStringExtra("area");
        model.row = data.getStringExtra("row");
        model.singleSeat = data.getStringExtra("singleSeat");
        model.addition = data.getStringExtra("seatInfo");
        model.seat = data.getStringExtra("combindSeatInfo");

    }

    private void seatInfoModel2IntentData(Intent data){
        data.putExtra("ticketNumber" , seatInfoModel.ticketNumber);
        data.putExtra("entrance" , seatInfoModel.entrance);
        data.putExtra("area" , seatInfoModel.area);
        data.putExtra("row" , seatInfoModel.row);
        data.putExtra("singleSeat" , seatInfoModel.singleSeat);
        data.putExtra("seatInfo" , seatInfoModel.addition);
        data.putExtra("combindSeatInfo" , seatInfoModel.seat);
    }


    private  void showErrorDialog(String errorMsg){
        ArrayList<String> buttonList = new ArrayList<>();
        // The dialog gets one localized confirm button, plus a title and the given text, packed
        // into an insertion-ordered map for showAlert.
        buttonList.add(l10NService.getString(R.string.ux_checkin_check_not_filled_yes));

        Map messageMap = new LinkedTreeMap<String, Object>();
        messageMap.put("title", l10NService.getString("ux_servererror_headline_error"));
        messageMap.put("text",  errorMsg);
        messageMap.put("buttonList", buttonList);

        // Button events are ignored; only an error from the dialog's emitter is logged.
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

        alertDialog = this.nativeViewBuildService.showAlert(getContext(), messageMap, subscriber, false, true);
    }


    private void saveAndFinish(PhoneNumberValid ticket){
    }


    @Override
    public void onPause() {
        // The dialog is dismissed and the lookup cancelled on pause, so no callback runs against a
        // hidden page.
        this.nativeViewBuildService.dismissDialog(alertDialog);
        disposeSub();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void disposeSub(){
        // The field is set to null after disposing, so repeated calls do nothing.
        if( this.subscribe != null ){
            this.subscribe.dispose();
            this.subscribe = null;
        }
    }
}
