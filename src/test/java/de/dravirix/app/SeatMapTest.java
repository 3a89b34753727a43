/*
 * Tests seat selection on the seat map, partly through the app and partly on the seat model alone.
 * seatMap opens the map, dismisses the help overlay, picks a price category and resets the shared
 * centre to 500, 350. tapSeat converts a point in map pixels to view coordinates relative to that
 * centre and then moves the centre to the tapped point, so the taps within one test have to go
 * through tapSeat in sequence. dialog and message find showing dialogs through ShadowDialog, and
 * the first test calls SeatMap.getRowRuleSeats directly on a row built by hand.
 */
package de.dravirix.app;

import static de.dravirix.app.AppSteps.start;
import static de.dravirix.app.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.SeatMapOpenGLPanoramaActivity;
import de.dravirix.app.activities.SeatmapHandsOnActivity;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.GroupTicketRule;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.SeatMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Choosing seats on the home page's event. Stand-in data: block A rows 1-2 category 1, row 3 category 2, a
 * seat every 40 map pixels from x 100, rows at y 120, 160, 200. Each test takes other seats, as the server keeps holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class SeatMapTest {

    /**
     * The map point currently shown at the view's centre: seatMap sets it and every tapSeat moves
     * it. Because it is static, it carries over between calls within a test.
     */
    private static float centerX, centerY;

    /** The seat map after its help overlay, with a price category picked in the dialog that opens after it. */
    static AppDriver seatMap(int category) throws Exception {
        AppDriver app = start().tap("Choose seats: Spring Orchestra");
        until(app, "help overlay", () -> app.top() instanceof OverlayActivity);
        app.tap("overlay_btn_cancel");
        until(app, "price categories", () -> dialog(PriceCategoryDialog.class) != null);
        ListView list = dialog(PriceCategoryDialog.class).findViewById(R.id.seatmap_priceCategory_list);
        // category is the list position, so 0 picks the first category and 1 the second.
        list.performItemClick(list.getChildAt(category), category, 0);
        dialog(PriceCategoryDialog.class).findViewById(R.id.dialog_section_close).performClick();
        // Once the dialog closes the map is taken to be centred on 500, 350, and tapSeat measures
        // its offsets from here.
        centerX = 500;
        centerY = 350;
        return app.settle();
    }

    private static Dialog dialog(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog of the type, or null while none is showing, which
            // is what until polls on.
            if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        }
        return null;
    }

    /** The message of a showing alert that contains this text. */
    private static String message(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs are read, so a dismissed alert with the same text is not found
            // again.
            TextView message = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (message != null && message.getText().toString().contains(text)) return message.getText().toString();
        }
        return null;
    }

    /** Taps the map at a point given in map pixels, as a finger would; a tap centres the map on it. */
    static AppDriver tapSeat(AppDriver app, float x, float y) {
        SeatMapView map = (SeatMapView) ((ViewGroup) app.find("seatmap_map_container")).getChildAt(0);
        // Example: for a view 1000 wide at scale 2, with the centre at 140, 160, map point 260,
        // 160 maps to x 500 + (260 - 140) * 2 = 740 and y 350 + 0 = 350 when the view is 700 high.
        float sx = map.getWidth() / 2f + (x - centerX) * map.getScale(), sy = map.getHeight() / 2f + (y - centerY) * map.getScale();
        // The map centres on the tapped point, so the next tap's offset is measured from it.
        centerX = x;
        centerY = y;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0));
        // Idling 500 ms of looper time lets work delayed after the tap run before the screen is
        // read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return app.settle();
    }

    @Test
    public void aGroupTicketOfSevenInPairsTakesTheFirstEightFreeSeats() {
        PriceCategory category = new PriceCategory();
        category.setId("01");
        GroupTicketRule rule = new GroupTicketRule();
        rule.setGroupBy(2);
        category.setGroupTicketRule(rule);
        List<Seat> seats = new ArrayList<>();
        // Ten seats in one group of category 01: seat 1 is taken (status 0) and seats 2 to 10 are
        // free.
        for (int n = 1; n <= 10; n++) {
            Seat seat = new Seat();
            seat.setId(n);
            seat.setPriceCategory(category);
            seat.setRowRule(1);
            // the group's first seat is taken
            seat.setStatus(n == 1 ? 0 : 1);
            seats.add(seat);
        }
        Group group = new Group();
        group.setSeats(seats);
        Row row = new Row();
        row.setGroups(Collections.singletonList(group));
        Seat clicked = seats.get(4);
        // Seven tickets grouped by 2 round up to eight seats. Seats 2 to 9 (indices 1 to 8) are
        // held, starting from the group's first free seat even though seat 5 was clicked.
        List<Selectable> held = new SeatMap("m").getRowRuleSeats(row, group, clicked, clicked, clicked, 7, true, new SeatMapSelectionError[1]);
        assertEquals(seats.subList(1, 9), held);
    }

    @Test
    public void twoFreeSeatsOfTheCategoryAreHeldAndTheHandsOnPageOpens() throws Exception {
        // The plus tap raises the count to two before the seat tap. One tap at x 140, y 160 (row
        // 2, seat 2) therefore takes row 2 seats 1 and 2.
        AppDriver app = seatMap(0).tap("number_picker_plus");
        tapSeat(app, 140, 160).tap("seatmap_continue_button");
        until(app, "hands-on page", () -> app.top() instanceof SeatmapHandsOnActivity && app.find("To the basket") != null);
        // the page lists what the server holds for the app's basket session
        assertTrue(app.screen(), app.screen().contains("Block A, row 2, seat 1 - Category 1")
                && app.screen().contains("Block A, row 2, seat 2 - Category 1") && app.screen().contains("Total: 99,80"));
    }

    @Test
    public void onlySeatsOfTheFilteredCategorySelectAndASeatTakenMeanwhileIsRefused() throws Exception {
        AppDriver app = seatMap(1);
        // x 100, y 120 is row 1, seat 1, in category 1; with category 2 picked it must not select.
        tapSeat(app, 100, 120);
        assertFalse("a category 1 seat", app.screen().contains("seatmap_info_line1"));
        // x 140, y 200 is row 3, seat 2, in category 2, so it selects.
        tapSeat(app, 140, 200);
        assertTrue(app.screen(), app.screen().contains("Total: 29,90"));
        // another basket takes the seat before the app posts it
        StandInServerRule.request("POST", "/seatmap/handson?event=345", "{\"handsOnDTO\": {\"groups\": [{\"seats\": [{\"id\": \"s1302\"}]}]}}");
        app.tap("seatmap_continue_button");
        // The refusal arrives as an alert, and the map stays the top activity.
        until(app, "refusal", () -> message("seat 2") != null);
        assertEquals("Block A, row 3, seat 2 is no longer available.", message("seat 2"));
        assertEquals(SeatMapActivity.class, app.top().getClass());
    }

    @Test
    public void theSeatInfoNamesBlockEntranceRowAndSeat() throws Exception {
        // x 140, y 120 is row 1, seat 2.
        AppDriver app = tapSeat(seatMap(0), 140, 120).tap("seatmap_seatinfo_button");
        until(app, "seat info", () -> app.find("seatmap_seatinfo_line2") != null);
        assertEquals("Block A, Entrance 3, Row 1, Seat 2", ((TextView) app.find("seatmap_seatinfo_line2")).getText().toString());
    }

    @Test
    public void theViewFromTheSelectedSeatOpens() throws Exception {
        // x 260, y 160 is row 2, seat 5: 100 + 4 * 40.
        AppDriver app = tapSeat(seatMap(0), 260, 160);
        until(app, "panorama preview", () -> app.screen().contains("seatmap_panorama_preview_360"));
        app.tap("seatmap_panorama_preview_360");
        assertEquals(app.screen(), SeatMapOpenGLPanoramaActivity.class, app.top().getClass());
        // The panorama activity gets the view's URL as an extra, which must end in /pano/b1.
        assertTrue(app.top().getIntent().getStringExtra(SeatMapOpenGLPanoramaActivity.INTENT_PANORAMA_URL).endsWith("/pano/b1"));
    }
}
