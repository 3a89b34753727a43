/*
 * Builds an Android WebView for a section and loads either a URL or inline HTML taken from the
 * section's bindings. A style flag can lock scrolling. setupBindings resolves the two bindings
 * first; createView then evaluates them against a fresh environment inside createWebView. The
 * resulting view is kept in customWebView so the pause, resume and destroy callbacks can forward
 * to it. The JavaScript callback methods required by WebViewInterface do nothing here.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.CustomWebView;

/**
 * Displays a web page given by the property binding <code>htmlUrl</code>.
 *
 * <p><b>Binding:</b>
 * <ul>
 * <li><code>htmlUrl</code> - URL of the web page.</li>
 * <li><code>htmlText</code> - HTML Text.</li>
 * </ul>
 * </p>
 *
 * @see AbstractComponent
 */
@TemplateName("webview")
public class WebViewComponent extends AbstractComponent implements WebViewInterface {
    private final static String TAG = "WebViewComponent";
    private final static PropertyDefinition HTML_URL_BINDING = PropertyDefinition.binding("htmlUrl", PropertyType.STRING, "Url of web page");
    private final static PropertyDefinition HTML_TEXT_BINDING = PropertyDefinition.binding("htmlText", PropertyType.STRING, "HTML Text");
    /**
     * This is read as a style rather than a binding, through getStyle() with the current
     * deviceInfo.
     */
    private final static PropertyDefinition SCROLLABLE_STYLE = PropertyDefinition.style("scrollable", PropertyType.BOOLEAN, "should scrollable or not");

    /**
     * Holds the URL evaluated in the last createWebView call. It is protected so subclasses can
     * read which page was loaded.
     */
    protected String htmlUrl;
    private String htmlText;
    private Binding htmlUrlBinding;
    private Binding htmlTextBinding;
    /**
     * This is the same instance createWebView returned. It stays null until a view is created and
     * is reset to null in onDestroy, which is why every lifecycle method checks it.
     */
    private CustomWebView customWebView = null;

    public WebViewComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        htmlUrlBinding = section.binding(HTML_URL_BINDING.getName());
        htmlTextBinding = section.binding(HTML_TEXT_BINDING.getName());
    }

    @Override
    public View createView() {
        return createWebView(getContext());
    }

    /**
     * Final and protected so subclasses share this setup. It relies on setupBindings having
     * already filled both binding fields.
     */
    protected final CustomWebView createWebView(Context context) {
        CustomWebView webView = new CustomWebView(context, this);
        webView.setWebViewClient(new BasicWebViewClient(TAG));
        // For preventing long press to copy text
        webView.setOnLongClickListener(listener -> true);
        Environment env = createEnvironment();
        htmlUrl = htmlUrlBinding.getString(env);

        htmlText = htmlTextBinding.getString(env);
        // A non-null URL wins, so when both bindings yield values the HTML text is ignored. When
        // neither does, the WebView stays blank.
        if (htmlUrl != null) {
            webView.loadUrl(htmlUrl);
        } else if (htmlText != null) {
            webView.loadData(htmlText, "text/html", null);
        }

        Boolean scrollable = Type.asBoolean(getStyle().getStyle(SCROLLABLE_STYLE.getName(), deviceInfo));
        // A null result, meaning the style is not set, counts as scrollable; only an explicit
        // false locks scrolling. The touch listener returns true for ACTION_MOVE, which consumes
        // drags so the page never scrolls, while taps and other actions still reach the WebView
        // because the listener returns false for them.
        if (scrollable != null && !scrollable) {
            // prevent scrolling in webview
            webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
            // hide scrollbars
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
        customWebView = webView;
        return webView;
    }

    @Override
    public CustomWebView getWebView() {
        // Casts the base-class view, which is the CustomWebView built by createView.
        return (CustomWebView) getView();
    }

    @Override
    public void onPause() {
        // The check runs before super.onPause(), so the WebView is paused only if the component
        // was resumed on entry. An exception from the WebView is logged and the base pause still
        // runs.
        if (isResumed()) {
            try {
                if (customWebView != null) {
                    customWebView.onPause();
                }
            } catch (Exception e) {
                Log.e(TAG, "pause webview", e);
            }
        }
        super.onPause();
    }

    @Override
    public boolean onResume() {
        boolean result = super.onResume();
        // The WebView is resumed only when the base class reports a successful resume.
        // resumeTimers restarts JavaScript timers, which on Android apply to every WebView in the
        // process.
        if (result) {
            try {
                if (customWebView != null) {
                    customWebView.onResume();
                    customWebView.resumeTimers();
                }
            } catch (Exception e) {
                Log.e(TAG, "resume webview", e);
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first. Nulling the field afterwards makes a second onDestroy a no-op
        // for the WebView.
        super.onDestroy();
        try {
            if (customWebView != null) {
                customWebView.destroy();
                customWebView = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "destroy webview", e);
        }
    }

    /**
     * These five WebViewInterface callbacks are ignored by this component.
     */
    @Override
    public void handleLogin(JavaScriptCustomEvent input) {
        // NOP
    }

    @Override
    public void closeCustomerDataWebView(JavaScriptCustomEvent input) {
        // NOP
    }

    @Override
    public void handleTicketReturn(JavaScriptCustomEvent event) {
        // NOP
    }

    @Override
    public void setJavaScriptCustomEvent(JavaScriptCustomEvent event) {
        // NOP
    }

    @Override
    public void trackOrderConfirmation(int seatsSaved, int seatsSold, String revenue) {
        // NOP
    }
}
