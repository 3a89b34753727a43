/*
 * Shows the fingerprint prompt as a bottom sheet. Its inflated layout is bound to a
 * BiometricViewModel, which gets the texts to show and is given this dialog as its handler, so
 * that cancelling in the model dismisses the sheet.
 */
package de.dravirix.app.services.biometric;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.dravirix.app.R;
import de.dravirix.app.databinding.FingerprintBottomSheetBinding;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Inject;

public class BiometricDialog extends BottomSheetDialog implements BiometricDialogContextHandler {

    @Inject
    protected L10NService l10NService;

    /**
     * Initialised before the constructor body runs, so the binding below always receives a
     * non-null model.
     */
    private BiometricViewModel biometricViewModel = new BiometricViewModel(this);

    public BiometricDialog(Context context) {
        super(context, R.style.BottomSheetDialogTheme);

        FingerprintBottomSheetBinding fingerprintBottomSheetBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fingerprint_bottom_sheet, null, false);

        setContentView(fingerprintBottomSheetBinding.getRoot());

        fingerprintBottomSheetBinding.setViewModel(biometricViewModel);
    }

    /**
     * Status text goes through the view model's observable field, so the bound layout refreshes
     * without touching views directly.
     */
    public void updateStatus(String message) {
        biometricViewModel.updateStatusText(message);
    }

    /**
     * Lets the view model close the sheet without holding a reference to the dialog type itself.
     */
    @Override
    public void dismissDialog() {
        dismiss();
    }
}
