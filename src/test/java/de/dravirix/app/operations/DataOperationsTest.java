/*
 * Drives the sample section "Data" through AppDriver and checks what its buttons put on screen:
 * GET and POST loads, a built search link, device checks, values kept across a rebuilt component,
 * and a polled order state. Each test opens the section with ComponentsTest.open under the
 * StoredDevice application. showsAfter lets the main thread run against the wall clock until a
 * text appears or time runs out.
 */
package de.dravirix.app.operations;

import static org.junit.Assert.assertTrue;

import de.dravirix.app.AppDriver;
import de.dravirix.app.TestApplication;
import de.dravirix.app.components.ComponentsTest;
import de.dravirix.app.dagger.Injector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Data operations run by the buttons of the stand-in server's sample section "Data". */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class DataOperationsTest {

    /** Lets the app run for the given seconds; true if the screen then shows the text. */
    private static boolean showsAfter(AppDriver app, int seconds, String text) {
        // The loop settles the app until the text shows or the deadline passes. seconds * 1000L is
        // computed as a long, so large second counts do not overflow an int.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end && !app.screen().contains(text); ) {
            app.settle();
        }
        // Checked once more, because the loop may have ended on time alone.
        return app.screen().contains(text);
    }

    @Test
    public void dataIsLoadedAndPostedTheSearchUrlBuiltAndTheDeviceChecked() {
        AppDriver app = ComponentsTest.open("Data");
        // Robolectric's device: a phone in portrait, 320 dp wide
        assertTrue(app.screen(), app.screen().contains("tablet false, landscape false, 300 to 400 dp true, 600 dp false"));
        app.tap("Load");
        assertTrue(app.screen(), app.screen().contains("GET Jazz"));
        app.tap("Send");
        assertTrue(app.screen(), app.screen().contains("POST Anna"));
        app.tap("Search link");
        // The space in "jazz night" is encoded as "+" in the query.
        assertTrue(app.screen(), app.screen().contains("/search?searchString=jazz+night&mainCat=3"));
    }

    @Test
    public void aKeptValueAndListSurviveARestartOfTheApp() {
        AppDriver app = ComponentsTest.open("Data");
        assertTrue(app.screen(), app.screen().contains("Kept: nothing") && app.screen().contains("0 seats on the list"));
        app.tap("Keep seat");
        // as at a new process start: the services are built anew and read what was stored
        Injector.INSTANCE.initializeApplicationComponent(RuntimeEnvironment.getApplication());
        app = ComponentsTest.open("Data");
        assertTrue(app.screen(), app.screen().contains("Kept: Row 4, seat 12") && app.screen().contains("1 seats on the list"));
    }

    @Test
    public void theStatePollerReplacesTheOrderWhenItsSequenceArrivesUnlessStopped() {
        AppDriver app = ComponentsTest.open("Data");
        // tap returns the driver, so waiting is started and stopped at once.
        app.tap("Wait for order").tap("Stop waiting");
        // the poller would have asked after 3 s
        assertTrue(app.screen(), !showsAfter(app, 5, "Order confirmed") && app.screen().contains("Order pending"));
        app.tap("Wait for order");
        // Allows up to ten seconds for the poller's answer.
        assertTrue(app.screen(), showsAfter(app, 10, "Order confirmed"));
    }
}
