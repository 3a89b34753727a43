/*
 * Activity that inflates a plain web view layout, loads the URL passed in the intent, and pushes
 * cookies to storage when paused. The JavaScript event callbacks are overridden with empty bodies.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.webkit.CookieSyncManager;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.utils.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class WebViewActivity extends BasicWebViewActivity {

    /**
     * Shared across all instances; getAndIncrement gives each new activity a distinct suffix, for
     * example WebViewActivity_0 and then WebViewActivity_1.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);

    private final String TAG = "WebViewActivity_" + instanceCounter.getAndIncrement();

    @Override
    protected void initView() {
        this.view = LayoutInflater.from(this).inflate(R.layout.activity_simple_webview, null, false);
    }

    @Override
    protected void loadContent(Intent extras) {
        // A missing extra only logs a warning, leaving the web view blank.
        String htmlUrl = extras.getStringExtra("INTENT_WEB_URL");
        if (htmlUrl != null) {
            viewModel.logCrashlytics(TAG + " : " + htmlUrl);

            webView.loadUrl(htmlUrl);
        } else {
            Log.w(TAG, "htmlUrl is null !");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cookies are written to storage before syncing is stopped while the activity is in the
        // background.
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().stopSync();
    }

    /**
     * Empty overrides make this activity ignore these three events.
     */
    @Override
    public void handleLogin(final JavaScriptCustomEvent event) {
    }

    @Override
    public void setJavaScriptCustomEvent(final JavaScriptCustomEvent event) {
    }

    @Override
    public void closeCustomerDataWebView(final JavaScriptCustomEvent event) {
    }
}
