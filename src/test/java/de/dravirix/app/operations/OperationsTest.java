/*
 * Taps the buttons of the sample section "Operations" and checks their effects: sections reloaded
 * and replaced, a section in a dialog, the side drawer opened and closed, a routing that back
 * undoes, and the intents sent to a browser, the dialer, maps and the calendar. The drawer
 * animates, so slide advances the main looper and draws the window before the drawer state is
 * read. Intents the app sends are gathered in AppDriver.sent in the order they were sent.
 */
package de.dravirix.app.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import de.dravirix.app.AppDriver;
import de.dravirix.app.StandInServerRule;
import de.dravirix.app.TestApplication;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.components.ComponentsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Operations run by the buttons of the stand-in server's sample section "Operations". */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class OperationsTest {

    @Test
    public void sectionsAreReloadedReplacedAndOpenedInADialogTheMenuAndARouting() {
        AppDriver app = ComponentsTest.open("Operations");
        app.tap("Reload prices");
        assertTrue(app.screen(), app.screen().contains("Prices reloaded"));
        app.tap("Other row");
        assertTrue(app.screen(), app.screen().contains("Seats in row 2"));
        // The other row replaces the first one instead of being added next to it.
        assertFalse(app.screen(), app.screen().contains("Seats in row 1"));

        app.tap("Seat plan dialog");
        // The seat plan opens as a dialog that AppDriver can see. Closing it leaves no dialog.
        assertTrue(app.screen(), app.dialog() != null && app.screen().contains("Stage at the front"));
        app.tap("Close");
        assertNull(app.screen(), app.dialog());

        // Looked up by the id name "drawer_layout". The menu opens at Gravity.END.
        DrawerLayout drawer = (DrawerLayout) app.find("drawer_layout");
        slide(app.tap("Menu"));
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        slide(app.tap("Menu"));
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        app.tap("Route to venues");
        assertTrue(app.screen(), app.screen().contains("Harbour Club, 7 Quay Street"));
        // Back leaves the routed venue page and returns to the reloaded prices page.
        app.back();
        assertTrue(app.screen(), app.screen().contains("Prices reloaded"));
    }

    /** Time passes and the screen is drawn, so that the side menu slides. */
    private static void slide(AppDriver app) {
        // Drawing the window's decor view needs its measured width and height, which size the
        // offscreen bitmap.
        View root = app.top().getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            // Each round runs the main looper one second ahead and then draws the whole view tree
            // into an ARGB_8888 bitmap that is never shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void intentsCarryTheValuesOfTheScript() throws Exception {
        AppDriver app = ComponentsTest.open("Operations");
        // Set up with the server's start address. The first intent is then directed to the package
        // org.example.browser.
        AppDriver.browserTrustingStandIn(RuntimeEnvironment.getApplication(), StandInServerRule.start());
        app.tap("Help in the browser").tap("Call the box office").tap("Way to City Hall").tap("Add to calendar");
        // Exactly four intents, one per tap. The message lists them if the count differs.
        assertEquals(app.sent.toString(), 4, app.sent.size());
        assertEquals(Intent.ACTION_VIEW, app.sent.get(0).getAction());
        assertEquals("https://tickets.example/help", app.sent.get(0).getDataString());
        assertEquals("org.example.browser", app.sent.get(0).getComponent().getPackageName());
        assertEquals(Intent.ACTION_DIAL, app.sent.get(1).getAction());
        // The "+" of the phone number is percent-encoded as %2B in the tel URI.
        assertEquals("tel:%2B49301234567", app.sent.get(1).getDataString());
        // The place name is percent-encoded in the geo query: spaces as %20 and the comma as %2C.
        assertEquals("geo:52.52,13.41?q=City%20Hall%2C%201%20Main%20Square", app.sent.get(2).getDataString());
        Intent calendar = app.sent.get(3);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Spring Orchestra", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("City Hall", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // End minus begin must be two hours: 2 × 3600 × 1000 = 7,200,000 ms.
        assertEquals(2 * 3600 * 1000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        app.tap("About us");
        // "About us" opens the app's own WebViewActivity rather than sending an external intent.
        // The page URL travels in the INTENT_WEB_URL extra.
        assertEquals(WebViewActivity.class, app.top().getClass());
        assertTrue(app.top().getIntent().getStringExtra("INTENT_WEB_URL").endsWith("/pages/about"));
    }
}
