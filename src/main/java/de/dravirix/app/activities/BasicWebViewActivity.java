/*
 * Base for screens that show web content inside the app frame. onCreate injects services, lets the
 * subclass build the view, reads title, type and update-URL extras, and sets a web view client.
 * That client toggles the progress bar and sends page-finish and URL-override decisions back to
 * this class. Content is loaded from the intent only on a fresh start; after recreation the web
 * view's saved state is restored instead. The class also intercepts phone, mail and PDF links,
 * resolves dynamic links, and checks the basket count from cookies when the screen pauses or
 * stops.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.bus.InAppLinkEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.views.CustomWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public abstract class BasicWebViewActivity extends AppFrameActivity implements WebViewInterface {

    public static final String INTENT_WEB_URL = "INTENT_WEB_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_UPDATE_SEQUENCE_URL = "INTENT_UPDATE_SEQUENCE_URL";
    /**
     * The counter is static, so it is shared by every subclass instance. The first instance gets
     * the tag BasicWebViewActivity_0, the next _1, and so on.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    private final String TAG = "BasicWebViewActivity" + "_" + instanceCounter.getAndIncrement();
    protected final String WEB_VIEW_CLIENT_TAG = TAG + ".WebViewClient";

    protected CustomWebView webView;
    private ProgressBar progressBar;

    protected View view;

    @Inject
    CookieService cookieService;

    @Inject
    NativeViewBuildService nativeViewBuildService;

    protected String title = "";
    protected String type = null;
    protected String updateSequenceUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the injected cookie and view-build service fields. It must run before anything
        // below uses them.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        // initView must assign view. setContentView, localisation and the findViewById calls below
        // all use it.
        initView();

        setContentView(view);
        l10NService.replaceResourceStrings(view);

        type = getIntent().getStringExtra(INTENT_TYPE);
        updateSequenceUrl = getIntent().getStringExtra(INTENT_UPDATE_SEQUENCE_URL);
        initAppBar();

        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.webViewProgressBar);

        webView.setProgressBar(progressBar);
        webView.setWebViewClient(new BasicWebViewClient(TAG) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view,url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The subclass-overridable page-finish hook runs before the progress bar is hidden
                // and before the client's own handling.
                BasicWebViewActivity.this.onPageFinished(webView, url);

                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BasicWebViewActivity.this.shouldOverrideUrlLoading(view, url);
            }
        });

        // On recreation, content is not reloaded here. onRestoreInstanceState restores the web
        // view's saved history instead.
        if (savedInstanceState == null) {
            loadContent(getIntent());
        }

        getWindow().setEnterTransition(new Slide(Gravity.BOTTOM)
                .setDuration(300));
    }

    protected abstract void initView();

    protected void initAppBar() {
        // If the extra is missing, title keeps its default empty string.
        if (getIntent().getStringExtra(INTENT_TITLE) != null) {
            title = getIntent().getStringExtra(INTENT_TITLE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_24dp);
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false keeps the options menu from opening.
        return false;
    }

    protected abstract void loadContent(Intent intent);

    /**
     * Returns true when the app handles the URL itself, so the web view does not load it. Returns
     * false to let the web view load normally.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse(url);
            intent.setData(data);

            bus.post(new StartActivityEvent(intent));
            return true;
        } else if(url.startsWith("mailto:")) {
            String recipient = url.replaceFirst("mailto:","").trim();
            String[] recipients = {recipient};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            startActivity(intent);

            return true;
        } else if(url.endsWith(".pdf") || url.contains(".pdf?")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setDataAndType(Uri.parse(url), "application/pdf");

            try {
                startActivity(intent);
            } catch(Exception exception) {
                Log.e(TAG, "Problem to show PDF", exception);
                Map<String, Object> params = new HashMap<>();
                params.put("text", l10NService.getString(R.string.ux_no_pdf_viewer));

                ShowAlertEvent event = new ShowAlertEvent(params, true);
                bus.post(event);
            }
            return true;
        }

        return false;
    }

    /**
     * Resolves the URL through Firebase Dynamic Links. A resolved link is posted as an in-app link
     * event. An empty result or a failure opens the original URL in the browser. Both listeners
     * are bound to this activity, so they are dropped once it stops.
     */
    protected void checkDynamicLink(String url) {
        Uri deepLink = Uri.parse(url);

        if(deepLink == null) {
            nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
        }

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(deepLink)
                .addOnSuccessListener(BasicWebViewActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        Log.d(TAG,"FirebaseDynamicLinks deepLink " + deepLink);

                        if(deepLink != null) {
                            String value = deepLink.toString();
                            bus.post(new InAppLinkEvent(value));
                        } else {
                            openBrowser(url);
                        }
                    }
                })
                .addOnFailureListener(BasicWebViewActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "getDynamicLink:onFailure " + url, e);
                        openBrowser(url);
                    }
                });
    }//END checkDynamicLink

    private void openBrowser(String url) {
        nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
    }//END openBrowser

    /**
     * Runs after every page load. It only affects anchors that are in the page at that moment.
     */
    protected void onPageFinished(WebView view, String url) {
        // replace window.close() links with a call back into the app
        webView.loadUrl("javascript:" +
                "    links = document.getElementsByTagName('a');" +
                "    repl=0;" +
                "    for (i=0; i<links.length; i++) {" +
                "      if (links[i].getAttribute('onclick')) {" +
                "         var linkVal = links[i].getAttribute('onclick');" +
                "         if (linkVal.indexOf('window.close()') > -1) {" +
                "            links[i].setAttribute('onclick', null);" +
                "           links[i].setAttribute('href', 'javascript:window.Android.back()');" +
                "           repl++;" +
                "         }" +
                "     }" +
                "   };" );
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        // Cookie syncing starts on every resume, after the web view and its timers are resumed.
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Any load still in progress is stopped before the web view is paused. The basket
            // count is then read from the cookie, and the app is tracked as backgrounded.
            webView.stopLoading();
            webView.onPause();
        }
        cookieService.checkBasketCountFromCookie();
        trackingService.trackAppBackgrounded();
    }

    @Override
    protected void onStop() {
        // The basket count is checked again on stop, before the superclass handles it.
        cookieService.checkBasketCountFromCookie();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // If the web view was never created, there is nothing to clean up. Errors while
            // removing its child views are logged, not thrown.
            if(webView == null) {
                return;
            }
            webView.removeAllViews();
        } catch (Exception e) {
            Log.e(TAG, "destroy webview", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web view's history goes into the same bundle, which is why onCreate skips
        // loadContent when state exists.
        webView.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    @Override
    public void handleTicketReturn(JavaScriptCustomEvent event) {
        // Only fires for the "stateChange" type with a non-empty update URL. Clearing the URL
        // afterwards makes the update call happen at most once.
        if (StringUtil.isNotEmpty(updateSequenceUrl) && "stateChange".equals(type)) {
            viewModel.callUpdateUrl(updateSequenceUrl);
            updateSequenceUrl = null;
        }
    }

    /**
     * Does nothing at this level.
     */
    @Override
    public void trackOrderConfirmation(int productSum, int priceSum, String orderId) {
    }
}
