/*
 * Builds each overlay page view from an OverlayPage and shows one of three layouts: HTML text with
 * an image, plain HTML in a web view, or a loaded web URL. initView inflates or reuses the page
 * layout, hides every content view, then shows only the views the chosen case needs.
 * prepareHtmlTextView styles and loads the text web view. initWebViewClient attaches a client that
 * toggles the progress bar and rewrites window-closing links after each page load. The two web
 * view fields are overwritten on every initView call, and they are the only views that
 * pauseWebViews, resumeWebViews and destroyWebViews act on.
 */
package de.dravirix.app.activities.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.seatmap.view.ListPageAdapter;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.views.CustomWebView;

import javax.inject.Inject;

public final class OverlayPagerAdapter extends ListPageAdapter<OverlayPage> {

    private static final String TAG = OverlayPagerAdapter.class.getSimpleName();
    @Inject
    Context appContext;
    @Inject
    ImageService imageService;
    @Inject
    DataLoader dataLoader;
    @Inject
    protected RxBus bus;
    @Inject
    HtmlUtils htmlUtils;
    private final LayoutInflater layoutInflater;
    /**
     * These two fields hold the web views of the page most recently built by initView, and both
     * are null until the first initView call.
     */
    private CustomWebView webView;
    private CustomWebView textWebView;
    private TextView textView;

    /**
     * Injection must run before the inflater is built, because LayoutInflater.from reads the
     * injected appContext.
     */
    public OverlayPagerAdapter(L10NService l10NService) {
        super(l10NService);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.layoutInflater = LayoutInflater.from(appContext);
    }

    public void destroyWebViews() {
        destroyWebView(webView);
        destroyWebView(textWebView);
    }

    /**
     * Null-safe, and any exception from destroy is logged and swallowed, so destroyWebViews still
     * reaches the second view when the first one fails.
     */
    private void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Exception e) {
                Log.e(TAG, "destroy webview", e);
            }
        }
    }

    public void pauseWebViews() {
        pauseWebView(webView);
        pauseWebView(textWebView);
    }

    private void pauseWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.onPause();
            } catch (Exception e) {
                Log.e(TAG, "destroy webview", e);
            }
        }
    }

    public void resumeWebViews() {
        resumeWebView(webView);
        resumeWebView(textWebView);
    }

    /**
     * resumeTimers acts on the JavaScript timers of every WebView in the process, not only on this
     * one.
     */
    private void resumeWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.onResume();
                webView.resumeTimers();
            } catch (Exception e) {
                Log.e(TAG, "destroy webview", e);
            }
        }
    }

    @Override
    public View initView(View view, ViewGroup container, OverlayPage item, int position) {
        try {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.overlay_page_item, container, false);
            }
            // Pause, resume and destroy reach only the pages these two fields currently hold.
            textWebView = view.findViewById(R.id.overlay_page_text_html);
            ScrollView scrollView = view.findViewById(R.id.overlay_scroll_view);

            TextView headline = view.findViewById(R.id.overlay_page_headline);
            ImageView imageView = view.findViewById(R.id.overlay_page_image);
            webView = view.findViewById(R.id.overlay_web_view);
            ProgressBar webViewProgressBar = view.findViewById(R.id.overlay_loading_indicator);
            // The client is set again on every call, replacing the one from an earlier bind of a
            // reused view.
            initWebViewClient(webView, webViewProgressBar);

            // Every content view is hidden first so a reused view keeps nothing visible from its
            // previous item; each branch below only switches on what its own case needs.
            scrollView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            webViewProgressBar.setVisibility(View.GONE);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            if (textWebView != null) {
                textWebView.setVisibility(View.GONE);
            }
            headline.setText(item.getHeadline());

            String text = item.getText();
            String imgURL = item.getImageURL();
            String webContentURL = item.getContentURL();
            // Clearing the bitmap stops a reused view from showing the previous page's image while
            // the new one loads.
            imageView.setImageBitmap(null);

            // Case order: text plus image shows the styled text web view and the image in the
            // scroll view; text alone goes into the main web view; otherwise a content URL is
            // loaded. If all three are empty, only the headline stays visible.
            if (!StringUtil.isEmpty(text) && !StringUtil.isEmpty(imgURL)) {
                prepareHtmlTextView(textWebView, text);
                scrollView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                // the image URL may also be a drawable resource id
                int resId = 0;
                // An imgURL of "12" gives resource id 12 and is shown from resources, while a
                // non-numeric URL throws, leaves resId at 0 and falls through to the network load.
                try {
                    resId = Integer.parseInt(imgURL);
                } catch (NumberFormatException ignored) {
                }
                if (resId != 0) {
                    webViewProgressBar.setVisibility(View.GONE);
                    imageView.setImageResource(resId);
                } else {
                    // Both trailing callbacks passed to loadImageInto hide the bar, so it
                    // disappears whichever one fires.
                    webViewProgressBar.setVisibility(View.VISIBLE);
                    imageService.loadImageInto(imgURL,
                            null,
                            null,
                            imageView,
                            false,
                            0xFF00FF,
                            0xFF00FF,
                            uri -> webViewProgressBar.setVisibility(View.GONE),
                            uri -> webViewProgressBar.setVisibility(View.GONE)
                    );
                }
            } else if (!StringUtil.isEmpty(text) && StringUtil.isEmpty(imgURL)) {
                // show html text
                webView.setVisibility(View.VISIBLE);
                // The text is rendered as given with empty base and history URLs, without the
                // colours and font that prepareHtmlTextView applies.
                webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
            } else if (!StringUtil.isEmpty(webContentURL)) {
                webView.setVisibility(View.VISIBLE);
                // Nothing in this class turns this setting off again, so it stays on when the view
                // is reused for a later page.
                webView.getSettings().setUseWideViewPort(true);
                webView.loadUrl(webContentURL);
            }
        } catch (Exception e) {
            Log.e(TAG, "initView " + e.getMessage(), e);
        }
        return view;
    }

    /**
     * Scrollbars are disabled, and the touch listener returns true only for ACTION_MOVE, so drag
     * events are consumed before the web view can scroll while taps and other events still reach
     * it.
     */
    private void prepareHtmlTextView(CustomWebView textView, String text) {
        textView.setVerticalScrollBarEnabled(false);
        textView.setHorizontalScrollBarEnabled(false);

        textView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);

        int color = appContext.getColor(R.color.foregroundAbyss);
        int backgroundColor = appContext.getColor(R.color.backgroundWhite);
        // Colours are read from resources, converted to hex by colorIntToRGBA, and merged into the
        // body style by getHtmlWithModifiedBody together with zero padding and margin.
        String[] htmlStylings = new String[]{
                "padding: 0",
                "margin: 0",
                "color: #" + htmlUtils.colorIntToRGBA(color),
                "background-color: #" + htmlUtils.colorIntToRGBA(backgroundColor)
        };

        // Font size 14 and sans-serif-light are applied before the content is loaded.
        textView.modifyFontSettings(14, "sans-serif-light");
        textView.loadDataWithBaseURL("",
                htmlUtils.getHtmlWithModifiedBody(htmlStylings, text),
                "text/html",
                "UTF-8",
                "");
        this.textWebView.setVisibility(View.VISIBLE);
    }

    private static void initWebViewClient(WebView webView, ProgressBar progressBarView) {
        webView.setWebViewClient(new BasicWebViewClient(TAG) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A null or empty URL leaves the progress bar as it is; the bar is hidden again in
                // onPageFinished.
                if (url != null && !url.isEmpty()) {
                    if (progressBarView != null) {
                        progressBarView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBarView != null) {
                    progressBarView.setVisibility(View.GONE);
                }
                // replace links that close the window with a call to the Android back handler
                view.loadUrl("javascript:" +
                        "    links = document.getElementsByTagName('a');" +
                        "    repl=0;" +
                        "    for (i=0; i<links.length; i++) {" +
                        "      if (links[i].onclick) {" +
                        "         var linkVal = links[i].attributes.onclick.nodeValue;" +
                        "         if (linkVal.indexOf('window.close()') > -1) {" +
                        "            links[i].attributes.onclick.nodeValue = '';" +
                        "           links[i].href = '';" +
                        "           links[i].href = 'javascript:window.Android.back()';" +
                        "           repl++;" +
                        "          }" +
                        "     }" +
                        "   };");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this web view load every navigated URL itself.
                return false;
            }
        });
    }
}
