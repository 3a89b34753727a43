/*
 * Launches the app from a launcher intent through StartActivity and checks where the start leads.
 * A stored, registered device reaches the home page. A new device lands on the error page. A home
 * entry opens its section, and each launcher shortcut opens its page. An unreachable server shows
 * the network error page, whose retry works. Each test picks its application class through
 * @Config, which decides whether a device id is stored before the app starts.
 */
package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;

import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.ErrorscreenPageActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    @Config(application = TestApplication.StoredDevice.class)
    public void storedDeviceShowsTheHomeSection() {
        AppDriver app = new AppDriver().launch(LAUNCH, StartActivity.class);
        // The first start asks for tracking consent over the home page.
        assertTrue(app.screen(), app.screen().contains("Your privacy"));
        app.tap("Essential only");
        // Then the home page shows the day's overlay from the server.
        app.tap("overlay_btn_cancel");
        assertEquals(app.screen(), HomeAppFrameActivity.class, app.top().getClass());
        assertTrue(app.screen(), app.screen().contains("Concerts"));
    }

    @Test
    @Config(application = TestApplication.class)
    public void newDeviceFailsTheIntegrityCheckOnRobolectric() {
        AppDriver app = new AppDriver().launch(LAUNCH, StartActivity.class);
        // Without a stored id the start has to register the device, and here it ends on the error
        // page instead of home.
        assertEquals(app.screen(), ErrorscreenPageActivity.class, app.top().getClass());
    }

    @Test
    @Config(application = TestApplication.StoredDevice.class)
    public void aTapOnAHomeEntryOpensItsSection() throws Exception {
        // AppSteps.start gets past the start prompts to the home page, and the Concerts entry is
        // then tapped from there.
        AppDriver app = AppSteps.start().tap("Concerts");
        assertEquals(app.screen(), AppFrameActivity.class, app.top().getClass());
        assertTrue(app.screen(), app.screen().contains("Jazz Night"));
    }

    @Test
    @Config(application = TestApplication.StoredDevice.class)
    public void theLaunchersShortcutsOpenTheSearchMyTicketsAndTheFavourites() throws Exception {
        AppDriver app = AppSteps.start();
        List<ShortcutInfo> shortcuts = AppDriver.shortcuts();
        // Compares the shortcuts by short label and in order; the loop below relies on that order
        // to pair each one with its entry in shown.
        assertEquals(List.of("Search", "My tickets", "Favourites"), shortcuts.stream().map(s -> s.getShortLabel().toString()).toList());
        String[] shown = {"Venues near me", "Reload tickets", "My favourites"};
        for (int i = 0; i < shortcuts.size(); i++) {
            String page = shown[i];
            app.shortcut(shortcuts.get(i));
            // Each shortcut runs the start again, so the check polls until an AppFrameActivity
            // shows the expected text. It answers the saved-tickets question if that dialog comes
            // up on the way.
            AppSteps.until(app, page, () -> {
                // the start asks again whether to show the tickets saved on the device
                if (app.dialog() != null && app.find("No") != null) app.tap("No");
                return app.top() instanceof AppFrameActivity && app.find(page) != null;
            });
        }
    }

    @Test
    @Config(application = TestApplication.StoredDevice.class)
    public void unreachableServerShowsTheNetworkErrorPageWhoseRetryStartsAgain() throws Exception {
        String server = StandInServerRule.start();
        int closedPort;
        // The port is bound and released at once, so nothing in this test listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The setting is read by every test of this JVM: only this launch goes to the closed port.
        System.setProperty("dravirix.server", "http://127.0.0.1:" + closedPort);
        AppDriver app;
        try {
            app = new AppDriver().launch(LAUNCH, StartActivity.class);
        } finally {
            // Restored in finally, so a failing launch cannot leave the property pointing at the
            // closed port for later tests.
            System.setProperty("dravirix.server", server);
        }
        assertEquals(app.screen(), ErrorscreenPageActivity.class, app.top().getClass());
        assertNotNull(app.screen(), app.find("No internet connection"));
        app.tap("Try again");
        // The retry starts again against the restored server, which gets as far as the consent
        // prompt.
        AppSteps.until(app, "the start goes on", () -> app.find("Essential only") != null);
    }
}
