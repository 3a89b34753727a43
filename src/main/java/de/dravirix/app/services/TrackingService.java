/*
 * Turns tracking calls into flat string maps, each holding an event or action name and its values,
 * and passes them to send. send holds a map in pendingEvents while tracking is paused or the
 * consent service still queues tracking, and otherwise hands it to deliver. deliver merges in the
 * base tracking context, sets revenue and order id, and posts one Adjust event, but only when the
 * user switch and the Adjust consent allow it. continueTracking, trackAppBackgrounded and
 * applySettings flush the queue. initTracking must run once to hook consent refreshes and set
 * session parameters.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.installations.FirebaseInstallations;

import dagger.Lazy;

import de.dravirix.app.BuildConfig;
import de.dravirix.app.R;
import de.dravirix.app.bus.ConsentRefreshEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Sends the app's tracking to Adjust: one Adjust event (R.string.adjust_event_token) per tracking
 * call, its values as callback parameters. A server tracking map holds plain values for every
 * call, and maps under names such as "click_add_like" that are added when the caller includes that
 * name. The context map "baseTracking" is added to every event. Events are held back while
 * tracking is paused or the consent is not known yet, and dropped when the user or the consent
 * does not allow Adjust.
 */
public class TrackingService {

    private static final String TAG = TrackingService.class.getSimpleName();

    /**
     * Preference file holding the user's tracking switch and the last app version seen by
     * trackInstallOrUpdate.
     */
    private static final String PREFS = "TRACKING_PREFS";
    private static final String PREFS_TRACKING_ENABLED = "PREFS_TRACKING_ENABLED";
    private static final String PREFS_APP_VERSION = "PREFS_APP_VERSION";

    private static final String EVENT = "event";
    private static final String ACTION = "action";
    private static final String REVENUE = "revenue";
    private static final String CURRENCY = "currency";
    private static final String ORDER_ID = "orderId";

    @Inject
    Context appContext;
    @Inject
    Lazy<CookieService> lazyCookieService;
    @Inject
    ContextService contextService;
    @Inject
    Lazy<DatabaseService> lazyDatabaseService;
    @Inject
    Lazy<ConsentService> lazyConsentService;
    @Inject
    RxBus bus;
    @Inject
    ABTestingService abTestingService;

    /**
     * Events waiting for the pause or the consent wait to end, kept in call order. It is read and
     * changed only in synchronized methods.
     */
    private final List<Map<String, String>> pendingEvents = new ArrayList<>();
    private boolean paused = false;
    private boolean initDone = false;
    /**
     * Empty until the Firebase installations id arrives asynchronously, so getAppInstanceId
     * returns the empty string before that.
     */
    private String appInstanceId = "";

    public TrackingService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public synchronized void initTracking() {
        // Checked under the lock, so two callers can't both subscribe to ConsentRefreshEvent.
        if (initDone) {
            return;
        }
        initDone = true;
        // Every consent refresh reapplies the Adjust and Crashlytics switches and flushes the
        // queue if tracking is no longer held back.
        bus.subscribeFor(ConsentRefreshEvent.class, event -> applySettings());
        updateDeviceId(lazyDatabaseService.get().getDeviceId());
        try {
            // The listener sets the field later, outside this method's lock. A failure to reach
            // Firebase only logs and leaves the id empty.
            FirebaseInstallations.getInstance().getId().addOnSuccessListener(id -> appInstanceId = id);
        } catch (Exception e) {
            Log.w(TAG, "firebase installation id", e);
        }
        applySettings();
    }

    public void setupABTestTracking() {
        // Each A/B test key and value becomes an Adjust session callback parameter, which the
        // Adjust SDK attaches to later events.
        for (Map.Entry<String, String> entry : abTestingService.getTCMap().entrySet()) {
            Adjust.addSessionCallbackParameter(entry.getKey(), entry.getValue());
        }
    }

    public void updateDeviceId(String deviceId) {
        // Only a non-empty id, as StringUtil.isNotEmpty judges it, is set; otherwise any earlier
        // value stays.
        if (StringUtil.isNotEmpty(deviceId)) {
            Adjust.addSessionCallbackParameter(DatabaseService.UUID_KEY, deviceId);
        }
    }

    public void updateUserProperties(String customerNumber, String email) {
        // A missing customer number removes the parameter, so a later session doesn't carry the
        // previous number. loggedIn is "true" only when an email is given.
        if (StringUtil.isNotEmpty(customerNumber)) {
            Adjust.addSessionCallbackParameter("customerNumber", customerNumber);
        } else {
            Adjust.removeSessionCallbackParameter("customerNumber");
        }
        Adjust.addSessionCallbackParameter("loggedIn", String.valueOf(StringUtil.isNotEmpty(email)));
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public void setTrackingEnabled(boolean enabled) {
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value, so applySettings reads it right away.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(PREFS_TRACKING_ENABLED, enabled).apply();
        applySettings();
    }

    public synchronized void pauseTracking() {
        // Only holds events back; continueTracking sends them later.
        paused = true;
    }

    public synchronized void continueTracking() {
        paused = false;
        // Flushes at once, but the consent wait can still keep the queue.
        sendPendingEvents();
    }

    public void track(Map<String, ?> tracking) {
        track(tracking, Collections.emptyList());
    }

    public void track(Map<String, ?> tracking, String includeKey) {
        track(tracking, Collections.singletonList(includeKey));
    }

    /**
     * Plain values of the map go in first. Then, for each include key, action is set to that key
     * and the nested map under it adds its plain values, overwriting equal names. Example:
     * {screen: "home", click_add_like: {id: 7}} with "click_add_like" gives screen=home,
     * action=click_add_like, id=7. With several keys, action ends as the last one.
     */
    public void track(Map<String, ?> tracking, List<String> includeKeys) {
        if (tracking == null) {
            return;
        }
        final Map<String, String> params = new HashMap<>();
        addValues(params, tracking);
        for (String key : includeKeys) {
            params.put(ACTION, key);
            // Whatever Type.asMap yields for the key goes through addValues, which ignores null,
            // so an include key missing from the map still sets action.
            addValues(params, Type.asMap(tracking.get(key)));
        }
        send(params);
    }

    public void trackTrackingEvent(Map<String, ?> tracking) {
        track(tracking);
    }

    public void trackAppStart() {
        trackEvent("app_start");
    }

    /**
     * Hands the held-back events on before the app may be stopped.
     */
    public void trackAppBackgrounded() {
        sendPendingEvents();
    }

    public void trackInstallOrUpdate() {
        final SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final String lastVersion = prefs.getString(PREFS_APP_VERSION, null);
        // A missing stored version sends app_install, a different one sends app_update, and an
        // equal one sends nothing. Example: stored "3.1" with running "3.2" stores "3.2" and sends
        // app_update with version=3.2.
        if (!BuildConfig.VERSION_NAME.equals(lastVersion)) {
            // The version is stored before the event is sent, so a second call in the same run
            // sends nothing.
            prefs.edit().putString(PREFS_APP_VERSION, BuildConfig.VERSION_NAME).apply();
            trackEvent(lastVersion == null ? "app_install" : "app_update", "version", BuildConfig.VERSION_NAME);
        }
    }

    /**
     * Sent at once, as the process is about to end.
     */
    public synchronized void trackCrash() {
        final Map<String, String> params = createEvent("app_crash");
        // Skips send and the pause queue. While the consent service queues tracking, the crash
        // event is not kept at all, and deliver still checks the user switch and the Adjust
        // consent.
        if (!lazyConsentService.get().queueTracking()) {
            deliver(params);
        }
    }

    public void trackError(String message) {
        trackEvent("error", "message", message);
    }

    public void trackNoConnection() {
        trackEvent("no_connection");
    }

    public void trackEnableDisableTracking(boolean enabled) {
        trackEvent(enabled ? "tracking_enabled" : "tracking_disabled");
    }

    public void trackPassTicketDialogOpen() {
        trackEvent("pass_ticket_dialog_open");
    }

    public void trackPassTicketDialogYes() {
        trackEvent("pass_ticket_dialog_yes");
    }

    public void trackPassTicketDialogNo() {
        trackEvent("pass_ticket_dialog_no");
    }

    public void trackSeatmap() {
        trackEvent("seatmap_open");
    }

    public void trackClosePanoramaPreview() {
        trackEvent("seatmap_panorama_close");
    }

    public void trackBackFromShopping() {
        trackEvent("basket_back");
    }

    public void trackBackFromSuccessShopping() {
        trackEvent("basket_back_after_order");
    }

    public void trackEmptyCheckout() {
        trackEvent("basket_empty");
    }

    public void trackFanReportWebView() {
        trackEvent("webview_fan_report");
    }

    public void trackCustomerDataWebView() {
        trackEvent("webview_customer_data");
    }

    public void trackLoginWebViewOpened() {
        trackEvent("login_webview_open");
    }

    public void trackLoginAttempt(boolean success) {
        trackEvent("login_attempt", "success", String.valueOf(success));
    }

    public void trackOrderConfirmation(int revenue, String orderId, String currencyIso) {
        final Map<String, String> params = createOrderEvent();
        // The int goes as its decimal string; deliver parses it back for the Adjust revenue field.
        params.put(REVENUE, String.valueOf(revenue));
        params.put(CURRENCY, currencyIso);
        params.put(ORDER_ID, orderId);
        send(params);
    }

    /**
     * The order values come as query parameters of a url marked with the given protocol name,
     * the order number as "oderid".
     */
    public void trackOrderConfirmation(String url, String protocol) {
        final Map<String, String> params = createOrderEvent();
        try {
            final Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                final String value = uri.getQueryParameter(name);
                // Parameters whose value equals protocol are left out. Example:
                // ?oderid=42&revenue=10&currency=EUR gives orderId=42, revenue=10, currency=EUR,
                // which deliver uses for the Adjust order id and revenue.
                if (value != null && !value.equals(protocol)) {
                    params.put("oderid".equals(name) ? ORDER_ID : name, value);
                }
            }
        } catch (Exception e) {
            // An opaque url, where getQueryParameterNames throws, still sends the order event with
            // only what createOrderEvent set.
            Log.w(TAG, "order confirmation url " + url, e);
        }
        send(params);
    }

    private Map<String, String> createOrderEvent() {
        final Map<String, String> params = createEvent("order_confirmation");
        final String sessionId = lazyCookieService.get().getWebshopSessionID();
        // Added only when the cookie service has a webshop session id.
        if (sessionId != null) {
            params.put("webshopSession", sessionId);
        }
        return params;
    }

    private void trackEvent(String event, String... keyValues) {
        final Map<String, String> params = createEvent(event);
        // Reads keyValues as key, value pairs: a trailing key without a value is ignored and pairs
        // with a null value are skipped. Example: ("error", "message", null) sends only
        // event=error.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        send(params);
    }

    private Map<String, String> createEvent(String event) {
        final Map<String, String> params = new HashMap<>();
        params.put(EVENT, event);
        return params;
    }

    private static void addValues(Map<String, String> params, Map<String, ?> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            // Nested maps and null values are skipped, and other values are turned into strings by
            // Type.asString. A later put overwrites an earlier one with the same key.
            if (entry.getValue() != null && !(entry.getValue() instanceof Map)) {
                params.put(entry.getKey(), Type.asString(entry.getValue()));
            }
        }
    }

    private synchronized void send(Map<String, String> params) {
        // Otherwise delivered now, on the caller's thread and under this object's lock.
        if (paused || lazyConsentService.get().queueTracking()) {
            pendingEvents.add(params);
        } else {
            deliver(params);
        }
    }

    private synchronized void sendPendingEvents() {
        // The queue stays whole while either wait holds, so events keep their call order when the
        // flush finally runs.
        if (paused || lazyConsentService.get().queueTracking()) {
            return;
        }
        for (Map<String, String> params : pendingEvents) {
            deliver(params);
        }
        // Cleared after the loop. Events that deliver dropped because tracking was not allowed go
        // too and are not kept for later.
        pendingEvents.clear();
    }

    private void deliver(Map<String, String> params) {
        // Checked at delivery, not at send time, so queued events follow the switch and consent in
        // force when they are flushed.
        if (!isTrackingAllowed()) {
            return;
        }
        try {
            final AdjustEvent event = new AdjustEvent(appContext.getString(R.string.adjust_event_token));
            // Context values go in first and the event's own params after, so an event key
            // overrides the same base tracking key.
            final Map<String, Object> baseTracking = Type.asMap(contextService.getObject(ContextService.BASE_TRACKING, Map.class));
            final Map<String, String> values = new HashMap<>();
            addValues(values, baseTracking);
            values.putAll(params);

            final Double revenue = Type.asDouble(values.get(REVENUE));
            // Revenue is set only when the value parses as a number and a currency is present;
            // both also stay as callback parameters. Example: revenue="25", currency="EUR" gives
            // setRevenue(25.0, "EUR").
            if (revenue != null && StringUtil.isNotEmpty(values.get(CURRENCY))) {
                event.setRevenue(revenue, values.get(CURRENCY));
            }
            if (StringUtil.isNotEmpty(values.get(ORDER_ID))) {
                event.setOrderId(values.get(ORDER_ID));
            }
            for (Map.Entry<String, String> entry : values.entrySet()) {
                event.addCallbackParameter(entry.getKey(), entry.getValue());
            }
            Adjust.trackEvent(event);
        } catch (Exception e) {
            Log.w(TAG, "track " + params, e);
        }
    }

    private boolean isTrackingEnabled() {
        // True until the user switches tracking off.
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PREFS_TRACKING_ENABLED, true);
    }

    private boolean isTrackingAllowed() {
        return isTrackingEnabled() && lazyConsentService.get().isAdjust();
    }

    /**
     * Follows the user's switch and consent for Adjust and Crashlytics, then hands on what was
     * held back for the consent.
     */
    private void applySettings() {
        final ConsentService consentService = lazyConsentService.get();
        // Adjust is switched as a whole by the user switch plus the Adjust consent. Crashlytics
        // follows the user switch plus its own consent and is skipped when CrashlyticsUtils gives
        // no instance.
        Adjust.setEnabled(isTrackingAllowed());
        final CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
        if (crashlyticsUtils != null) {
            crashlyticsUtils.enableTracking(isTrackingEnabled() && consentService.isFirebaseCrashlytics());
        }
        sendPendingEvents();
    }
}
