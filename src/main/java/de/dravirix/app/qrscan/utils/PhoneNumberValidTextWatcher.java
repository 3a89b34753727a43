/*
 * Attached to a phone EditText, the watcher re-checks the trimmed text after each edit, sets or
 * clears the error on the TextInputLayout and posts the result on the RxBus. A number is valid
 * when it matches the pattern and has an allowed count of digits. The list of validated entries is
 * the one passed in and is read on every change, so entries added to it later are found without
 * creating a new watcher.
 */
package de.dravirix.app.qrscan.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ValidateActionEvent;
import de.dravirix.app.bus.ValidatePhoneNumberActionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.PhoneNumberValid;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks a phone number field on every change. The result goes out as ValidateActionEvent and,
 * when the code asks for SMS validation, the already validated entry of that number (or null)
 * as ValidatePhoneNumberActionEvent. A wrong number shows an error on the field.
 */
public class PhoneNumberValidTextWatcher implements TextWatcher {

    /**
     * An optional leading "+", then digits with spaces, "/", "-" or brackets between them.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?[0-9][0-9 /()\\-]*[0-9]$");
    /**
     * Digits are counted only after the pattern matches; separators and the plus sign do not
     * count.
     */
    private static final int MIN_DIGITS = 6;
    private static final int MAX_DIGITS = 15;

    private final RxBus bus;

    private final L10NService l10NService;
    private final QrBarcodeHelper qrBarcodeHelper;
    private final boolean emptyIsValid;
    private final boolean showError;
    private final TextInputLayout textInputLayout;
    private final EditText editText;
    private final List<PhoneNumberValid> phoneNumberValids;

    /**
     * The L10N service and the bus come from the application component at construction.
     * textInputLayout, qrBarcodeHelper and phoneNumberValids may be null, but editText may not.
     */
    public PhoneNumberValidTextWatcher(QrBarcodeHelper qrBarcodeHelper, boolean emptyIsValid, boolean showError,
                                       TextInputLayout textInputLayout, EditText editText,
                                       List<PhoneNumberValid> phoneNumberValids) {
        this.l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();
        this.bus = Injector.INSTANCE.getApplicationComponent().getRxBus();
        this.qrBarcodeHelper = qrBarcodeHelper;
        this.emptyIsValid = emptyIsValid;
        this.showError = showError;
        this.textInputLayout = textInputLayout;
        this.editText = editText;
        this.phoneNumberValids = phoneNumberValids;
    }

    public static boolean isValidPhoneNumber(String phone) {
        // The pattern needs a digit at both ends, so a single digit, a trailing separator or a
        // leading bracket fails. Example: "+49 (30) 123" matches and has 7 digits, which is within
        // 6 to 15, so it is valid. "12-34" also matches but has only 4 digits, so it is not.
        if (phone == null || !PHONE_PATTERN.matcher(phone).matches()) {
            return false;
        }
        int digits = 0;
        for (int i = 0; i < phone.length(); i++) {
            if (Character.isDigit(phone.charAt(i))) {
                digits++;
            }
        }
        return digits >= MIN_DIGITS && digits <= MAX_DIGITS;
    }

    /**
     * Nothing happens before or during a change; all the work waits for afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reads the field itself, so it may be called with null to check the current text again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phone = editText.getText().toString().trim();
        boolean valid = phone.isEmpty() ? emptyIsValid : isValidPhoneNumber(phone);

        if (textInputLayout != null) {
            // An empty field never shows an error, even when it counts as invalid; the invalid
            // state still goes out on the bus.
            if (showError && !valid && !phone.isEmpty()) {
                textInputLayout.setError(l10NService.getString("ux_checkin_data_phonenumbercheck_failed"));
            } else {
                // setErrorEnabled(false) also removes the space the layout kept for the error
                // text.
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            }
        }

        // Posted on every change, valid or not, so listeners always hold the latest state.
        bus.post(new ValidateActionEvent(valid));
        // A null or invalid helper never reports the flag, so no phone event goes out for it.
        if (qrBarcodeHelper != null && qrBarcodeHelper.isFlagSet(BarcodeFlagField.PhoneSMSValidate)) {
            bus.post(new ValidatePhoneNumberActionEvent(findValidated(phone)));
        }
    }

    private PhoneNumberValid findValidated(String phone) {
        // Compares the trimmed text exactly, so "030 123" and "030123" are different entries; the
        // first match wins.
        if (phoneNumberValids != null && !phone.isEmpty()) {
            for (PhoneNumberValid phoneNumberValid : phoneNumberValids) {
                if (phone.equals(phoneNumberValid.getPhone())) {
                    return phoneNumberValid;
                }
            }
        }
        return null;
    }
}
