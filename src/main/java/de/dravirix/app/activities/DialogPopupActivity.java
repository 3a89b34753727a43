/*
 * Shows a popup dialog page whose okButton closes it, and logs the page name.
 */
package de.dravirix.app.activities;

import android.os.Bundle;
import android.widget.Button;

import de.dravirix.app.R;

/**
 * actual ui for dialog popup pages.
 */
public class DialogPopupActivity extends ComponentContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // log page
        viewModel.logCrashlytics(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Wired in onResume, so the click listener is set again each time the activity comes back
        // to the foreground; a tap finishes the activity rather than going back.
        Button closeButton = findViewById(R.id.okButton);
        closeButton.setText(closeButton.getText());
        closeButton.setOnClickListener((v) -> finish());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame_dialog_popup;
    }
}
