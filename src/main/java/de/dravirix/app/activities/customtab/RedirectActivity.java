/*
 * Catches the Custom Tab's return redirect and relays its URI by local broadcast to a waiting
 * CustomTabActivity. If nobody receives the broadcast, CustomTabActivity is started with the
 * redirect action instead and this activity ends at once. Otherwise it stays until the
 * DESTROY_ACTION broadcast arrives.
 */
package de.dravirix.app.activities.customtab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the return address a page in the Custom Tab redirects to
 * (CustomTabActivityHelper.getReturnUrl() + "://"). It tells the waiting CustomTabActivity, which
 * then closes the tab and finishes, and stays until CustomTabActivity broadcasts DESTROY_ACTION.
 */
public class RedirectActivity extends Activity {

    public static final String CUSTOM_TAB_REDIRECT_ACTION = RedirectActivity.class.getSimpleName() + ".action_customTabRedirect";
    public static final String DESTROY_ACTION = RedirectActivity.class.getSimpleName() + ".action_destroy";

    private BroadcastReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent redirectIntent = new Intent(CUSTOM_TAB_REDIRECT_ACTION);
        redirectIntent.setData(getIntent().getData());
        // sendBroadcast returns true only if at least one registered receiver matched the action.
        boolean delivered = LocalBroadcastManager.getInstance(this).sendBroadcast(redirectIntent);
        if (!delivered) {
            // No CustomTabActivity is listening (e.g. the process was restarted): bring one up
            // with the redirect action, which only closes the tab on top of it.
            Intent closeIntent = new Intent(this, CustomTabActivity.class);
            closeIntent.setAction(CUSTOM_TAB_REDIRECT_ACTION);
            // CLEAR_TOP removes the activities above an existing CustomTabActivity, and SINGLE_TOP
            // hands the intent to that instance instead of creating a new one.
            closeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(closeIntent);
            finish();
            return;
        }

        // Set up only after a successful delivery, so the early-return path leaves closeReceiver
        // null.
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RedirectActivity.this.finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter(DESTROY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // The check covers that early-return path, where no receiver was registered.
        if (closeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        }
        super.onDestroy();
    }
}
