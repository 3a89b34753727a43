/*
 * Opens the URL passed in the launching intent in a Custom Tab, or in a WebView fallback, and then
 * stays underneath it as a placeholder that finishes when the user comes back or a redirect
 * arrives. onCreate opens the tab and registers a local broadcast receiver. When a redirect
 * broadcast arrives, that receiver restarts this same instance with REFRESH_ACTION, and
 * onNewIntent answers by broadcasting a destroy action and finishing. The shouldCloseCustomTab
 * flag, shared by onCreate and onResume, lets the first resume after the tab opens pass and makes
 * a later resume finish the activity.
 */
package de.dravirix.app.activities.customtab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.dravirix.app.R;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.chromium.CustomTabActivityHelper;
import de.dravirix.app.utils.chromium.WebViewFallback;

public class CustomTabActivity extends AppCompatActivity {
    public static final String CUSTOM_TAB_WEB_URL = "CUSTOM_TAB_WEB_URL";
    public static final String REFRESH_ACTION = CustomTabActivity.class.getSimpleName() + ".action_refresh";
    private final static String TAG = CustomTabActivity.class.getSimpleName();
    public static final boolean DEBUG_CUSTOM_TAB = false;

    private BroadcastReceiver redirectReceiver;
    private String updateSequenceUrl = null;
    private boolean shouldCloseCustomTab = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launched straight with the redirect action, there is no tab to open, so the activity
        // closes at once.
        if (RedirectActivity.CUSTOM_TAB_REDIRECT_ACTION.equals(getIntent().getAction())) {
            this.finish();
            return;
        }

        // Only a fresh start opens the tab. On recreation the fields keep their defaults, so
        // shouldCloseCustomTab stays true and the next onResume finishes.
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra(CUSTOM_TAB_WEB_URL);
            updateSequenceUrl = getIntent().getStringExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL");

            // A null or empty URL finishes the activity before any tab, receiver or flag change is
            // set up.
            if (StringUtil.isEmpty(url)) {
                Log.e(TAG, "url from intent " + CUSTOM_TAB_WEB_URL + " is null");
                finish();
                return;
            }

            CustomTabActivityHelper customTabActivityHelper = new CustomTabActivityHelper();

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabActivityHelper.getSession());
            builder.setCloseButtonIcon(ImageUtils.vectorToBitmap(getBaseContext(), R.drawable.ic_arrow_out_black));
            CustomTabsIntent customTabsIntent = builder.build();

            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(url),
                    new WebViewFallback());

            // Cleared so that the onResume right after this onCreate does not finish the activity.
            // onResume sets it back to true, so the resume after returning from the tab closes it.
            shouldCloseCustomTab = false;

            // SINGLE_TOP together with CLEAR_TOP sends REFRESH_ACTION to this instance's
            // onNewIntent instead of creating a second CustomTabActivity.
            redirectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent refreshIntent = new Intent(CustomTabActivity.this, CustomTabActivity.class);
                    refreshIntent.setAction(REFRESH_ACTION);
                    refreshIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(refreshIntent);
                }
            };

            LocalBroadcastManager
                    .getInstance(this)
                    .registerReceiver(redirectReceiver, new IntentFilter(RedirectActivity.CUSTOM_TAB_REDIRECT_ACTION));
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A refresh also tells listeners of DESTROY_ACTION to close before this activity finishes.
        // A redirect delivered straight to this activity only finishes it.
        if (REFRESH_ACTION.equals(intent.getAction())) {
            Intent destroyIntent = new Intent(RedirectActivity.DESTROY_ACTION);
            LocalBroadcastManager.getInstance(this).sendBroadcast(destroyIntent);
            unregisterAndFinish();
        } else if (RedirectActivity.CUSTOM_TAB_REDIRECT_ACTION.equals(intent.getAction())) {
            unregisterAndFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldCloseCustomTab) {
            // With no update-sequence URL, the refresh marker is dropped, so unregisterAndFinish
            // sets no result.
            if (updateSequenceUrl == null) {
                getIntent().removeExtra("RefreshPage");
            }
            unregisterAndFinish();
        }

        shouldCloseCustomTab = true;
    }

    private void unregisterAndFinish() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(redirectReceiver);
        // A RESULT_OK is returned only when the launch intent still carries the "RefreshPage"
        // marker. Otherwise the caller gets the default result.
        if ("RefreshPage".equals(getIntent().getStringExtra("RefreshPage"))) {
            Intent intent = new Intent();
            intent.putExtra("RefreshPage", "RefreshPage");
            intent.putExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL", updateSequenceUrl);
            setResult(RESULT_OK, intent);
        }

        finish();
    }
}
