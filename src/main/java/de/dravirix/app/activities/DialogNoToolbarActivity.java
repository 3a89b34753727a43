/*
 * Shows a full-screen dialog page without a title bar and picks a tablet or phone layout from
 * deviceInfo. Tapping the transparent area around the content acts like pressing back, and the
 * page name is logged.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import de.dravirix.app.R;
import de.dravirix.app.utils.Log;

/**
 * actual ui for dialog pages without toolbar.
 */
public class DialogNoToolbarActivity extends ComponentContentActivity {

    private static final String TAG = "DialogNoToolbarActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, ahead of any content view being added there, because
        // requestWindowFeature throws an AndroidRuntimeException once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Both the tablet and phone layouts must contain transparent_layout; if either lacks it,
        // findViewById returns null and the next line throws.
        View transparentLayout = findViewById(R.id.transparent_layout);
        transparentLayout.setOnClickListener(v-> onBackPressed());

        // log page
        viewModel.logCrashlytics(TAG);
    }

    @Override
    protected int getLayoutResourceId() {
        Log.d(TAG, "--> getLayoutResourceId ");
        if(deviceInfo.isTablet()) {
            return R.layout.activity_app_frame_dialog_no_toolbar_tablet;
        }
        return R.layout.activity_app_frame_dialog_no_toolbar;
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "--> onBackPressed ");
        super.onBackPressed();
    }
}
