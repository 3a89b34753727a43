/*
 * Holds the texts for the fingerprint bottom sheet as observable fields for data binding. Title,
 * description and cancel label are loaded once from L10NService. The status line is changed later,
 * and cancel hands closing back to the owning handler.
 */
package de.dravirix.app.services.biometric;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Inject;

public class BiometricViewModel extends BaseObservable {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    /**
     * Has no value until updateStatusText is first called.
     */
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> cancelButtonText = new ObservableField<>();

    @Inject
    L10NService l10NService;

    BiometricDialogContextHandler biometricDialogContextHandler;

    /**
     * The texts are read once here, so a later change of language is not reflected in an open
     * dialog.
     */
    public BiometricViewModel(BiometricDialogContextHandler biometricDialogContextHandler) {
        this.biometricDialogContextHandler = biometricDialogContextHandler;
        this.l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();

        title.set(l10NService.getString(R.string.ux_android_fingerprint_dialog_title));
        description.set(l10NService.getString(R.string.ux_android_fingerprint_dialog_description));
        cancelButtonText.set(l10NService.getString(R.string.ux_button_cancel));
    }

    public void updateStatusText(String s) {
        statusText.set(s);
    }

    /**
     * Only asks the handler to close; for BiometricDialog, the dismiss listener set up in
     * BiometricManager then stops the sensor.
     */
    public void cancel() {
        biometricDialogContextHandler.dismissDialog();
    }
}
