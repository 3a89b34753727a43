package de.dravirix.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.R;
import de.dravirix.app.activities.viewmodel.ErrorscreenViewModel;

/**
 * actual ui for error-screen pages.
 */
public class ErrorscreenPageActivity extends ComponentContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw under the status bar, which is made transparent below.
        // LAYOUT_STABLE keeps the reported insets from changing when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        View bottomSheet = findViewById(R.id.bottom_sheet);
        // Unlike DialogActivity there is no null check here: activity_app_frame must contain
        // bottom_sheet, or this throws.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // onCreate runs again whenever the activity is recreated, so the no-connection event can
        // be tracked more than once.
        trackingService.trackNoConnection();

        // log page
        viewModel.logCrashlytics(TAG);
    }

    /**
     * Finish the activity when going back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Restarting the app does nothing on this page.
     */
    @Override
    public void restartApp() {}

    /**
     * Error screen page has its own viewModel
     */
    @Override
    protected void createViewModel() {
        viewModel = new ViewModelProvider(this).get(ErrorscreenViewModel.class);
    }

    /**
     * Errorscreen page uses the app_frame layout
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame;
    }
}
