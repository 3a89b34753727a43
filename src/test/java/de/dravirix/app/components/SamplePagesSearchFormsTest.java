/*
 * Opens the search, validation and device sample pages through ComponentsTest.open and checks them
 * as a user would. It covers the autocomplete drop-down, the calendar's end and validation
 * messages. It also covers a tracking grant, repeated permission requests and a venue query by
 * position. The class adds HostLocationServices as a shadow and instruments the location package
 * so the app's location calls reach it. Native graphics let the drop-down draw.
 */
package de.dravirix.app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.AppDriver;
import de.dravirix.app.AppSteps;
import de.dravirix.app.HostLocationServices;
import de.dravirix.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The stand-in's sample pages of search and filters, form validation and device operations (More, Samples), as the user sees them. */
@RunWith(RobolectricTestRunner.class)
// Play services' location of the host's phone
@Config(application = TestApplication.StoredDevice.class, shadows = HostLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
// drawn as the host draws (the drop-down list of the search field shows only then)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SamplePagesSearchFormsTest {

    @Test
    public void autocompleteListsTheServersMatchesAndOpensThePickedOne() throws Exception {
        AppDriver app = ComponentsTest.open("Search").type("search", "ja");
        // Polls until a popup window is open and shows the match.
        AppSteps.until(app, "drop-down of matches", () -> app.popup() != null && app.find("Jazz Night") != null);
        // "Open Air Rock" does not contain "ja", so its absence shows the list is filtered.
        assertTrue(app.screen(), !app.screen().contains("Open Air Rock"));
        app.tap("Jazz Night");
        assertTrue(app.screen(), app.screen().contains("Harbour Club"));
    }

    @Test
    public void theSearchCalendarScrollsToItsEmptyEnd() {
        AppDriver app = ComponentsTest.open("Search");
        View month = app.find("calendar_month_text");
        while (!(month instanceof RecyclerView)) month = (View) month.getParent();
        RecyclerView calendar = (RecyclerView) month;
        // the empty footer after the last month
        calendar.scrollToPosition(calendar.getAdapter().getItemCount() - 1);
        app.settle();
        // A view holder bound at the last position shows the list reached its footer.
        assertNotNull(calendar.findViewHolderForAdapterPosition(calendar.getAdapter().getItemCount() - 1));
    }

    @Test
    public void wrongInputShowsTheAppsValidationMessages() {
        AppDriver app = ComponentsTest.open("Validation");
        app.type("Name", "Anna").type("Password", "abc").type("Confirmation", "abd");
        // One alert, one message per line. First come the empty required fields by label, then the
        // length rule ("abc" has 3 of 8 characters), then the mismatch of "abc" and "abd".
        assertEquals("Please fill in: E-mail, Birthday\nThe password needs 8 characters or more.\nThe two passwords differ.",
                AppSteps.confirmAlert(app.tap("Send")));
    }

    @Test
    public void functionalTrackingIsGrantedOnTheConsentPageItOpens() throws Exception {
        // the start answered the consent page with "Essential only"
        AppDriver app = ComponentsTest.open("Device").tap("Ask for functional tracking").tap("Yes").tap("Accept all");
        assertEquals("Granted: true", AppSteps.confirmAlert(app));
    }

    @Test
    public void theLocationDeniedOnceIsAskedForAgain() {
        AppDriver app = ComponentsTest.open("Device");
        assertEquals("Granted: false", AppSteps.confirmAlert(app.tap("Ask for the location")));
        // From here on the driver grants permission requests. The second tap on the same button
        // shows that the first denial did not stop the page from asking again.
        app.grantPermissions = true;
        assertEquals("Granted: true", AppSteps.confirmAlert(app.tap("Ask for the location")));
    }

    @Test
    public void venuesNearMeArePostedWithThePhonesPositionOnceTheLocationIsAllowed() {
        AppDriver app = ComponentsTest.open("Search");
        // The position is set before the permission, so the first query shows it is withheld until
        // the permission is granted.
        AppDriver.location(52.52, 13.41);
        assertEquals("Answer: false", AppSteps.confirmAlert(app.tap("Venues near me")));
        AppDriver.grant(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("Coordinates: {lat=52.52, long=13.41}", AppSteps.confirmAlert(app.tap("My coordinates")));
        String answer = AppSteps.confirmAlert(app.tap("Venues near me"));
        // Only the start of the answer and one later venue are checked: Arena first at 3 km, and
        // Park Stage somewhere with 13 km.
        assertTrue(answer, answer.startsWith("Answer: {venues=[{name=Arena, km=3.0, ") && answer.contains("{name=Park Stage, km=13.0, "));
    }
}
