/*
 * Shows the failed-scan screen, clears the IsSend scan status in the host activity, and offers a
 * button that navigates to the selection screen. It reads the scanned text from the QR_CODE
 * argument, which DecoderFragment puts into its failure navigation bundle. A hidden tap counter on
 * the error area shows that text in an alert on every fifth tap. Each time the screen resumes, it
 * sets the localized failure title on the toolbar.
 */
package de.dravirix.app.qrscan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.utils.ScanStatus;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;

import java.util.EnumSet;

import javax.inject.Inject;

@Deprecated
public class FailureFragment extends Fragment {
    private static final String TAG = "FailureFragment";
    @Inject
    L10NService l10NService;
    String qrCodeStr;

    @Inject
    NativeViewBuildService nativeViewBuildService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected services are needed in onCreateView, which runs after onCreate.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_failure, container, false);
        l10NService.replaceResourceStrings(root);
        root.findViewById(R.id.failure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    NavHostFragment.findNavController(FailureFragment.this)
                            .navigate(R.id.action_FailureFragment_to_SelectionFragment);
                } catch (Exception ex) {
                    Log.e(TAG, "Navigate to action_FailureFragment_to_SelectionFragment", ex);
                }
            }
        });
        // Edits the host's status set in place and hands it back so the host can apply the change.
        EnumSet<ScanStatus> scanStatuses = ((ActivityCallbackInterface) getActivity()).getScanStatuses();
        scanStatuses.remove(ScanStatus.IsSend);
        ((ActivityCallbackInterface) getActivity()).setScanStatus(scanStatuses);

        // Expects arguments to be present; navigating here without a bundle would make getString
        // fail.
        Bundle bundle = getArguments();
        qrCodeStr = bundle.getString("QR_CODE");
        Log.i(TAG, "Barcode '" + qrCodeStr + "'");
        root.findViewById(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCounter++;
                // For example, taps one to four do nothing; tap five shows the barcode and resets
                // the counter, so the next alert comes at tap ten in total.
                if (clickCounter % 5 == 0) {
                    nativeViewBuildService.showSimpleAlert(getContext(), "Barcode", qrCodeStr, false);
                    clickCounter = 0;
                }
            }
        });
        return root;
    }

    /**
     * Counts taps on the error area; it starts from zero again with each new instance.
     */
    private int clickCounter = 0;

    @Override
    public void onResume() {
        // The title is set again on every resume, so it is restored when the user returns to this
        // screen.
        super.onResume();
        ((ActivityCallbackInterface) getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_ticketscan_failed_header"));

    }
}
