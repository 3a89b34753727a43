/*
 * Lets the user confirm a phone number by SMS TAN before the host activity finishes with that
 * number as its result. The phone field is checked by a text watcher, and phoneNumberIsValid is
 * taken from ValidateActionEvent messages on the bus. The SMS button posts the number and stores
 * the returned tanId, which unlocks the TAN field and the validate button. The validate button
 * posts tanId with the digits-only TAN; on an ok response it saves a PhoneNumberValid record and
 * returns number and signature. Bus subscriptions start in onResume, and they and all pending
 * request subscriptions are disposed in onPause.
 */
package de.dravirix.app.qrscan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ValidateActionEvent;
import de.dravirix.app.bus.ValidatePhoneNumberActionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.db.PhoneNumberValid;
import de.dravirix.app.qrscan.db.PhoneNumberValidDAO;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.qrscan.utils.PhoneNumberValidTextWatcher;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * TanValidateFragment is for TAN validation
 */
@Deprecated
public class TanValidateFragment extends Fragment {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "TanValidateFragment";

    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;
    @Inject
    L10NService l10NService;
    @Inject
    RxBus bus;
    @Inject
    PhoneNumberValidationService phoneNumberValidationService;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    DataLoader dataLoader;
    @Inject
    NativeViewBuildService nativeViewBuildService;
    @Inject
    ContextService contextService;

    EditText phone;
    EditText smsTan;
    Button validateTan;
    /**
     * Written only by handleValidateActionEvent; while false the SMS button shows a toast instead
     * of requesting a TAN.
     */
    boolean phoneNumberIsValid = false;
    /**
     * Set true once a tanId has arrived and set false when the validate button finds no tanId.
     */
    boolean smsIsSended = false;
    /**
     * A null value means "not subscribed": onResume creates it once and onPause disposes and nulls
     * it, so each resume subscribes exactly once.
     */
    CompositeDisposable validateBusSub = null;
    PhoneNumberValidTextWatcher phoneNumberValidTextWatcher;
    /**
     * Shared by both buttons, so starting either request disposes whichever request of the two is
     * still pending.
     */
    Disposable subscribe;
    Disposable subscribe2;
    /**
     * Id of the TAN issued for phoneNumber; it is cleared when the number changes so a TAN for an
     * old number is never sent for a new one.
     */
    String tanId;
    PhoneNumberValidDAO phoneNumberValidDAO;
    /**
     * Pending database save started by saveAndFinish.
     */
    Disposable subscribePhoneValidator;
    /**
     * Starts as the "PHONE_NUMBER" argument and is replaced by the field text on each SMS click;
     * that last value goes into the saved record and the activity result.
     */
    String phoneNumber;

    /**
     * Injection has to run first because the DAO lookup below reads the injected
     * addressDatabaseServiceJ256 field, which is null until then.
     */
    public TanValidateFragment() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        phoneNumberValidDAO = addressDatabaseServiceJ256.getPhoneNumberValidDAO();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_tan_validate, container, false);
        l10NService.replaceResourceStrings(fragmentView);

        // Touching the background closes the keyboard; returning false lets the touch continue to
        // normal handling.
        fragmentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getActivity().getCurrentFocus();
                // With nothing focused, a throwaway View supplies the window token instead of
                // dereferencing null.
                if (focusedView == null) {
                    focusedView = new View(getActivity());
                }

                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                return false;
            }
        });

        // Without arguments phoneNumber stays null and the phone field starts empty.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("PHONE_NUMBER");
        }
        
        // If the host activity does not implement ActivityCallbackInterface the cast throws; the
        // error is only logged and the view is still returned.
        try {
            // Set header
            ((ActivityCallbackInterface) getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_validate_head"));
        } catch (Exception ex) {
            Log.e(TAG, "Set header", ex);
        }

        return fragmentView;
    }

    @Override
    public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        // Helper built from a fixed pipe-separated string carrying the PhoneSMSValidate flag
        // value; it is handed to the phone text watcher below.
        QrBarcodeHelper qrBarcodeHelper = new QrBarcodeHelper("F" + "|" + BarcodeFlagField.PhoneSMSValidate.getFlagValue() + "|" +
                "255" + "|" + "12345-5678789" + "|" + "DATENERFASSUNG" + "|" + "4711");

        TextInputLayout phoneTextField = fragmentView.findViewById(R.id.phone_textField);
        phone = fragmentView.findViewById(R.id.validate_phone);
        // The prefilled text is set before the watcher is attached, so setting it does not trigger
        // the watcher; onResume runs the watcher explicitly instead.
        phone.setText(this.phoneNumber);
        phoneNumberValidTextWatcher =
                new PhoneNumberValidTextWatcher(
                        qrBarcodeHelper,
                        false,
                        true,
                        phoneTextField,
                        phone,
                        phoneNumberValidationService.getPhoneNumberValids());
        phone.addTextChangedListener(phoneNumberValidTextWatcher);

        smsTan = fragmentView.findViewById(R.id.sms_validate_text_field);
        // Touching the TAN field asks for the soft keyboard; returning false keeps the default
        // touch handling.
        smsTan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(smsTan, 1);
                return false;
            }
        });
        // The TAN field and validate button stay disabled until the SMS request returns a tanId.
        smsTan.setEnabled(false);

        Button smsValidate = fragmentView.findViewById(R.id.sms_validate_button);
        smsValidate.setOnClickListener(createSMSValidateButtonClickListener());

        validateTan = fragmentView.findViewById(R.id.validate_tan_button);
        validateTan.setOnClickListener(createTANValidateButtonClickListener());
        validateTan.setEnabled(false);
    }

    /**
     * Function to register on the bus.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Guard so a resume without a pause in between does not add duplicate bus subscriptions.
        if (validateBusSub == null) {
            validateBusSub = new CompositeDisposable();
            validateBusSub.add(bus.subscribeFor(ValidateActionEvent.class, this::handleValidateActionEvent));
            validateBusSub.add(bus.subscribeFor(ValidatePhoneNumberActionEvent.class, this::handleValidatePhoneNumberActionEvent));
        }
        // Runs the watcher once after the bus subscriptions exist, rather than waiting for the
        // user to edit the field.
        phoneNumberValidTextWatcher.afterTextChanged(null);
    }

    private View.OnClickListener createSMSValidateButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the number was "A" and the field now holds "B", so the stored tanId is
                // dropped before anything else is checked.
                String oldPhone = phoneNumber;
                phoneNumber = phone.getText().toString();
                if (!phoneNumber.equals(oldPhone)) {
                    tanId = null;
                }
                // The reset above happens before this check, so an invalid new number still
                // discards the TAN of the previous number.
                if (!phoneNumberIsValid) {
                    showToast(l10NService.getString("ux_checkin_data_phonenumbercheck_failed"));
                    return;
                }
                // The endpoint comes from contextService under the key "passCreateTanUrl", and the
                // request sends the number as "mobileNumber".
                String url = contextService.getUrl("passCreateTanUrl");
                Map<String, String> parameters = new HashMap<>();
                parameters.put("mobileNumber", phoneNumber);
                Gson gson = new Gson();
                String body = gson.toJson(parameters);
                // The dialog is dismissed in onNext, in onError and in doFinally; doFinally also
                // runs on dispose, so a request cancelled by onPause or by another click still
                // closes it.
                Dialog dialog = nativeViewBuildService.showLoadingIndicator(getContext());
                disposeSub();
                long start = System.currentTimeMillis();
                // The request runs on the IO scheduler and results are handled on the Android main
                // scheduler, so views can be changed in the callbacks.
                subscribe = dataLoader.postDataToServer(url, parameters)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Log.androidMainScheduler())
                        .doOnSubscribe(s -> {
                            Log.logTime(TAG, "send TAN Request", start);
                        })
                        .doOnComplete(() -> {
                            Log.logTime(TAG, "send TAN Request", start);
                        })
                        .doFinally(() -> nativeViewBuildService.dismissDialog(dialog))
                        .subscribe(response -> {
                                    nativeViewBuildService.dismissDialog(dialog);
                                    // Responses that are not DataResponse are ignored without any
                                    // message.
                                    if (response instanceof DataResponse) {
                                        DataResponse dataResponse = (DataResponse) response;
                                        if (dataResponse.isOk()) {
                                            Map<String, Object> data = (Map<String, Object>) dataResponse.getData();
                                            // tanId is only overwritten when the response carries
                                            // one; otherwise an earlier tanId for the same number
                                            // is kept and the fields are still enabled.
                                            if (data != null && data.get("tanId") != null) {
                                                tanId = (String) data.get("tanId");
                                            }
                                            if (StringUtil.isEmpty(tanId)) {
                                                showToast(l10NService.getString("ux_servererror_unknown_error"));
                                            } else {
                                                smsIsSended = true;
                                                validateTan.setEnabled(true);
                                                smsTan.setEnabled(true);
                                                smsTan.requestFocus();
                                            }
                                        } else {
                                            // A server status text is shown when present,
                                            // otherwise the generic unknown-error text.
                                            String serverError;
                                            if (StringUtil.isNotEmpty(dataResponse.getStatusText())) {
                                                serverError = dataResponse.getStatusText();
                                            } else {
                                                serverError = l10NService.getString("ux_servererror_unknown_error");
                                            }
                                            showToast(serverError);
                                        }
                                    }
                                },
                                (error) -> {
                                    nativeViewBuildService.dismissDialog(dialog);
                                    showToast(getErrorMsg(error));
                                    Log.e(TAG, "TAN Request", error);
                                });
            }
        };
    }


    private View.OnClickListener createTANValidateButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps only digits: "12 34-5" becomes "12345" and is written back into the field;
                // if no digits remain, the field and the sent value stay as typed.
                String smsTanText = smsTan.getText().toString();
                String smsTanTextRevived = "";
                for (int x = 0; x < smsTanText.length(); x++) {
                    char c = smsTanText.charAt(x);
                    if (Character.isDigit(c)) {
                        smsTanTextRevived += c;
                    }
                }
                if (StringUtil.isNotEmpty(smsTanTextRevived)) {
                    smsTan.setText(smsTanTextRevived);
                    smsTanText = smsTanTextRevived;
                }
                // Without a tanId the validate button is disabled again, so the user has to
                // request a new SMS first.
                if (StringUtil.isEmpty(tanId)) {
                    showToast(l10NService.getString("ux_servererror_unknown_error"));
                    smsIsSended = false;
                    validateTan.setEnabled(false);
                    return;
                }

                Map<String, String> parameters = new HashMap<>();
                parameters.put("tanId", tanId);
                parameters.put("tanNo", smsTanText);
                Gson gson = new Gson();
                String body = gson.toJson(parameters);

                // The button stays enabled so the user can retry after a failed attempt.
                smsIsSended = true;
                validateTan.setEnabled(true);
                // Same loading-dialog and disposal handling as the SMS request, sharing the
                // subscribe field.
                Dialog dialog = nativeViewBuildService.showLoadingIndicator(getContext());
                disposeSub();
                long start = System.currentTimeMillis();
                // TAN validation endpoint is disabled
                subscribe = dataLoader.postDataToServer("http://tan_is_disabled", parameters)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Log.androidMainScheduler())
                        .doOnSubscribe(s -> {
                            Log.logTime(TAG, "send TAN Validate", start);
                        })
                        .doOnComplete(() -> {
                            Log.logTime(TAG, "send TAN Validate", start);
                        })
                        .doFinally(() -> nativeViewBuildService.dismissDialog(dialog))
                        .subscribe(response -> {
                                    nativeViewBuildService.dismissDialog(dialog);
                                    if (response instanceof DataResponse) {
                                        DataResponse dataResponse = (DataResponse) response;
                                        if (dataResponse.isOk()) {
                                            Map<String, Object> data = (Map<String, Object>) dataResponse.getData();
                                            // signP stays null when the response data lacks it,
                                            // and a null signature is then saved and returned.
                                            String signP = null;
                                            if (data != null && data.get("signP") != null) {
                                                signP = (String) data.get("signP");
                                            }
                                            if (StringUtil.isEmpty(tanId)) {
                                                showToast(l10NService.getString("ux_servererror_unknown_error"));
                                            } else {
                                                // The record uses phoneNumber as set by the last SMS
                                                // click, not the current field text.
                                                PhoneNumberValid phoneNumberValid = new PhoneNumberValid();
                                                phoneNumberValid.setPhone(phoneNumber);
                                                phoneNumberValid.setSignature(signP);

                                                saveAndFinish(phoneNumberValid);
                                            }
                                        } else {
                                            String serverError;
                                            if (StringUtil.isNotEmpty(dataResponse.getStatusText())) {
                                                serverError = dataResponse.getStatusText();
                                            } else {
                                                serverError = l10NService.getString("ux_servererror_unknown_error");
                                            }
                                            showToast(serverError);
                                        }
                                    }
                                },
                                (error) -> {
                                    nativeViewBuildService.dismissDialog(dialog);
                                    showToast(getErrorMsg(error));
                                    Log.e(TAG, "TAN Validate", error);
                                });
            }
        };
    }

    /**
     * A ServerResponseException contributes its own message; every other error, such as a
     * connection failure, falls back to the no-connect text.
     */
    private String getErrorMsg(Throwable error) {
        String errorMsg = l10NService.getString("ux_networkerror_no_connect_short");
        if (error instanceof ServerResponseException) {
            ServerResponseException ex = (ServerResponseException) error;
            errorMsg = ex.getErrorMsg();
        }
        return errorMsg;
    }

    /**
     * Cancels any earlier save before starting this one.
     */
    private void saveAndFinish(PhoneNumberValid phoneNumberValid) {
        disposePhoneSub();
        subscribePhoneValidator = phoneNumberValidDAO.saveValidPhoneNumberRx(phoneNumberValid)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(phoneNumberValids -> {
                    // The list emitted by the save replaces the service's cached list before the
                    // activity finishes with RESULT_OK and the "PHONE_NUMBER" and
                    // "PHONE_SIGNATURE" extras.
                    phoneNumberValidationService.updatePhoneNumberValidsList(phoneNumberValids);
                    Intent intent = new Intent();
                    intent.putExtra("PHONE_NUMBER", phoneNumber);
                    intent.putExtra("PHONE_SIGNATURE", phoneNumberValid.getSignature());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }, (error) -> {
                    // A failed save shows a toast and leaves the screen open, so the user can
                    // validate again.
                    showToast(l10NService.getString("ux_servererror_unknown_error"));
                    Log.e(TAG, "save " + phoneNumberValid, error);
                });
    }

    // VALIDATE EVENT BUS
    private void handleValidateActionEvent(ValidateActionEvent event) {
        // The only place phoneNumberIsValid changes, and therefore the only gate on requesting an
        // SMS.
        phoneNumberIsValid = event.isValid();
    }

    private void handleValidatePhoneNumberActionEvent(ValidatePhoneNumberActionEvent event) {
        PhoneNumberValid phoneNumberValid = event.getPhoneNumberValid();
    }

    /**
     * Function to show Toast.
     *
     * @param msg - message to inform user, what is proceeding in background
     */
    private void showToast(String msg) {
        // Posted via runOnUiThread so the method can be called from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                    // Below API 30 the toast's default view is tinted; any exception here is
                    // caught so a failed toast is only logged.
                    if (Build.VERSION.SDK_INT < 30) {
                        toast.getView().getBackground().setColorFilter(getResources().getColor(R.color.foregroundHoney), PorterDuff.Mode.SRC_IN);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception ex) {
                    Log.w(TAG, "Show Toast", ex);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Disposes and nulls the bus subscriptions so the next onResume subscribes again.
        if (validateBusSub != null) {
            validateBusSub.dispose();
            validateBusSub.clear();
            validateBusSub = null;
        }
        // Cancels pending network requests and any database save; an interrupted save means the
        // activity is not finished with a result.
        disposeSub();
        disposeSub2();
        disposePhoneSub();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Idempotent: nulling after dispose lets this run again safely from a click or onPause.
     */
    private void disposeSub() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    private void disposeSub2() {
        if (subscribe2 != null) {
            subscribe2.dispose();
            subscribe2 = null;
        }
    }

    /**
     * Same pattern for the database save subscription.
     */
    private void disposePhoneSub() {
        if (subscribePhoneValidator != null) {
            subscribePhoneValidator.dispose();
            subscribePhoneValidator = null;
        }
    }
}
