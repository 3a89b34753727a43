/*
 * Fills the phone number from the base class into the layout. Pressing the validate button calls
 * requestTan; the tanId handed to its callback is packed into a Bundle under
 * PassConstHelper.TanId. That Bundle travels with the navigation action to the validate step,
 * which reads the tanId back from its arguments.
 */
package de.dravirix.app.activities.tanvalidate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import de.dravirix.app.R;

/**
 * First step: explains the validation, shows the phone number and requests the TAN for it.
 */
public class PassTanInfoFragment extends PassFragmentBase {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_pass_tan_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView phoneNumber = view.findViewById(R.id.pass_tan_info_phone_number);
        phoneNumber.setText(getPhoneNumber());
        // Navigation runs only inside the requestTan callback, so the next step is reached only
        // with a tanId that requestTan delivered.
        view.findViewById(R.id.pass_validate_tan_button).setOnClickListener(v -> requestTan(tanId -> {
            Bundle arguments = new Bundle();
            arguments.putString(PassConstHelper.TanId, tanId);
            NavHostFragment.findNavController(this).navigate(R.id.action_PassTanInfo_to_passTanValidate, arguments);
        }));
    }
}
