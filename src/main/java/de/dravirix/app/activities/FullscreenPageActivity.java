/*
 * Shows a component page drawn edge to edge behind a see-through status bar, with the bottom sheet
 * hidden at start.
 */
package de.dravirix.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;

/**
 * actual ui for full-screen pages and pages with a map: the content is drawn under a transparent
 * status bar.
 */
public class FullscreenPageActivity extends ComponentContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the reported insets steady while system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // BottomSheetBehavior.from throws if this view has no bottom sheet behavior inside a
        // CoordinatorLayout, so the layout must supply one with this id.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // log page
        viewModel.logCrashlytics(TAG);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame;
    }
}
