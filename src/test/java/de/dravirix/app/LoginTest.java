/*
 * Drives the login page from the More page. A wrong password must bring up the server's message in
 * an alert. The right password must sign the user in, as the side menu shows. Signing out must
 * bring back the menu's Sign in entry.
 */
package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legacy login page (LoginPageComponent posting to its loginUrl) and userLogout, as the side menu shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class LoginTest {

    /**
     * Depth-first search of the view tree for the EditText whose hint is exactly the given text;
     * returns null when no field matches.
     */
    private static EditText field(View v, String hint) {
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = field(((ViewGroup) v).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void wrongPasswordShowsTheServersMessageThenTheUserSignsInAndOut() throws Exception {
        AppDriver app = AppSteps.start().tap("More");
        AppSteps.until(app, "more page", () -> app.find("Sign in") != null);
        app.tap("Sign in");
        AppSteps.until(app, "login page", () -> app.find("password_toggle_input_text") != null);
        // The e-mail field is looked up by its hint text, starting from the decor view.
        field(app.top().getWindow().getDecorView(), "E-mail").setText("anna@example.com");
        app.type("password_toggle_input_text", "wrong").tap("Sign in");
        // confirmAlert returns the alert's message and taps its positive button, which leaves the
        // login page ready for the second try.
        assertEquals("Wrong e-mail or password.", AppSteps.confirmAlert(app));

        app.type("password_toggle_input_text", "anna123").tap("Sign in");
        AppSteps.until(app, "more page", () -> app.find("Welcome tour") != null);
        // A successful sign-in returns to the More page, which the wait recognises by its Welcome
        // tour entry.
        assertTrue(app.screen(), AppSteps.menu(app).contains("Signed in as Anna Berg"));

        app.tap("Sign out");
        // back closes the open menu first, then the page
        String menu = AppSteps.menu(app.back().back());
        // Matching the whole line, bar included, keeps a longer entry that merely contains Sign in
        // from passing the check.
        assertTrue(menu, menu.contains("| Sign in\n"));
        assertFalse(menu, menu.contains("Signed in as"));
    }
}
