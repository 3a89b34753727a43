/*
 * Shows the login page in the dialog-style frame layout, with its bottom sheet hidden.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;

/**
 * actual ui for the login page.
 */
public class LoginActivity extends ComponentContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View bottomSheet = findViewById(R.id.bottom_sheet);
        // Unlike FullscreenPageActivity, this screen accepts a layout that has no bottom sheet
        // view.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // log page
        viewModel.logCrashlytics(TAG);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame_dialog;
    }
}
