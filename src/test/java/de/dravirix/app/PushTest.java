package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.ShadowFirebaseMessaging;

import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.NotificationTrampolineActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.services.BasketBroadcastReceiver;
import de.dravirix.app.services.gcm.PushStartAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push messages as Firebase delivers them, the notification tap on Android 12+ (trampoline, then
 * PushStartAppService), the basket reminder, the token registration once notifications are allowed,
 * and CRM overlays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class PushTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private Notification lastNotification() {
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications().get(shadowOf(manager).size() - 1);
    }

    /** Hands a data message to the service as Firebase delivers it and returns the notification posted for it. */
    private Notification push(String... data) {
        AppDriver.push(data);
        return lastNotification();
    }

    /** Taps the notification of the running app: the launcher intent brings its task forward, the trampoline starts on top. */
    private void tap(AppDriver app, Notification notification) throws Exception {
        notification.contentIntent.send();
        Intent trampoline = shadowOf(application).getNextStartedActivity();
        Intent launcher = shadowOf(application).getNextStartedActivity();
        assertEquals(NotificationTrampolineActivity.class.getName(), trampoline.getComponent().getClassName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        app.top().startActivity(trampoline);
        app.settle();
    }

    /** Runs PushStartAppService, which the trampoline started with the push, and returns it. */
    private PushStartAppService runPushStartAppService(AppDriver app) {
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(PushStartAppService.class.getName(), service.getComponent().getClassName());
        PushStartAppService started = Robolectric.buildService(PushStartAppService.class, service).create().startCommand(0, 1).get();
        app.settle();
        return started;
    }

    @Test
    public void messageShowsANotificationWhoseTapOpensTheLinkedSection() throws Exception {
        AppDriver app = AppSteps.start();
        Notification notification = push("title", "Spring tickets", "message_long", "Seats for the Spring Orchestra are on sale now.",
                "in_app_link", StandInServerRule.start() + "/sections/venues");
        assertEquals("Spring tickets", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Seats for the Spring Orchestra are on sale now.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        tap(app, notification);
        runPushStartAppService(app);
        AppSteps.until(app, "venues page", () -> app.find("Harbour Club, 7 Quay Street") != null);
        assertEquals(app.screen(), AppFrameActivity.class, app.top().getClass());
    }

    /** The service that hands a tapped notification to the app stops itself once it has done so. */
    @Test
    public void theServiceOfATappedNotificationStopsItself() throws Exception {
        AppDriver app = AppSteps.start();
        tap(app, push("title", "Spring tickets", "message", "On sale now."));
        assertTrue("the service still runs", shadowOf(runPushStartAppService(app)).isStoppedBySelf());
    }

    @Test
    public void aMessageWithoutLongTextShowsItsShortText() {
        Notification notification = push("title", "Spring tickets", "message", "On sale now.");
        assertEquals("On sale now.", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void overlayMessageOpensTheServersOverlay() throws Exception {
        AppDriver app = AppSteps.start();
        tap(app, push("title", "Welcome", "push_type", "Overlay", "overlay_id", "welcome"));
        runPushStartAppService(app);
        AppSteps.until(app, "welcome overlay", () -> app.top() instanceof OverlayActivity && app.find("Welcome") != null);
    }

    @Test
    public void basketReminderTapOpensTheBasket() throws Exception {
        AppDriver app = AppSteps.start();
        // The alarm BasketWebViewActivity sets for three minutes before the reservation ends.
        Intent alarm = new Intent(application, BasketBroadcastReceiver.class);
        IntentBuilder.addBasketReminder(alarm, System.currentTimeMillis() + 180000);
        new BasketBroadcastReceiver().onReceive(application, alarm);
        tap(app, lastNotification());
        assertEquals(app.screen(), BasketWebViewActivity.class, app.top().getClass());
    }

    @Test
    @Config(shadows = ShadowFirebaseMessaging.class)
    public void allowedNotificationsRegisterTheTokenAtTheServer() throws Exception {
        AppDriver app = new AppDriver();
        app.grantPermissions = true;
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
        String registered = "\"push\":{\"" + TestApplication.DEVICE_ID + "\":{\"pushKey\":\"" + ShadowFirebaseMessaging.TOKEN + "\",\"set\":true";
        AppSteps.until(app, "token registered", () -> StandInServerRule.request("GET", "/test/push", null).contains(registered));
    }

    @Test
    public void sectionActionsShowOverlays() throws Exception {
        AppDriver app = AppSteps.start().tap("More");
        AppSteps.until(app, "more page", () -> app.find("Welcome tour") != null);
        app.tap("Welcome tour");
        AppSteps.until(app, "welcome overlay", () -> app.top() instanceof OverlayActivity && app.find("Welcome") != null);
        app.tap("overlay_btn_cancel");
        AppSteps.until(app, "more page", () -> app.find("Today's offer") != null);
        app.tap("Today's offer");
        AppSteps.until(app, "offer overlay", () -> app.top() instanceof OverlayActivity && app.find("Offer") != null);
    }
}
