/*
 * Reads the tanId handed over by the info step, lets the user type the SMS TAN and posts both to
 * the TAN validate URL from contextService. tanId, tanField and validateButton are shared by the
 * validate handler and the new-TAN callback. The callback swaps in a fresh tanId, clears the input
 * and re-enables the button. The failure handler either keeps tanId for another try or drops it
 * and disables the button until a new TAN is requested.
 */
package de.dravirix.app.activities.tanvalidate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step: sends the TAN of the SMS with its tanId. Once it is accepted the passes are
 * reloaded and the page ends with RESULT_OK. A refused TAN may be tried again unless the reply
 * says "retry": false; then only a new TAN helps.
 */
public class PassTanValidateFragment extends PassFragmentBase {

    /**
     * Null when the fragment got no arguments or after a refusal without retry; the validate
     * button is kept disabled in both cases.
     */
    private String tanId;
    private EditText tanField;
    private Button validateButton;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_pass_tan_validate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tanId = getArguments() != null ? getArguments().getString(PassConstHelper.TanId) : null;
        TextView phoneNumber = view.findViewById(R.id.pass_tan_phone);
        phoneNumber.setText(getPhoneNumber());
        tanField = view.findViewById(R.id.pass_tan_sms_validate_text_field);
        validateButton = view.findViewById(R.id.pass_tan_validate_tan_button);
        // With no tanId there is nothing to validate against, so missing arguments leave the
        // button off until a new TAN arrives through the request link.
        validateButton.setEnabled(StringUtil.isNotEmpty(tanId));
        validateButton.setOnClickListener(v -> validateTan());
        view.findViewById(R.id.pass_tan_info_request_new_tan).setOnClickListener(v -> requestTan(newTanId -> {
            tanId = newTanId;
            tanField.setText("");
            validateButton.setEnabled(true);
            showMessage(l10NService.getString(R.string.ux_myevents_infotext_tan_sent));
        }));
    }

    private void validateTan() {
        // only the digits of the input count, so "12 34-56" is sent as "123456"
        String tan = tanField.getText().toString().replaceAll("\\D", "");
        // Writing the cleaned digits back shows the user exactly what is sent.
        tanField.setText(tan);
        // Input without any digit, such as "abc", ends here without a request and shows the retry
        // message.
        if (StringUtil.isEmpty(tan)) {
            showMessage(l10NService.getString(R.string.ux_tanvalidation_validation_tanInvalid_retry));
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tanId", tanId);
        parameters.put("tanNo", tan);
        // The first handler runs on acceptance: it reloads the passes, sets RESULT_OK and finishes
        // the hosting activity. The second handler returns the text of the message for a refusal.
        post(contextService.getTanValidateUrl(), parameters, data -> {
            passTicketService.reloadAllPasses();
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }, data -> {
            // On a refusal with retry, tanId and the enabled button are left as they are, so the
            // user can correct the input and send again.
            if (Type.asBool(data.get("retry"), true)) {
                return l10NService.getString(R.string.ux_tanvalidation_validation_tanInvalid_retry);
            }
            // Clearing tanId and disabling the button leave the user only the request link; its
            // callback restores both.
            tanId = null;
            validateButton.setEnabled(false);
            return l10NService.getString(R.string.ux_tanvalidation_validation_tanInvalid_noretry);
        });
    }
}
