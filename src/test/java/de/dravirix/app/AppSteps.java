/*
 * Shared steps for the feature tests built on AppDriver. start(intent) launches the app and
 * answers the consent page. start() then goes on to the home page. until is the polling loop that
 * every other step and test relies on. run evaluates a script in the environment of the top page's
 * root component, and subscribes to a Flowable result so its work happens before the app settles.
 */
package de.dravirix.app;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.scripting.parser.ExpressionParser;

import io.reactivex.rxjava3.core.Flowable;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Steps the feature tests share: a started app past the consent page, waiting, scripts run in a page, alerts and the side menu. */
public final class AppSteps {

    private AppSteps() {
    }

    /** Starts the app with this intent and answers the consent page with "Essential only". */
    public static AppDriver start(Intent intent) throws Exception {
        AppDriver app = new AppDriver().launch(intent, StartActivity.class);
        // Every test started this way runs with the consent answered as Essential only.
        until(app, "consent page", () -> app.find("Essential only") != null);
        return app.tap("Essential only");
    }

    /** Starts the app from the launcher, past the consent page and the daily offer, at the home page. */
    public static AppDriver start() throws Exception {
        AppDriver app = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // the daily offer opens over the home page once the consent is given, sooner or later
        for (int i = 0; i < 6 && app.find("overlay_btn_cancel") == null; i++) app.settle();
        until(app, "home page", () -> {
            // The offer may still open during the wait, so each poll closes it when it is present.
            if (app.find("overlay_btn_cancel") != null) app.tap("overlay_btn_cancel");
            return app.top() instanceof HomeAppFrameActivity && app.find("More") != null;
        });
        // the saved tickets ask for the phone number on each screen until answered
        if (app.find("Later") != null) app.tap("Later");
        return app;
    }

    /** Settles the app until done holds (at most 40 rounds). */
    public static void until(AppDriver app, String what, Callable<Boolean> done) throws Exception {
        // Settles the app at most 40 times, then calls done once more, so that a failure message
        // carries the screen dump.
        for (int i = 0; i < 40 && !done.call(); i++) app.settle();
        assertTrue(what + "\n" + app.screen(), done.call());
    }

    /** The message of the alert shown over the activity; the user confirms it. */
    public static String confirmAlert(AppDriver app) {
        // The latest dialog must be an AppCompat AlertDialog, or the cast fails.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        return message;
    }

    /** The screen with the side menu swiped open. */
    public static String menu(AppDriver app) {
        ((DrawerLayout) app.find("drawer_layout")).openDrawer(Gravity.END, false);
        return app.settle().screen();
    }

    /** Runs a script in the top page, as an action of the page would. */
    public static Object run(AppDriver app, String script) throws Exception {
        // Works only while the top activity is a ComponentContentActivity whose root component is
        // an AbstractComponent; otherwise a cast fails.
        AbstractComponent root = (AbstractComponent) ((ComponentContentActivity) app.top()).getRootComponent();
        Object result = new ExpressionParser(script).parse().evaluate(root.createEnvironment());
        // A Flowable result is subscribed here so its work starts, as it would from a page action.
        // Callers still get the Flowable to read values from.
        if (result instanceof Flowable) ((Flowable<?>) result).subscribe();
        app.settle();
        return result;
    }
}
