package de.dravirix.app;

import static de.dravirix.app.AppSteps.run;
import static de.dravirix.app.AppSteps.start;
import static de.dravirix.app.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Style;
import de.dravirix.app.services.biometric.BiometricDialog;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Waiting room, consent, A/B tests, tracking, tooltips, location, wallet and remote logging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class AppServicesTest {

    @Test
    public void theStartWaitsInTheWaitingRoomUntilItsTurn() throws Exception {
        StandInServerRule.request("POST", "/test/queueit", "{\"enabled\": true, \"turnPolls\": 2}");
        try {
            AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
            until(app, "waiting room", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog room = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(room).getMessage().toString(), shadowOf(room).getMessage().toString().contains("in line"));
            assertTrue(room.isShowing());
            until(app, "turn came", () -> app.find("Essential only") != null);
            assertFalse(room.isShowing());
        } finally {
            StandInServerRule.request("POST", "/test/queueit", "{\"enabled\": false}");
        }
    }

    @Test
    public void theConsentPagePostsTheChoice() throws Exception {
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
        until(app, "consent page", () -> app.find("Save my choice") != null);
        // functional is preselected
        app.tap("Functional (remember settings, music tips)").tap("Marketing (personal offers)").tap("Save my choice");
        until(app, "choice stored", () -> StandInServerRule.request("GET", "/consent", null).endsWith("\"selected\":[\"ESSENTIAL\",\"MARKETING\"],\"splitTestB\":false}]}"));
    }

    @Test
    public void trackingFollowsTheConsent() throws Exception {
        AppDriver app = start();
        until(app, "Adjust off", () -> !Adjust.isEnabled());
        app.tap("More").tap("Privacy settings").tap("Accept all");
        until(app, "Adjust on", Adjust::isEnabled);
    }

    @Test
    public void anExperimentFromRemoteConfigReachesScriptsAndRequests() throws Exception {
        // as the platform starts the Firebase provider of the manifest, with the build's google-services values
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        try {
            AppDriver app = start();
            assertEquals(true, run(app, "hasExperiment('consentPage', 'default')"));
            assertEquals(false, run(app, "hasExperiment('consentPage', 'B')"));
            AtomicReference<Map<?, ?>> headers = new AtomicReference<>();
            Injector.INSTANCE.getApplicationComponent().getDataLoader().loadData(StandInServerRule.start() + "/test/headers")
                    .subscribe(data -> headers.set((Map<?, ?>) data));
            until(app, "headers", () -> headers.get() != null);
            String header = (String) headers.get().get("x-moa-splittest");
            assertEquals("{\"consentPage\":\"default\"}", new String(Base64.decode(header, Base64.NO_WRAP), StandardCharsets.UTF_8));
        } finally {
            FirebaseApp.getInstance().delete();
        }
    }

    @Test
    public void aTooltipShowsOverThePage() throws Exception {
        AppDriver app = start();
        run(app, "showSectionFromUrl('" + StandInServerRule.start() + "/sections/tooltips')");
        until(app, "tooltip", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow balloon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(balloon.isShowing());
        assertEquals("Tickets you bought show up here", ((TextView) balloon.getContentView().findViewById(R.id.textView)).getText().toString());
    }

    /**
     * The location comes from Play services' fused provider, which Robolectric lacks, so the post itself can't run here;
     * with the GPS provider off the operation sends the user to the location settings first.
     */
    @Test
    public void theLocationIsAskedForWhenCurrentLocationIsChosen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppDriver app = start();
        String post = "checkAndPostGPS('" + StandInServerRule.start() + "/test/reply', {'radius': 20})";
        // the stand-in's context lets the start choose the current location
        run(app, "updateState(['settings', 'cities', 'currentLocation', 'selected'], false)");
        assertEquals(false, ((Flowable<?>) run(app, post)).blockingFirst());
        run(app, "updateState(['settings', 'cities', 'currentLocation', 'selected'], true)");
        run(app, post);
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(app.top()).getNextStartedActivityForResult();
        while (asked != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(asked.intent.getAction()));
        assertTrue(asked != null);
    }

    @Test
    public void theWalletSaveFetchesThePassJwt() throws Exception {
        AppDriver app = start().tap("More").tap("Save ticket P-1 to Google Wallet");
        ShadowActivity.IntentForResult save;
        do save = shadowOf(app.top()).getNextStartedActivityForResult();
        while (save != null && !"com.google.android.gms.pay.SAVE_PASSES_JWT".equals(save.intent.getAction()));
        assertEquals(9100, save.requestCode);
        String claims = new String(Base64.decode(save.intent.getStringExtra("jwt").split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(claims, claims.contains("\"id\":\"P-1\""));
    }

    @Test
    public void textsFromTheServerReplaceTheBuiltInOnes() throws Exception {
        L10NService texts = Injector.INSTANCE.getApplicationComponent().l10NService();
        // the built-in texts (raw/l10n_en) load in the background
        for (int i = 0; i < 50 && texts.getString("ux_button_edit_mode_start").startsWith("ux_"); i++) Thread.sleep(20);
        assertEquals("Edit", texts.getString("ux_button_edit_mode_start"));
        assertEquals("Total: 9,90", texts.getString(R.string.ux_app_seatmap_total, "9,90"));
        AppDriver app = start();
        run(app, "showSectionFromUrl('" + StandInServerRule.start() + "/sections/sortable')");
        until(app, "updated text", () -> app.find("Edit list") != null);
    }

    @Test
    public void aFormattedTextNoLoadedFileHasComesFromTheAppsResources() {
        L10NService texts = Injector.INSTANCE.getApplicationComponent().l10NService();
        assertEquals("Your event today: Jazz Night. Do you want to see your tickets?",
                texts.getString(R.string.ux_local_alert_text_special, "Jazz Night"));
    }

    /** The fingerprint sheet opens over the page with its title in the app's texts. */
    @Test
    public void theFingerprintSheetShowsItsTitle() throws Exception {
        AppDriver app = start();
        new BiometricDialog(app.top()).show();
        String title = Injector.INSTANCE.getApplicationComponent().l10NService().getString(R.string.ux_android_fingerprint_dialog_title);
        until(app, "sheet title " + title, () -> app.find(title) != null);
    }

    /** In a right-to-left language a view's start inset lies on its right. */
    @Test
    public void theStartInsetLiesOnTheRightInARightToLeftLanguage() {
        RuntimeEnvironment.setQualifiers("ar");
        View view = new View(RuntimeEnvironment.getApplication());
        new Style.Insets(0, 0, 0, 10).applyTo(view);
        assertEquals(0, view.getPaddingLeft());
        assertEquals(10, view.getPaddingRight());
    }

    @Test
    public void logLinesAboveTheThresholdReachTheServer() throws Exception {
        AppDriver app = start();
        String id = String.valueOf(System.nanoTime());
        Log.w("AppServicesTest", "warning " + id);
        Log.i("AppServicesTest", "info " + id);
        // the log goes out every 30 seconds
        until(app, "log posted", () -> StandInServerRule.request("GET", "/log", null).contains("warning " + id));
        String log = StandInServerRule.request("GET", "/log", null);
        assertTrue(log.contains("warning " + id) && !log.contains("info " + id));
    }
}
