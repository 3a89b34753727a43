package de.dravirix.app.utils.chromium;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.utils.Log;

/**
 * Opens the URL in the in-app WebViewActivity when a Custom Tab cannot be used.
 */
public class WebViewFallback implements CustomTabActivityHelper.CustomTabFallback {

    /**
     * Used to tag log entries from this class.
     */
    private static final String TAG = "WebViewFallback";

    @Override
    public void openUri(Activity activity, Uri uri) {
        // Any failure to start the activity is only logged, so callers never see an exception from
        // here.
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", uri.toString());
            intent.putExtra("NoSectionContent","NoSectionContent");
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Open chrome tab fallback ", e);
        }
    }
}
