/*
 * Shows the basket and checkout pages in a WebView and decides, URL by URL, what the app handles
 * natively. shouldOverrideUrlLoading catches the order-confirmation marker URL to track revenue,
 * post the order id, show the success buttons and fire confetti. It also routes popup, affiliate,
 * PDF, wallet and pattern-listed URLs away from the WebView. After every page load, onPageFinished
 * injects a script that forwards page events to window.Android. setJavaScriptCustomEvent fills
 * three URL pattern lists that later URL checks consult. The isRevenueTracked flag allows one
 * confirmation per order and is reset only when the empty-basket layout is shown. A reservation
 * alarm is scheduled in onPause and cancelled in onCreate.
 */
package de.dravirix.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.activities.add.JavaScriptCustomEvent;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.BasketBroadcastReceiver;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.HTMLDialog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public class BasketWebViewActivity extends BasicWebViewActivity implements WebViewInterface {

    /**
     * While false, startCountDownTime only logs and onCreateOptionsMenu never starts the
     * countdown, so the counter menu item keeps an empty title.
     */
    static final Boolean SHOW_APP_BAR_TIMER = false;
    public static final String INTENT_WEB_CONTENT = "INTENT_WEB_CONTENT";
    public static final String INTENT_SHOW_URL = "INTENT_SHOW_URL";
    /**
     * The injected page script appends trackAdjustIO=evetrackio to a tracking element's src and
     * navigates there, so that navigation reaches the confirmation branch of
     * shouldOverrideUrlLoading.
     */
    private static final String TRACKIO_PROTOCOL = "evetrackio";
    private static final boolean VERBOSE_DEBUG = true;
    private static final long millis = 1000L;
    /**
     * Each instance takes the next value of the shared counter, so the first activity logs as
     * BasketWebViewActivity_0, the next as BasketWebViewActivity_1, and so on.
     */
    private final String TAG = "BasketWebViewActivity_" + aInt.getAndIncrement();
    /**
     * True when the launching intent carries neither inline content nor a URL, meaning the default
     * basket page from contextService is shown.
     */
    private boolean isBasketTab = false;
    /**
     * Cleared by the home button so that onBackPressed does not also report a plain
     * back-from-shopping after the success navigation was tracked.
     */
    private boolean trackBack = true;
    /**
     * Set by every navigation button; once set, onBackPressed no longer writes its own RESULT_OK
     * intent.
     */
    private boolean intentResultSet = false;
    /**
     * Only true while the default basket tab is shown; it lets the PDF branch reset history and
     * resumeURL when the basket has become empty.
     */
    private boolean checkEmptyBasket = false;
    /**
     * Nothing here sets it to true; while it is true, onPageFinished clears WebView history after
     * each load.
     */
    private boolean killHistory = false;
    /**
     * Guards both confirmation paths (the tracking URL and trackOrderConfirmation) so an order is
     * counted once; setEmptyBasket(true) resets it.
     */
    private boolean isRevenueTracked = false;
    private boolean hasMyEventOverviewUrl = false;
    private FrameLayout emptyBasketLayout;
    /**
     * Patterns are matched as substrings of the requested URL; each list only grows until
     * onDestroy clears it.
     */
    private List<String> openAsPopupList = new ArrayList<>();
    private List<String> openInBrowserList = new ArrayList<>();
    protected List<String> openInAppBrowserList = new ArrayList<>();

    private MenuItem menuItemCounter;
    private static AtomicInteger aInt = new AtomicInteger(0);
    private CountDownTimer countDownTimer;
    /**
     * Starts empty and becomes null only in the PDF branch on an emptied basket; onRestart shows
     * the empty layout only in that null case.
     */
    private String resumeURL = "";
    /**
     * Countdown length in milliseconds; 162000 ms is formatted by onTick as 00:02:42.
     */
    private long timer = 162000L;

    @Inject
    LoginService loginService;
    @Inject
    ImageService imageService;
    @Inject
    DataLoader dataLoader;
    @Inject
    InAppNavigatorService inAppNavigatorService;
    @Inject
    OAuthService oAuthService;

    @Inject
    BrainTreePaymentService brainTreePaymentService;

    /**
     * Subtracted from the stored reservation value, so the alarm is scheduled 180000 ms before it.
     */
    Long minReservationDuration = 180000L;
    /**
     * Cleared after the alarm is scheduled or when the confirmation page is reached, so
     * checkReservationTime schedules at most once per instance and never after a completed order.
     */
    boolean alarmTimerNotStarted = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate so the @Inject fields are already set for
        // anything that runs during the base setup.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Cancels any reservation alarm left from an earlier onPause, since the user is back in
        // the basket.
        this.cancelReservationTimer();
        viewModel.setActivityIgnorePassDialog(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the payment service can check for a return from a browser
        // switch.
        brainTreePaymentService.checkBrowserSwitch(this);
    }

    @Override
    protected void initView() {
        // The layout holds both the WebView and the empty-basket layout; setEmptyBasket toggles
        // between them.
        view = LayoutInflater.from(this).inflate(R.layout.activity_webview, null, false);
        l10NService.replaceResourceStrings(view);
        emptyBasketLayout = view.findViewById(R.id.empty_basket_layout);
        title = l10NService.getString(R.string.ux_title_basket);
    }

    @Override
    protected void initAppBar() {
        super.initAppBar();
        Button buttonhome = view.findViewById(R.id.empty_basket_button_home);
        setOnClickListenerForHomeNavigation(buttonhome);
        // With cdnEnabled the search button is hidden if the layout has one. Otherwise the button
        // is given its listener and shown, and it must exist in the layout.
        if (contextService.getBoolean("cdnEnabled")) {
            View buttonSearch = view.findViewById(R.id.empty_basket_button_search);
            if (buttonSearch != null) {
                buttonSearch.setVisibility(View.GONE);
            }
        } else {
            Button buttonSearch = view.findViewById(R.id.empty_basket_button_search);
            setOnClickListenerForSearchNavigation(buttonSearch);
            buttonSearch.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void trackOrderConfirmation(int revenue, int orderId, String currencyIso) {
        // The flag is shared with the tracking-URL branch, so whichever path comes first wins and
        // the other is skipped.
        if (!isRevenueTracked) {
            isRevenueTracked = true;
            // The order id is sent as a string, for example 4711 becomes "4711".
            trackingService.trackOrderConfirmation(revenue, "" + orderId, currencyIso);
            basketOk(orderId);
        }
    }

    /**
     * Posts the order id to the basket-ok URL on the io scheduler. Both the response and any error
     * are only logged, and with no observeOn the callbacks run off the UI thread. The try/catch
     * only covers failures while the request is being built.
     */
    private void basketOk(int orderId) {
        try {
            Map<String, Object> options = new HashMap<>();
            options.put("orderId", orderId);
            dataLoader
                    .loadDataWithPost(contextService.getBasketOkUrl(), options)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            content -> {
                                Log.d(TAG, "basketOk : " + content);
                            },
                            error -> {
                                Log.e(TAG, "basketOk", error);
                            });
        } catch (Exception e) {
            Log.e(TAG, "BasketOk", e);
        }
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base class decides first; anything it consumes never reaches the basket-specific
        // checks below.
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }

        // Checks run in a fixed order and the first match returns. The indexOf result must be
        // above 0, so the marker counts anywhere except at the very start of the URL.
        if (url.indexOf(TRACKIO_PROTOCOL) > 0) {

            if (!isRevenueTracked) {
                isRevenueTracked = true;
                trackingService.trackOrderConfirmation(url, TRACKIO_PROTOCOL);

                try {
                    Uri uri = Uri.parse(url);
                    // The query parameter name is read exactly as written. A missing value skips
                    // basketOk, and a non-numeric one is caught by parseInt's exception and
                    // logged, while the tracking call above has already run.
                    String orderID = uri.getQueryParameter("oderid");
                    if (StringUtil.isNotEmpty(orderID)) {
                        basketOk(Integer.parseInt(orderID));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "basketOk :" + url, e);
                }
            }

            // Clearing history means the back key can no longer step into checkout pages, so
            // onKeyDown falls through to leaving the activity.
            webView.clearHistory();

            hasMyEventOverviewUrl = StringUtil.isNotEmpty(contextService.getMyEventOverviewUrl());
            // Show button myEvents only when my_eventOverview is set
            LinearLayout myEventsAndHomeLayout = (LinearLayout) findViewById(R.id.success_basket_button_home_layout);
            // The success layout is made visible for every confirmation; only the my-events button
            // depends on the overview URL.
            myEventsAndHomeLayout.setVisibility(View.VISIBLE);
            final Button buttonEvents = (Button) findViewById(R.id.success_basket_button_my_events);
            setOnClickListenerForMyEventsNavigation(buttonEvents);

            buttonEvents.setVisibility(hasMyEventOverviewUrl ? View.VISIBLE : View.GONE);

            final Button buttonHome = (Button) findViewById(R.id.success_basket_button_home);
            setOnClickListenerForHomeNavigation(buttonHome);

            // On tablets with both buttons, the layout turns horizontal and each button gets
            // weight 1, so they share the width equally.
            if (deviceInfo.isTablet() && hasMyEventOverviewUrl) {
                myEventsAndHomeLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) buttonHome.getLayoutParams();
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) buttonEvents.getLayoutParams();
                layoutParams0.weight = 1.0f;
                buttonHome.setLayoutParams(layoutParams0);
                layoutParams1.weight = 1.0f;
                // Converts 32 dp to pixels; at density 2.0 this gives 64 px of margin.
                int marginInDp = (int) (32 * (getBaseContext().getResources().getDisplayMetrics().density));
                layoutParams1.setMargins(marginInDp, marginInDp, 0, marginInDp);
                buttonEvents.setLayoutParams(layoutParams1);
                layoutParams0.topMargin = marginInDp;
            }
            alarmTimerNotStarted = false; // Stop timer for reservation = webpage finished
            Drawable dr = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_konfetti);
            Shape.DrawableShape drawableShape = new Shape.DrawableShape(dr, true);
            KonfettiView kw = (KonfettiView) findViewById(R.id.viewKonfetti);
            // Emits for 5 seconds at 25 particles per second, so about 125 stars in total.
            EmitterConfig emitter = new Emitter(5, TimeUnit.SECONDS).perSecond(25);
            List<Integer> colors = Arrays.asList(getResources().getColor(R.color.foregroundUltramarine), getResources().getColor(R.color.foregroundHoney), getResources().getColor(R.color.abyss));
            // Particles spawn along the whole top edge (relative x from 0 to 1, y at 0) and live
            // 2.5 s each. The star drawable is created with its tint flag set, so the three listed
            // colors apply to it.
            kw.start(
                    new PartyFactory(emitter)
                            .angle(270)
                            .spread(1)
                            .setSpeedBetween(1f, 5f)
                            .timeToLive(2500L)
                            .shapes(drawableShape)
                            .sizes(new Size(24, 5f, 0.2f))
                            .position(0.0, 0.0, 1.0, 0.0)
                            .colors(colors)
                            .build()
            );
            // Consuming the tracking URL keeps the WebView on the current page instead of loading
            // it.
            return true;
        }


        // Affiliate links go to whatever external app handles ACTION_VIEW; if none can be started
        // the error is logged, but the URL is still consumed.
        if (url.contains("ctsaffiliate=")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(i);
            } catch (Exception e) {
                Log.e(TAG, "ActionView" + url);
            }
            return true;
        }


        if (url.contains("doc=popup") || url.contains("lipa=popup")) {
            final String dialogUrl = new String(url);
            // The dialog is built and shown on the UI thread, because this callback is not
            // guaranteed to run there.
            runOnUiThread(() -> {
                Activity currentActivity = this;
                try {
                    // When this activity is nested in a parent activity, the parent hosts the
                    // dialog and supplies the display density.
                    if (getParent() != null) {
                        currentActivity = getParent();
                    }
                    HTMLDialog htmlDialog = new HTMLDialog(this, currentActivity, dialogUrl);
                    float density = currentActivity.getResources().getDisplayMetrics().density;
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // The dialog's current attributes are copied, then width is forced to
                    // MATCH_PARENT. They are applied after show(), so they override what the
                    // dialog set while showing.
                    params.copyFrom(htmlDialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.horizontalMargin = density * 16;
                    htmlDialog.show();
                    htmlDialog.getWindow().setAttributes(params);
                } catch (Exception e) {
                    Log.e(TAG, "show HTMLDialog " + dialogUrl, e);
                }
            });
            return true;
        }
        // Returning false lets the WebView load the error page itself, skipping all routing below.
        if (url.endsWith("error.html")) {
            Log.w(WEB_VIEW_CLIENT_TAG, " URL ends with error.html");
            return false;
        }
        // The ticket or PDF is downloaded on a new thread and only failures are logged. This
        // branch then reaches the final return true, so the WebView does not navigate.
        if (url.contains("fun=express_ticket") || url.contains("lipa=pdf")) {
            Uri uri = Uri.parse(url);
            String orderNumber = uri.getQueryParameter("ordernummer");
            dataLoader
                    .downloadPDF(this, url, orderNumber)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(
                            value -> {

                            },
                            error -> {
                                Log.e(TAG, "can\'t load pdf!", error);
                            });
            // If this download left the default basket empty, history is cleared and resumeURL
            // becomes null, so onRestart will show the empty-basket layout.
            if (isBasketTab && checkEmptyBasket && stateService.basketIsEmpty()){
                webView.clearHistory();
                killHistory = false;
                checkEmptyBasket = false;

                resumeURL = null;
            }
        } else {
            // In order, the checks are: popup patterns, then external-browser patterns, then
            // in-app-browser patterns, then wallet passes and Google ticket links. The first match
            // consumes the URL.
            if (isUrlInPopUpList(url)){
                nativeViewBuildService.showWebPage(getBaseContext(),url, null);
                return true;
            }

            if (isOpenInBrowser(url)) {
                checkDynamicLink(url);

                return true;
            }

            if (isOpenInAppBrowser(url)) {
                bus.post(new ShowWebPageEvent(url, null, true, false, null));
                return true;
            }

            // Wallet passes and Google ticket API URLs are opened outside the WebView through
            // openBrowserWithUrl.
            if (url.endsWith(".pkpass")) {
                nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
                return true;
            }
            if (url.contains("eticket/api/google")) {
                nativeViewBuildService.openBrowserWithUrl(getBaseContext(), new OpenBrowserEvent(url, null));
                return true;
            }
            // No rule matched, so the WebView loads the URL normally.
            return false;
        }
        // Only the PDF branch gets here, which consumes the URL.
        return true;
    }

    /**
     * Matching is a case-sensitive substring test on the URL as passed, so an empty pattern would
     * match every URL. The two helpers below work the same way.
     */
    private boolean isUrlInPopUpList(String lowerCaseUrl) {
        for (String count : openAsPopupList) {
            if (lowerCaseUrl.contains(count)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOpenInBrowser(String lowerCaseUrl) {
        for (String count : openInBrowserList) {

            if (lowerCaseUrl.contains(count)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Protected so subclasses can reuse the in-app-browser pattern test.
     */
    protected boolean isOpenInAppBrowser(String lowerCaseUrl) {
        for (String count : openInAppBrowserList) {

            if (lowerCaseUrl.contains(count)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The empty layout is hidden after every finished page, so an empty state set in
        // loadContent only lasts until a page finishes loading.
        setEmptyBasket(false);
        // The basket count is re-read from the cookie after each page, since checkout pages can
        // change it.
        cookieService.checkBasketCountFromCookie();

        // Bundled asset pages always wipe history and reset killHistory, so back never returns to
        // them.
        if (url.contains("android_asset")) {
            view.clearHistory();
            killHistory = false;
        }
        if (killHistory) {
            view.clearHistory();
        }

        // klarna eventlistener & payment event
        String jsCode = "javascript:  if (document.getElementById('trackAdjustIO')) {" +
                "     var src=document.getElementById('trackAdjustIO').src + '&trackAdjustIO=evetrackio';" +
                "    window.location.href=src; } else { " +
                "window.addEventListener('AdjustIOEvent', function(event) { " +
                "window.location.href = event.href; " +
                "}); " +
                "}; " +
                "if (typeof appTrackingFunc === 'undefined') {" +
                "var appTrackingFunc = function(event) {" +
                "    var rev = event.detail.revenue;" +
                "    var orderId = event.detail.orderid;" +
                "    var currencyIso = event.detail.currencyIso;" +
                "    window.Android.AppTracking(rev, orderId, currencyIso);" +
                "};" +

                "   window.removeEventListener('AppTracking', appTrackingFunc, true);" +
                "  window.addEventListener('AppTracking', appTrackingFunc );" +
                " try  { appTracking(); } catch(e) {};" +
                "}" +

                "if (typeof checkoutPaymentEventFunc === 'undefined') {" +
                "var checkoutPaymentEventFunc = function(event) {" +
                "    var str = JSON.stringify(event.detail);" +
                "    window.Android.CheckoutPaymentEvent( str);" +

                "};" +
                "   window.removeEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc, true);" +
                "  window.addEventListener('CheckoutPaymentEvent', checkoutPaymentEventFunc );" +
                "}" +
                "function featureIsEnabledInApp(feature) {" +
                "         const implementedFeatures = [\"paypal_checkout_available_2\", \"paypal_vault_available_2\", \"pp_braintree_cc\"," +
                "             \"paypal_plus_available_2\", \"klarna_whitelist\", \"sign_on\"];" +
                "         return implementedFeatures.includes(feature);" +
                "      }" +
                "if (typeof triggerAppEventFunc === 'undefined') {" +
                "var triggerAppEventFunc = function(event) {" +
                "    var str = JSON.stringify(event.detail);" +
                "    window.Android.TriggerAppEvent( str);" +

                "};" +
                "   window.removeEventListener('TriggerAppEvent', triggerAppEventFunc, true);" +
                "  window.addEventListener('TriggerAppEvent', triggerAppEventFunc, false);" +
                "}";

        // The script first looks for a trackAdjustIO element. If there is one, it navigates to
        // that element's src with the marker appended; if not, it listens for AdjustIOEvent and
        // navigates to event.href. Next, the AppTracking, CheckoutPaymentEvent and TriggerAppEvent
        // listeners are each registered only if the page does not already define them, and they
        // forward event details to window.Android. It also calls appTracking() if present and
        // defines featureIsEnabledInApp with the supported feature list. Running it as a
        // javascript: URL executes it in the current page.
        view.loadUrl(jsCode);

    }

    @Override
    protected void loadContent(Intent intent) {
        String content = intent.getStringExtra(INTENT_WEB_CONTENT);
        String url = intent.getStringExtra(INTENT_WEB_URL);
        // Neither extra present means the default basket, which is the only case that checks the
        // basket for emptiness.
        if (content == null && url == null) {
            isBasketTab = true;
        } else {
            isBasketTab = false;
        }
        // Customer-data and fan-report pages never show the empty layout, and each tracks its own
        // page view.
        if ("customerData".equals(type) || "fanreport".equals(type)) {
            checkEmptyBasket = false;
            setEmptyBasket(false);
            if ("fanreport".equals(type)) {
                trackingService.trackFanReportWebView();
            } else {
                trackingService.trackCustomerDataWebView();
            }
        } else if (isBasketTab) {
            checkEmptyBasket = true;
            setEmptyBasket(stateService.basketIsEmpty());
        } else {
            checkEmptyBasket = false;
            setEmptyBasket(false);
        }
        // INTENT_SHOW_URL takes priority over the URL and content extras. If the basket is empty
        // nothing is loaded, leaving the WebView on whatever it showed before.
        if ((intent.getStringExtra(INTENT_SHOW_URL) != null)) {
            if (!stateService.basketIsEmpty()) {
                String strURL = intent.getStringExtra(INTENT_SHOW_URL);
                strURL = stateService.modifySequenceLink(strURL);

                // The extra parameters are appended only when both clientAPI= and webViewVersion=
                // appear. For example, ...?clientAPI=1&webViewVersion=2 gains
                // &av=...&os=android&app_instance_id=<id>.
                if (strURL.contains("clientAPI=")){
                    if (strURL.contains("webViewVersion=")) {
                        strURL = strURL + "&av=4.26.9&os=android&app_instance_id=" + trackingService.getAppInstanceId();
                    }

                }
                viewModel.logCrashlytics(TAG + " : " + strURL);
                webView.loadUrl(strURL);
            }
        } else if (url != null) {
            String strURL = intent.getStringExtra(INTENT_WEB_URL);
            strURL = stateService.modifySequenceLink(strURL);
            webView.loadUrl(strURL);
        } else if (content != null) {
            // Inline HTML is loaded with an empty base URL, so relative links in it have no base
            // to resolve against.
            webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        } else {
            // The fallback is the configured basket URL, after the same sequence-link rewrite as
            // the other URLs.
            String strURL = contextService.getUrl("basket");
            strURL = stateService.modifySequenceLink(strURL);
            webView.loadUrl(strURL);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dumpWebViewStack();
        // Back first walks the WebView's own history; only when there is nothing left does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Any running countdown is cancelled first, so at most one timer updates the menu item.
     */
    private void startCountDownTime(long durationInMillis) {
        stopCountDownTimer();

        if (SHOW_APP_BAR_TIMER) {
            countDownTimer = new CountDownTimer(durationInMillis, millis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats the remaining time as hours, minutes and seconds. For 162000 ms:
                    // hours 0, minutes 2, seconds 162 - 120 = 42, giving 00:02:42.
                    String hms =
                            String.format(
                                    "%1$02d:%2$02d:%3$02d",
                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    setItemCountTitle(hms);
                }

                @Override
                public void onFinish() {
                    setItemCountTitle("done!");
                }
            }.start();
        } else {
            Log.i(TAG, "App Bar timer is off !!");
        }
    }


    /**
     * menuItemCounter is only assigned in onCreateOptionsMenu, so this must not run before the
     * menu exists.
     */
    private void setItemCountTitle(String title) {
        menuItemCounter.setTitle(title);
    }

    /**
     * Showing the empty state tracks an empty checkout, loads the placeholder images, hides the
     * WebView and resets isRevenueTracked so a later order can be tracked again. Hiding it just
     * swaps the two views back.
     */
    private void setEmptyBasket(boolean setEmpty) {
        if (setEmpty) {
            trackingService.trackEmptyCheckout();
            emptyBasketLayout.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.noContentBackground);
            int defaultColor = Type.asBackgroundColor("bgNoContentShade", this);
            imageService.loadImageInto("resource:no_content_event", "resource:no_content_event", iv, true, defaultColor, defaultColor);
            ((ImageView) view.findViewById(R.id.image_tickets_no_content)).setImageResource(R.drawable.ic_tickets_no_content);

            webView.setVisibility(View.GONE);
            isRevenueTracked = false;
        } else {
            emptyBasketLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }


    private void setOnClickListenerForHomeNavigation(Button button) {
        button.setOnClickListener(
                v -> {
                    // The back navigation always starts with the home link, then adds the home tab
                    // for bottom or classic navigation. The same listener serves the empty-basket
                    // and success home buttons, so the success tracking call fires in both cases.
                    ArrayList<InAppLinkContent> inAppLinks = inAppNavigatorService.createHomeUrlLink("home");
                    if (contextService.isBottomNavigation()) {
                        inAppLinks.add(inAppNavigatorService.gotoBottomNavTab("homeTab"));
                    } else {
                        inAppLinks.add(inAppNavigatorService.gotoTab("tabHomeHighlights"));
                    }
                    intentResultSet = true;
                    trackingService.trackBackFromSuccessShopping();
                    // Clearing trackBack stops onBackPressed from also sending
                    // trackBackFromShopping.
                    trackBack = false;
                    bus.post(
                            new NavigateBackEvent()
                                    .setInAppLinkList(inAppLinks)
                    );
                });
    }


    private void setOnClickListenerForMyEventsNavigation(Button button) {
        button.setOnClickListener(
                v -> {
                    // Bottom navigation needs two links (select the tickets tab, then open my
                    // events), while classic navigation needs one.
                    ArrayList<InAppLinkContent> inAppLinks = inAppNavigatorService.createHomeUrlLink("home");
                    if (contextService.isBottomNavigation()) {
                        inAppLinks.add(inAppNavigatorService.gotoBottomNavTab("myTicketsTab"));
                        inAppLinks.add(inAppNavigatorService.gotoBottomMyEvents());
                    } else {
                        inAppLinks.add(inAppNavigatorService.gotoMyEvents());
                    }
                    intentResultSet = true;
                    bus.post(new NavigateBackEvent().setInAppLinkList(inAppLinks));
                });
    }

    private void setOnClickListenerForSearchNavigation(Button button) {
        button.setOnClickListener(
                v -> {
                    // Same pattern for search: tab plus combo search with bottom navigation, or
                    // combo search alone otherwise.
                    ArrayList<InAppLinkContent> inAppLinks = inAppNavigatorService.createHomeUrlLink("home");
                    if (contextService.isBottomNavigation()) {
                        inAppLinks.add(inAppNavigatorService.gotoBottomNavTab("searchTab"));
                        inAppLinks.add(inAppNavigatorService.gotoBottomComboSearch());
                    } else {
                        inAppLinks.add(inAppNavigatorService.gotoComboSearch());
                    }
                    intentResultSet = true;
                    bus.post(new NavigateBackEvent().setInAppLinkList(inAppLinks));
                });
    }


    private void checkReservationTime() {
        Long reservationDuration = stateService.getReservationDuration();
        // The stored reservation value is compared with currentTimeMillis. For example, if it is
        // now + 600000 ms, the alarm time is now + 420000 ms, which is still in the future, so the
        // alarm is scheduled.
        Long reservationTime = reservationDuration - minReservationDuration;
        Long currentSystemTime = System.currentTimeMillis();

        // A value of zero or less means no reservation is active. An alarm time already in the
        // past is skipped too.
        if (reservationDuration > 0) {
            if (reservationTime - currentSystemTime > 0) {
                if (alarmTimerNotStarted) {
                    alarmTimerNotStarted = false;
                    BasketBroadcastReceiver.startJob(getApplicationContext(), intentBuilder, reservationTime, reservationDuration);
                }
            }
        }
    }

    private void cancelReservationTimer() {
        // Passes this activity as the context for cancelling the alarm.
        BasketBroadcastReceiver.cancelAlarm(this);
    }

    @Override
    public void setJavaScriptCustomEvent(JavaScriptCustomEvent javaScriptCustomEvent) {
        // The action names which list receives the patterns. Patterns are appended without
        // removing duplicates, and unknown actions are ignored.
        if ("openAsPopup".equals(javaScriptCustomEvent.getAction())) {
            openAsPopupList.addAll(javaScriptCustomEvent.getPatternList());
        } else if ("openInBrowser".equals(javaScriptCustomEvent.getAction())) {
            openInBrowserList.addAll(javaScriptCustomEvent.getPatternList());
        } else if ("openInAppBrowser".equals(javaScriptCustomEvent.getAction())) {
            openInAppBrowserList.addAll(javaScriptCustomEvent.getPatternList());
        }
    }

    @Override
    public void closeCustomerDataWebView(JavaScriptCustomEvent javaScriptCustomEvent) {
        // A token refresh is requested before closing, so the next authenticated call renews the
        // token.
        oAuthService.setNeedsRefreshToken();
        this.finish();
    }

    @Override
    public void handleLogin(JavaScriptCustomEvent javaScriptCustomEvent) {
        // The login timer is stopped before the web SSO login starts. Each emitted response code
        // is passed to the page through triggerSSOLoginResultEvent. An error is logged and posts
        // DismissDialogEvent, and the empty doOnError does not change that.
        loginService.stopTimer();
        oAuthService.trigger_WebSSOLogin(javaScriptCustomEvent.getProvider(), javaScriptCustomEvent.getIdToken(), this)
                .doOnError(throwable -> {})
                .map(responseCode -> {
                    triggerSSOLoginResultEvent(responseCode);
                    return responseCode;
                })
                .subscribe(responseCode -> {},
                             throwable -> {
                                 Log.e(TAG, "SSO Login : subscribe on error", throwable);
                                 bus.post(new DismissDialogEvent());
                             });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Extras from the new intent are merged into the current one before the base class handles
        // it.
        intentBuilder.mergeIntent(intent, this.getIntent());
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cookies are flushed before the basket count is read from them; syncing stops once the
        // reservation check and timer shutdown are done.
        CookieSyncManager.getInstance().sync();
        cookieService.checkBasketCountFromCookie();
        // Leaving the screen schedules the reservation alarm, which onCreate of a later instance
        // cancels.
        checkReservationTime();
        stopCountDownTimer();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if ("customerData".equals(type) || "fanreport".equals(type)) {
            setEmptyBasket(false);
        } else if (isBasketTab && stateService.basketIsEmpty() && resumeURL == null) {
            setEmptyBasket(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pattern lists belong to this instance and are cleared so no patterns outlive it.
        openAsPopupList.clear();
        openInBrowserList.clear();
        openInAppBrowserList.clear();
    }



    @Override
    public void onBackPressed() {
        cookieService.checkBasketCountFromCookie();
        // The detailB/fromHandson state flag defaults to false. When it is set and no button has
        // already set a result, the flag is removed and RESULT_OK carries a detailBmain link.
        if (Type.asBool(stateService.get(Arrays.asList("detailB", "fromHandson")), false)) {
            if (isBasketTab && !intentResultSet) {
                stateService.remove(Arrays.asList("detailB", "fromHandson"));

                setResult(RESULT_OK,
                        intentBuilder.addInAppLink2Intent(this.getIntent(),
                                inAppNavigatorService.createHomeUrlLink("detailBmain")));
            }
        }
        // Only the default basket tab tracks a plain back, and only if the home button has not
        // already tracked the exit.
        if (isBasketTab && trackBack) {
            trackingService.trackBackFromShopping();
        }
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_counter, menu);
        // The counter item is kept for setItemCountTitle and starts with an empty title.
        this.menuItemCounter = menu.findItem(R.id.counter);
        setItemCountTitle("");

        if (SHOW_APP_BAR_TIMER) startCountDownTime(timer);
        return true;
    }


    /**
     * Sends the login result to the page as a TriggerWebEvent with action signOn. The code is
     * inserted by string concatenation, so 200 becomes errorCode: 200 and null becomes errorCode:
     * null.
     */
    public void triggerSSOLoginResultEvent(Integer responseCode) {

        String jsSSOLoginResult = "javascript:try {" +
                "        var appPaymentEventResult = new CustomEvent('TriggerWebEvent', {" +
                "            detail: {" +
                "                action: \"signOn\"," +
                "                errorCode: " + responseCode +
                "            }" +
                "        });" +
                "        window.dispatchEvent(appPaymentEventResult);" +
                "    } catch(e) {" +
                "        window.Android.log('Error TriggerWebEvent :');" +
                "        window.Android.log(e);" +
                "   };";

        this.webView.evaluateJavascript(jsSSOLoginResult);
    }

    /**
     * The body is empty, so the call in onKeyDown has no effect.
     */
    public void dumpWebViewStack(){
    }




}
