/*
 * Error screen view model. The constructor sets the ignore-pass-dialog flag on the inherited
 * model, and checkPushData is overridden with an empty body, so the inherited push check never
 * runs for this screen.
 */
package de.dravirix.app.activities.viewmodel;

import android.content.Intent;

/**
 * View model of the error screen. The screen may come up before the context is initialised (the
 * start sequence's error pages), so it neither checks push data, consent or the daily overlay, nor
 * offers the offline pass dialog.
 */
public class ErrorscreenViewModel extends ComponentContentViewModel {

    public ErrorscreenViewModel() {
        setActivityIgnorePassDialog(true);
    }

    @Override
    public void checkPushData(Intent intent) {
        // push data, consent and overlays wait for the screen behind the error page
    }
}
