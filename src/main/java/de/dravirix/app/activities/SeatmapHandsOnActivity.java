/*
 * Shows the hands-on seat map screen from the layout returned by getLayoutResourceId, with its
 * bottom sheet hidden at start. On tablets a tap on the transparent left strip closes the
 * activity; on phones the strip is removed from the layout.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;
import de.dravirix.app.utils.Log;

public class SeatmapHandsOnActivity extends ComponentContentActivity {

    private static final String TAG = SeatmapHandsOnActivity.class.getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The view lookups below need super.onCreate to have run first.
        super.onCreate(savedInstanceState);

        Log.i(TAG, "--> onCreate " + this);

        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        final LinearLayout transparentLeftSideViewGroup = findViewById(R.id.transparent_left_site);
        if (deviceInfo.isTablet()) {
            // finish this view, only when tablet
            transparentLeftSideViewGroup.setOnClickListener(v -> finish());
        } else {
            // don't allow closing the Activity via touch in Phone mode
            transparentLeftSideViewGroup.setVisibility(View.GONE);
        }

        viewModel.logCrashlytics(TAG);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seatmap_handson;
    }
}
