package de.dravirix.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import de.dravirix.app.AppDriver;
import de.dravirix.app.AppSteps;
import de.dravirix.app.StandInServerRule;
import de.dravirix.app.TestApplication;
import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity;
import de.dravirix.app.bus.DravirixPassEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Passes: loaded and kept for offline use, offered at the next start, shown, shared and guarded by a phone TAN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class PassTicketTest {

    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void savedPassesAreOfferedAndShownAtAStartWithoutServer() throws Exception {
        AppDriver app = start();
        File saved = new File(app.top().getFilesDir(), "PassTickets.json");
        until(app, saved::exists);
        assertTrue(read(saved).contains("\"barCode\":\"4711000003\""));

        String server = System.getProperty("dravirix.server");
        System.setProperty("dravirix.server", "http://127.0.0.1:9");
        try {
            app.launch(LAUNCH, StartActivity.class);
            until(app, () -> dialogText().contains("Do you want to see them?"));
            AppSteps.confirmAlert(app);
        } finally {
            System.setProperty("dravirix.server", server);
        }
        assertEquals(app.screen(), AppFrameActivity.class, app.top().getClass());
        assertTrue(app.screen(), app.screen().contains("Spring Orchestra") && app.screen().contains("Jazz Night"));
        app.tap("Show tickets");
        // each ticket of the order on its own card
        assertTrue(app.screen(), app.screen().contains("| 1/2\n") && app.screen().contains("row 1 - seat 1\n"));
        assertTrue(app.screen(), app.screen().contains("| 2/2\n") && app.screen().contains("row 1 - seat 2\n"));
    }

    @Test
    public void ticketShareBuildsTheLinkOfTheServer() throws Exception {
        List<DravirixPassEvent> events = new ArrayList<>();
        AppDriver app = start();
        new DravirixPassService().bus.subscribeFor(DravirixPassEvent.class, events::add);
        app.tap("My tickets").tap("Show tickets").tap("Share this ticket");
        assertEquals(1, events.size());
        assertEquals(DravirixPassEvent.EventType.GENERATE_DYN_LINK, events.get(0).getEventType());
        assertTrue(String.valueOf(events.get(0).getParams()), String.valueOf(events.get(0).getParams().get("shareLink")).endsWith("/pass/shared?passId=P-1"));
    }

    @Test
    public void phoneTanIsAskedForAndOnlyTheRightOneAccepted() throws Exception {
        AppDriver app = start().tap("My tickets");
        until(app, () -> dialogText().contains("confirm your phone number with a TAN"));
        AppSteps.confirmAlert(app);
        assertTrue(app.screen(), app.screen().contains("pass_tan_info_phone_number | MaterialTextView | +49 170 1234567"));
        app.tap("Send TAN");
        String tan = StandInServerRule.request("GET", "/test/lastTan", null).replaceAll(".*\"tan\":\"(\\d+)\".*", "$1");
        app.type("pass_tan_sms_validate_text_field", tan.substring(0, 5) + (tan.charAt(5) == '1' ? '2' : '1')).tap("Validate");
        assertTrue(dialogText(), dialogText().contains("The TAN is not correct. Please try again."));
        assertEquals(TanValidateActivity.class, app.top().getClass());
        app.type("pass_tan_sms_validate_text_field", tan).tap("Validate");
        assertFalse(app.screen(), app.top() instanceof TanValidateActivity);
        // the passes are loaded again: no order waits for a TAN any more
        File saved = new File(app.top().getFilesDir(), "PassTickets.json");
        until(app, () -> !read(saved).contains("tanPhoneNumber"));
        assertTrue(read(saved), read(saved).contains("\"orderId\":\"1001\"") && !read(saved).contains("tanPhoneNumber"));
    }

    private static String read(File file) {
        try {
            return Files.readString(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app past the consent page and the daily overlay that may open over the home page after it. */
    private static AppDriver start() throws Exception {
        AppDriver app = AppSteps.start(LAUNCH);
        until(app, () -> app.top() instanceof OverlayActivity);
        return app.top() instanceof OverlayActivity ? app.tap("overlay_btn_cancel") : app;
    }

    private static void until(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 8 && !done.getAsBoolean(); i++) app.settle();
    }

    /** The message of the alert shown over the page, or "". */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : "";
    }
}
