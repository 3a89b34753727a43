package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The legacy login page (LoginPageComponent posting to its loginUrl) and userLogout, as the side menu shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class LoginTest {

    private static EditText field(View v, String hint) {
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = field(((ViewGroup) v).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** The message of the alert shown over the activity; the user confirms it. */
    private static String confirmAlert(AppDriver app) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        return message;
    }

    /** The screen with the side menu swiped open. */
    private static String menu(AppDriver app) {
        ((DrawerLayout) app.find("drawer_layout")).openDrawer(Gravity.END, false);
        return app.settle().screen();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageThenTheUserSignsInAndOut() throws Exception {
        AppDriver app = AppSteps.start().tap("More");
        AppSteps.until(app, "more page", () -> app.find("Sign in") != null);
        app.tap("Sign in");
        AppSteps.until(app, "login page", () -> app.find("password_toggle_input_text") != null);
        field(app.top().getWindow().getDecorView(), "E-mail").setText("anna@example.com");
        app.type("password_toggle_input_text", "wrong").tap("button");
        assertEquals("Wrong e-mail or password.", confirmAlert(app));

        app.type("password_toggle_input_text", "anna123").tap("button");
        AppSteps.until(app, "more page", () -> app.find("Welcome tour") != null);
        assertTrue(app.screen(), menu(app).contains("Signed in as Anna Berg"));

        app.tap("Sign out");
        // back closes the open menu first, then the page
        String menu = menu(app.back().back());
        assertTrue(menu, menu.contains("| Sign in\n"));
        assertFalse(menu, menu.contains("Signed in as"));
    }
}
