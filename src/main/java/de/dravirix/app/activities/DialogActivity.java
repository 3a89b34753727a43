/*
 * Shows a dialog page in the dialog frame layout, hides its bottom sheet on creation when the
 * layout has one, and logs the page name.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;

/**
 * actual ui for dialog pages.
 */
public class DialogActivity extends ComponentContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById returns null when the layout has no view with id bottom_sheet; the hide
        // step is then skipped instead of failing in BottomSheetBehavior.from.
        View bottomSheet = findViewById(R.id.bottom_sheet);
        if (bottomSheet != null){
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // log page
        viewModel.logCrashlytics(TAG);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame_dialog;
    }
}
