/*
 * A full-window dialog that shows HTML in a CustomWebView, loaded either from a URL or from an
 * HTML fragment with an optional title. Dependencies are injected in the constructor before
 * createView runs, because createView uses deviceInfo, htmlUtils and l10NService to size the
 * window, style the content and label the close button. Tapped links never navigate inside the
 * dialog: PDFs are downloaded through DataLoader, and tel: links and all other URLs are posted on
 * the RxBus as events. As a WebViewInterface it supplies its web view but ignores every JavaScript
 * callback.
 */
package de.dravirix.app.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class HTMLDialog extends Dialog implements WebViewInterface {
    private static final String TAG = "HTMLDialog";

    private final FragmentActivity parentActivity;
    private CustomWebView webView;
    @Inject
    DeviceInfo deviceInfo;

    @Inject
    L10NService l10NService;

    @Inject
    DataLoader dataLoader;

    @Inject
    RxBus bus;

    @Inject
    HtmlUtils htmlUtils;

    public HTMLDialog(FragmentActivity parentActivity, Context context, String url) {
        super(context, R.style.Theme_OptionsDialog);
        // Injection must come before createView, which reads the injected fields.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.parentActivity = parentActivity;

        // With no title and no HTML, the window gets no title bar and shows nothing until the URL
        // below is loaded.
        createView(null, null);
        webView.loadUrl(url);
    }

    public HTMLDialog(String title, String htmlString, Context context) {
        super(context, R.style.Theme_DialogWithTitle);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // This constructor needs the context to be a FragmentActivity; any other context throws
        // ClassCastException.
        parentActivity = (FragmentActivity) context;

        createView(title, htmlString);
    }

    private void createView(String title, String htmlString) {
        if (StringUtil.isEmpty(title)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }
        setContentView(R.layout.dialog_html_box_popup);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The default height is 350 dp in pixels, for example 700 px at density 2.0. Content
        // longer than 600 characters instead gets a share of the screen height: 90% on a landscape
        // tablet, 80% on a portrait tablet and 75% on a phone, so 1500 px on a 2000 px tall phone
        // screen.
        int height = (int) (350 * getContext().getResources().getDisplayMetrics().density);
        if (htmlString != null && htmlString.length() > 600) {
            height = (int) (deviceInfo.isTablet()
                    ? deviceInfo.isLandscape()
                    ? getContext().getResources().getDisplayMetrics().heightPixels * 0.9
                    : getContext().getResources().getDisplayMetrics().heightPixels * 0.8
                    : getContext().getResources().getDisplayMetrics().heightPixels * 0.75);
        }
        // Tablets get three quarters of the screen width, so 1200 px of 1600, while phones span
        // the full width; this pair replaces the full-size layout set above.
        int width = deviceInfo.isTablet()
                ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75)
                : WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setLayout(width, height);
        try {
            // The layout's view must be a CustomWebView. If this cast or any later step fails, the
            // catch logs it and dismisses the dialog.
            webView = (CustomWebView) findViewById(R.id.html_html_view);
            webView.setHorizontalScrollBarEnabled(false);

            BasicWebViewClient client = new BasicWebViewClient(TAG) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Matches .pdf at the end of the URL or before a query string, such as
                    // doc.pdf?x=1. Returning true for every URL keeps all navigation out of the
                    // dialog's web view.
                    if (url.endsWith(".pdf") || url.contains(".pdf?")) {
                        // The download runs on a new thread; the returned path is not used, and
                        // errors are only logged.
                        dataLoader.downloadPDF(parentActivity, url, "").subscribeOn(Schedulers.newThread()).subscribe(path -> {
                        }, e -> Log.e(TAG, "Download pdf : " + url + ", " + e));

                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        bus.post(new StartActivityEvent(intent));
                    } else {
                        bus.post(new OpenBrowserEvent(url, null));
                    }
                    return true;
                }
            };
            webView.setWebViewClient(client);
            Button close = (Button) findViewById(R.id.html_cancel_button);
            close.setText(l10NService.getString(R.string.ux_button_ok));
            close.setOnClickListener(v -> {
                HTMLDialog.this.dismiss();
            });

            // A transparent page background lets the dialog theme show through.
            webView.setBackgroundColor(0);
            // A fragment without a literal <html> tag is wrapped in a full document with a
            // viewport tag and CSS built from app colors; any other non-null string is loaded
            // unchanged, and null loads nothing.
            if (htmlString != null && !htmlString.contains("<html>")) {

                // Text, background and link colors come from app color resources, converted by
                // htmlUtils into the text placed after # in the CSS.
                String color_abyss = htmlUtils.colorIntToRGBA(getContext().getColor(R.color.foregroundAbyss));
                String color_white = htmlUtils.colorIntToRGBA(getContext().getColor(R.color.backgroundWhite));
                String color_ultramarine = htmlUtils.colorIntToRGBA(getContext().getColor(R.color.foregroundUltramarine));

                String css = "body{padding: 0; margin: 0; color: #" + color_abyss + "; background-color: #" + color_white + ";}\n" +
                        "a{ color: #" + color_ultramarine + ";}";

                String style = "<style type=\"text/css\">"+ css + "</style>";
                String newText = "<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />" + style + "</head>";
                newText += "<body style=\"word-break;\">";
                newText += htmlString; //adding text to a new variable
                newText += "</body></html>"; //adding some html tag to the string
                // Turns every &quot; entity in the whole assembled document, the fragment
                // included, into a plain double quote.
                newText = newText.replace("&quot;", "\"");
                webView.loadDataWithBaseURL(null, newText, "text/html; charset=utf-8", "utf-8", null);
            } else if (htmlString != null) {
                webView.loadDataWithBaseURL(null, htmlString, "text/html; charset=utf-8", "utf-8", null);
            }
        } catch (Exception e) {
            Log.w(TAG, "init HtmlDialog", e);
            this.dismiss();
        }
    }

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    @Override
    public void dismiss() {
        try {
            // webView is still null if createView failed before findViewById returned. Only its
            // child views are removed here; the WebView itself is not destroyed.
            if (webView != null) {
                webView.removeAllViews();
            }
        } catch (Exception e) {
            Log.e(TAG, "destroy webview", e);
        }
        super.dismiss();
    }

    /**
     * Every WebViewInterface callback from the page is ignored by this dialog.
     */
    @Override
    public void setJavaScriptCustomEvent(JavaScriptCustomEvent jsCustomEvent) {

    }

    @Override
    public void handleTicketReturn(JavaScriptCustomEvent jsCustomEvent) {

    }

    @Override
    public void handleLogin(JavaScriptCustomEvent jsCustomEvent) {

    }

    @Override
    public void trackOrderConfirmation(int orderNumber, int orderValue, String currencyCode) {

    }

    @Override
    public void closeCustomerDataWebView(JavaScriptCustomEvent jsCustomEvent) {

    }
}
