/*
 * Tests of the basket web page reached by holding a seat on the seat map. basket() takes the app
 * to BasketWebViewActivity and checks the URL it loaded. webshopCookie and value read fields out
 * of the cookie the app set for the basket. From these, the tests check the reminder alarm derived
 * from the reservation, the order confirmation and payment answer through the JavaScript bridge,
 * and the formatting of the amount independent of locale.
 */
package de.dravirix.app;

import static de.dravirix.app.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;

import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.SeatmapHandsOnActivity;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.services.BrainTreePaymentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The basket web page after a seat is held. Robolectric's WebView loads nothing and runs no JavaScript: the
 * tests read the page the WebView was sent to, with its cookies, and call the bridge as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class BasketTest {

    /** Holds one seat of block A, row 2 and opens the basket from the hands-on page. */
    private static AppDriver basket(float seatX) throws Exception {
        // seatX picks which seat of the row is tapped at y 160, so tests that pass different x
        // positions hold different seats.
        AppDriver app = SeatMapTest.tapSeat(SeatMapTest.seatMap(0), seatX, 160).tap("seatmap_continue_button");
        until(app, "hands-on page", () -> app.top() instanceof SeatmapHandsOnActivity && app.find("To the basket") != null);
        app.tap("To the basket");
        assertEquals(app.screen(), BasketWebViewActivity.class, app.top().getClass());
        // The WebView must have been sent to the basket URL of the server named by the
        // dravirix.server system property.
        assertEquals(System.getProperty("dravirix.server") + "/basket", shadowOf((WebView) app.find("webview")).getLastLoadedUrl());
        return app;
    }

    /** The webshop cookie the WebView holds for the basket, decoded. */
    private static String webshopCookie() {
        String cookie = CookieManager.getInstance().getCookie(System.getProperty("dravirix.server") + "/basket");
        // The cookie value is Base64 of key=value text, which value() then searches.
        return new String(Base64.decode(value(cookie, "webshop=([^;]+)"), Base64.DEFAULT));
    }

    private static String value(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Fails with the whole text in the message when the pattern is absent, rather than
        // returning null.
        assertTrue(text, m.find());
        return m.group(1);
    }

    @Test
    public void theReservationOfTheCookieSetsTheReminderThatNotifies() throws Exception {
        // the user allows exact alarms ("Alarms & reminders")
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppDriver app = basket(340);
        // reservation_duration is read as the reservation's end in milliseconds, the same time
        // base as the alarm's trigger time.
        long until = Long.parseLong(value(webshopCookie(), "reservation_duration=(\\d+)"));
        app.back();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // three minutes before the reservation ends
        assertEquals(until - 180000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        // Firing the alarm and settling lets its receiver post the notification; the first
        // notification posted must be the reminder.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        app.settle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your basket is about to expire", reminder.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void anOrderThePageReportsIsConfirmedAndItsPaymentIsAnsweredUnpaid() throws Exception {
        AppDriver app = basket(380);
        WebView web = (WebView) app.find("webview");
        // the page the WebView shows, and the bridge its script calls
        String page = StandInServerRule.request("GET", "/basket?session=" + value(webshopCookie(), "id=([\\w-]+)"), null);
        String order = value(page, "var order = (\\d+)");
        // The bridge is registered under the name Android, which the page's script calls.
        JavaScriptHelper bridge = (JavaScriptHelper) shadowOf(web).getJavascriptInterface("Android");
        // Reports an amount of 50 in EUR for that order; the server's done page must then call the
        // order confirmed.
        bridge.AppTracking(50, Integer.parseInt(order), "EUR");
        until(app, "basketOk", () -> StandInServerRule.request("GET", "/basket/done?order=" + order, null).contains("Order " + order + " is confirmed."));

        // The app answers a payment event by evaluating JavaScript in the page. Here that answer
        // must carry a null nonce and an error code other than 0.
        bridge.CheckoutPaymentEvent("{\"paytype\": \"paypal\", \"token\": \"standin-client-token\", \"checkoutData\": {\"amount\": 4990, \"currency\": \"EUR\"}}");
        app.settle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("CheckoutPaymentEventResult") && answer.contains("nonce: null"));
        assertTrue(answer, !value(answer, "errorCode: (\\d+)").equals("0"));
    }

    @Test
    public void thePayPalAmountIsPlainDecimalTextOnAPhoneInArabic() {
        Locale phone = Locale.getDefault();
        // The default number format for ar-EG can use Arabic-Indic digits, yet 4990.0 cents must
        // still come out as 49.90.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertEquals("49.90", new BrainTreePaymentService().formatAmount(4990.0));
        } finally {
            // The default locale is JVM-wide, so it is restored even when the assertion fails.
            Locale.setDefault(phone);
        }
    }
}
