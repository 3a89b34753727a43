/*
 * A WebView that turns on JavaScript, DOM storage and file access, exposes one JavaScriptHelper
 * bridge to the page under two global names, and reports page load progress to an optional
 * ProgressBar and console errors and warnings to the app log. The bridge takes the
 * WebViewInterface given to the constructor. When the view is inflated from XML, it instead uses
 * the first Activity and WebViewInterface found by unwrapping the view's Context. Scroll changes
 * go to an optional callback. Lifecycle calls send AppPause and AppResume events into the page
 * through evaluateJavascript, and the framework pause runs 100 ms after the AppPause script is
 * queued.
 */
package de.dravirix.app.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.dravirix.app.activities.add.JavaScriptEvaluateInterface;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.utils.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class CustomWebView extends WebView implements JavaScriptEvaluateInterface {

    //counter for unique TAG
    private static AtomicInteger instanceCounter = new AtomicInteger(0);

    private final String TAG = "CustomWebView_" + instanceCounter.getAndIncrement();
    private OnScrollChangedCallback mOnScrollChangedCallback;
    private ProgressBar mProgressBar;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No interface is passed here, so initCustomWebView falls back to searching the Context
        // chain for an Activity and a WebViewInterface.
        initCustomWebView(null);
    }

    public CustomWebView(Context context, WebViewInterface webViewInterface) {
        super(context);
        initCustomWebView(webViewInterface);
    }

    /**
     * Runs from both constructors. The settings are skipped in layout edit mode. The same
     * JavaScriptHelper object is registered as both Android and AppEvent, so a page calling either
     * name reaches the same handlers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initCustomWebView(WebViewInterface webViewInterface) {
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        if (!isInEditMode()) {
            final WebSettings webSettings = this.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
        }
        this.clearHistory();

        try {
            JavaScriptHelper jsObj;
            if (webViewInterface != null) {
                // On this path the context itself must be an Activity; otherwise the cast throws,
                // the catch below logs it, and the page gets no bridge.
                jsObj = new JavaScriptHelper((Activity) getContext(), webViewInterface);
            } else {
                // Either lookup can return null when no matching context is in the wrapper chain,
                // and JavaScriptHelper receives the value as it is.
                jsObj = new JavaScriptHelper(getActivity(), getWebViewInterface());
            }
            this.addJavascriptInterface(jsObj, "Android");
            this.addJavascriptInterface(jsObj, "AppEvent");
        } catch (Exception e) {
            Log.e(TAG, "can't set JavaScriptHelper!", e);
        }

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar is optional and can be attached at any time through
                // setProgressBar; the values run from 0 to 100 as reported by WebChromeClient.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }

            public boolean onConsoleMessage(ConsoleMessage cm) {
                try {
                    if (cm == null) {
                        return super.onConsoleMessage(cm);
                    }

                    String msg = "onConsoleMessage " +
                            " :'"
                            + cm.message()
                            + "' JavaScript '"
                            + cm.messageLevel().name()
                            + "' -- From line "
                            + cm.lineNumber()
                            + " of "
                            + cm.sourceId();

                    // Only ERROR and WARNING are logged, and every other level falls to the
                    // default branch. Any exception while building the message is caught, so the
                    // superclass result is still returned.
                    if (cm.messageLevel() != null) {
                        switch (cm.messageLevel()) {
                            case ERROR:
                                Log.e(TAG, Log.Type.JavaScript, msg);
                                break;
                            case WARNING:
                                Log.w(TAG, msg);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onConsoleMessage " + cm, e);
                }

                return super.onConsoleMessage(cm);
            }
        });
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The superclass runs first, so the view's scroll state is already updated when the
        // listener is called with the new and previous offsets.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until it reaches an Activity, and
     * returns null when the chain ends without one, as with an application context.
     */
    private Activity getActivity() {
        Context ctx = getContext();
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Same walk as getActivity, but stops at the first context that itself implements
     * WebViewInterface.
     */
    private WebViewInterface getWebViewInterface() {
        Context ctx = getContext();
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof WebViewInterface) {
                return (WebViewInterface) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Runs the given script on the UI thread of the hosting activity, ignoring its result.
     */
    public void evaluateJavascript(String javaScript) {
        // WebView.evaluateJavascript must run on the UI thread, so posting through runOnUiThread
        // lets callers use this from any thread. When no Activity is found the script is dropped,
        // and any exception is swallowed, so callers get no failure signal.
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(javaScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // NOP
                            }
                        });
                    }
                });
            }
        } catch (Exception e){
        }
    }

    @Override
    public void onPause() {
        // The AppPause event is queued first. The superclass pause, which suspends the page, is
        // posted 100 ms later on a Handler tied to the calling thread's Looper, so the script can
        // run before the page stops.
        evaluateJavascript(JavaScriptHelper.createJavaScriptEvent("AppPause"));
        new Handler().postDelayed(() -> {
            try {
                super.onPause();
            } catch (Exception e) {
                Log.e(TAG, "delayed pause", e);
            }
        }, 100);
    }

    @Override
    public void onResume() {
        // resumeTimers acts on every WebView in the process and is called here on each resume,
        // before the page is notified with AppResume.
        super.onResume();
        resumeTimers();
        evaluateJavascript(JavaScriptHelper.createJavaScriptEvent("AppResume"));
    }

    @Override
    public void destroy() {
        // Cleanup errors are only logged and never stop super.destroy from running.
        try {
            clearHistory();
            clearCache(true);
            removeAllViews();
            destroyDrawingCache();
        } catch (Exception e) {
            Log.e(TAG, "clean up webview", e);
        }

        super.destroy();
    }

    /**
     * Change the default font size in pixel and apply the family name as standard
     * @param fontSize
     * @param fontName
     */
    public void modifyFontSettings(int fontSize, String fontName) {
        this.getSettings().setDefaultFontSize(fontSize);
        this.getSettings().setStandardFontFamily(fontName);
    }

    /**
     * Called on every scroll change after the WebView has handled it, with the new and previous
     * offsets in both directions.
     */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
