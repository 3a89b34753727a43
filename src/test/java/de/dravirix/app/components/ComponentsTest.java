package de.dravirix.app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.dravirix.app.AppDriver;
import de.dravirix.app.AppSteps;
import de.dravirix.app.RxAwait;
import de.dravirix.app.StandInServerRule;
import de.dravirix.app.TestApplication;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.ImageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Sections of the stand-in server's samples (More, Samples) built from the components, as the user sees them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class ComponentsTest {

    /**
     * Starts the app on a phone with internet, whose user put the reminder to confirm the phone number (the default
     * customer's tickets ask for it) off today, at its home page.
     */
    public static AppDriver start() {
        Application application = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        application.getSharedPreferences("de.dravirix.app.TanValidateSharedPreferencesService", Context.MODE_PRIVATE).edit()
                .putLong("TanValidateDialogShownDate", System.currentTimeMillis()).commit();
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
        if (app.screen().contains("tickets saved on this device")) {
            app.tap("No"); // a later start asks whether to show the tickets saved at an earlier one
        } else {
            for (int i = 0; i < 20 && app.find("Essential only") == null; i++) app.settle();
            app.tap("Essential only");
            // the daily offer opens over the home page once the consent is given
            for (int i = 0; i < 6 && app.find("overlay_btn_cancel") == null; i++) app.settle();
            if (app.find("overlay_btn_cancel") != null) app.tap("overlay_btn_cancel");
        }
        return app;
    }

    /** Starts the app and opens a sample section from the More page. */
    public static AppDriver open(String sample) {
        return start().tap("More").tap("Samples").tap(sample);
    }

    @Test
    public void sectionShowsItsTextsAndStylesAndAButtonOpensTheNextSection() {
        AppDriver app = open("Components");
        // the server macro "Style: headline" (22, bold) and a style of the section itself
        TextView headline = (TextView) app.find("Building blocks");
        assertEquals(22f, headline.getTextSize(), 0.5f);
        assertEquals(Typeface.BOLD, headline.getTypeface().getStyle() & Typeface.BOLD);
        TextView red = (TextView) app.find("Sold out soon");
        assertEquals(Color.rgb(0xC0, 0, 0), red.getCurrentTextColor());
        assertEquals(18f, red.getTextSize(), 0.5f);
        Spanned html = (Spanned) ((TextView) app.find("Doors open at 19:00")).getText();
        assertEquals(Typeface.BOLD, html.getSpans(0, 5, StyleSpan.class)[0].getStyle());
        assertTrue(app.screen(), app.screen().contains("Wheelchair seat"));
        // the line and the space are as tall as their styles: what follows them is on the screen
        View venues = app.find("Show venues");
        int[] at = new int[2];
        venues.getLocationOnScreen(at);
        assertTrue(at[1] + " + " + venues.getHeight(), venues.getHeight() > 0 && at[1] + venues.getHeight() <= venues.getRootView().getHeight());

        app.tap("Show venues");
        assertTrue(app.screen(), app.screen().contains("City Hall, 1 Main Square"));
        app.back();
        assertTrue(app.screen(), app.screen().contains("Building blocks"));
    }

    @Test
    public void listPagesInTheNextRowsWhenScrolledToItsEnd() {
        AppDriver app = open("Paged list");
        RecyclerView list = (RecyclerView) app.find("dravirixRecyclerView");
        assertEquals(15, list.getAdapter().getItemCount());
        for (int rows : new int[] {30, 40, 40}) {
            list.scrollBy(0, 100000);
            app.settle();
            assertEquals(rows, list.getAdapter().getItemCount());
        }
        assertTrue(app.screen(), inOrder(app.screen(), "Row 38", "Row 39", "Row 40"));
    }

    @Test
    public void bottomNavigationSwitchesTabsAndEachTabKeepsItsOwnBackStack() throws Exception {
        // a device of its own whose context names a bottom navigation home (data/context-bottomnav.json)
        RuntimeEnvironment.getApplication().getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("uuid", "bottom-nav-device").commit();
        StandInServerRule.registerDevice("bottom-nav-device");
        StandInServerRule.request("POST", "/test/context", "{\"deviceId\":\"bottom-nav-device\",\"with\":\"bottomnav\"}");
        AppDriver app = start().tap("Venues");
        assertTrue(app.screen(), app.screen().contains("City Hall, 1 Main Square"));
        app.tap("Events");
        assertTrue(app.screen(), app.screen().contains("Jazz Night") && !app.screen().contains("City Hall, 1"));
        app.tap("Home");
        assertTrue(app.screen(), app.screen().contains("City Hall, 1 Main Square"));
        app.back();
        assertTrue(app.screen(), app.top() instanceof HomeAppFrameActivity && app.screen().contains("Start tab") && !app.screen().contains("City Hall, 1"));
    }

    @Test
    public void voucherIsConfiguredWithinItsLimitsAndBuyHandsOnTheChoice() {
        AppDriver app = open("Forms").tap("25 EUR");
        for (int i = 0; i < 3; i++) app.tap("number_picker_plus");
        app.tap("voucher_more").tap("Cake").tap("Personal message").type("expandable_text_view", "Happy birthday to you, Anna");
        assertEquals("25 EUR", ((TextView) app.find("voucher_value_and_currency")).getText().toString());
        // at most maxAmount (3) vouchers and maxTextLength (20) characters
        assertEquals("3 x 25.0 EUR, cake, Happy birthday to yo", AppSteps.confirmAlert(app.tap("Buy voucher")));
    }

    @Test
    public void barcodeShowsOnlyFromItsValidFromAndRangeSelectorHandsOnTheRadius() throws Exception {
        AppDriver app = open("Forms");
        ImageView barcode = (ImageView) app.find("barcode_image_view");
        AppSteps.until(app, "barcode image", () -> barcode.isShown() && barcode.getDrawable() != null);
        assertTrue(app.screen(), app.screen().contains("Shown from the day of the concert"));
        assertEquals(2, app.screen().split("barcode_image_view").length); // the later barcode shows its text only
        assertEquals("50 km", ((TextView) app.find("seekbar_radius_text")).getText().toString());
        SeekBar bar = (SeekBar) app.find("seekbar");
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.25f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 1, 0));
        // a quarter of the way: 25 of 99 steps above 1 km
        assertEquals("26 km", ((TextView) app.settle().find("seekbar_radius_text")).getText().toString());
        assertEquals("26 km", AppSteps.confirmAlert(app));
    }

    /** True if the screen shows these texts, each on its own line, in this order. */
    private static boolean inOrder(String screen, String... texts) {
        int at = 0;
        for (String text : texts) {
            at = screen.indexOf("| " + text + "\n", at);
            if (at < 0) return false;
        }
        return true;
    }

    @Test
    public void sortableListSortsByTheRuleChosenInItsHeader() {
        AppDriver app = open("Sortable list");
        assertTrue(app.screen(), inOrder(app.screen(), "A to Z", "City Hall Choir", "Harbour Jazz Trio", "Park Stage Rockers", "Spring Orchestra"));
        ((Spinner) app.find("sortable_item_spinner")).setSelection(1);
        app.settle();
        assertTrue(app.screen(), inOrder(app.screen(), "On tour", "Harbour Jazz Trio", "Spring Orchestra",
                "Not on tour", "City Hall Choir", "Park Stage Rockers"));
        // leaving the list releases its rows' views (the libraries' versions must meet what recyclerview calls)
        app.back();
        assertTrue(app.screen(), app.screen().contains("Sortable list"));
    }

    /** Shows the page whose section the stand-in sends back as it is given (JSON's quotes written ', a script's `). */
    private static AppDriver show(AppDriver app, String section) throws Exception {
        String reply = "{'status': {'code': 0}, 'section': " + section + "}";
        Section page = RxAwait.value(Injector.INSTANCE.getApplicationComponent().getSectionLoader()
                .loadSectionFromPOST("/test/reply", reply.replace('\'', '"').replace('`', '\'')));
        Injector.INSTANCE.getApplicationComponent().getRxBus().post(new ShowSectionEvent(page, null));
        return app.settle();
    }

    @Test
    public void sortableListWithoutASortOrderSortsByItsFirstRule() throws Exception {
        AppDriver app = show(start(), "{'template': 'page', 'subsections': [{'template': 'sortable list', 'model': {'listConfiguration': {'editStyle': 'Delete', "
                + "'mapBinding': {'text': 'title'}, 'sortHeader': {'title': {'value': 'A to Z'}}, 'sortType': [{'primary': 'title', "
                + "'primaryType': 'string', 'primaryDescription': 'By name'}]}}, 'bind': {'dataUrl': '`" + StandInServerRule.start()
                + "/sample/artists`', 'androidDataItemMacro': '`label`'}}]}");
        AppSteps.until(app, "rows", () -> app.screen().contains("Spring Orchestra"));
        assertTrue(app.screen(), inOrder(app.screen(), "A to Z", "City Hall Choir", "Harbour Jazz Trio", "Park Stage Rockers", "Spring Orchestra"));
    }

    @Test
    public void bottomNavigationWithoutTabsShowsItsPage() throws Exception {
        AppDriver app = show(start(), "{'template': 'page', 'subsections': [{'template': 'bottom navigation', 'bind': {'tabs': '[]'}}]}");
        assertTrue(app.screen(), app.find("bottom_nav") != null);
    }

    /** The date range selector shows a calendar for each month from the first to the last day with events. */
    @Test
    public void dateRangeSelectorShowsACalendarForEachMonthUpToTheLastDayWithEvents() throws Exception {
        AppDriver app = start();
        AppSteps.run(app, "updateState(['detA', 7, 'filterExtentData'], [{'date': '2027-05-10'}, {'date': '2027-06-02'}])");
        show(app, "{'template': 'page', 'subsections': [{'template': 'date range selector', 'model': {'eventSeriesId': 7}}]}");
        assertTrue(app.screen(), inOrder(app.screen(), "MAY 2027", "JUNE 2027"));
    }

    /** The date range selector's first calendar is set off from the top by the top inset of its style. */
    @Test
    public void dateRangeSelectorSetsItsFirstCalendarOffByTheTopInset() throws Exception {
        AppDriver app = show(start(), "{'template': 'page', 'subsections': [{'template': 'date range selector', "
                + "'style': {'insets': '24 0 0 0'}, 'model': {'isSearchFilter': true}}]}");
        View calendar = app.find("calendar_month_text");
        while (!(calendar.getParent() instanceof RecyclerView)) calendar = (View) calendar.getParent();
        RecyclerView list = (RecyclerView) calendar.getParent();
        assertEquals((int) (24 * list.getResources().getDisplayMetrics().density), list.getLayoutManager().getTopDecorationHeight(calendar));
    }

    /** The venue direction accordion's header takes the insets that its style gives for the screen's width. */
    @Test
    public void venueDirectionAccordionTakesTheInsetsForTheScreensWidth() throws Exception {
        AppDriver app = show(start(), "{'template': 'page', 'subsections': [{'template': 'venue direction accordion', "
                + "'style': {'insets': 4, 'w200': {'insets': 20}}, 'model': {'headline': 'By tram', 'text': 'Tram 4 to City Hall'}}]}");
        View header = (View) app.find("By tram").getParent();
        assertEquals((int) (20 * header.getResources().getDisplayMetrics().density), header.getPaddingTop());
    }

    @Test
    public void tabsSwitchToThePageOfTheTappedTitle() {
        AppDriver app = open("Tabs");
        ViewPager pager = (ViewPager) app.find("viewPager");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(app.screen(), app.screen().contains("Doors 19:00, concert 20:00"));
        app.tap("Arrival");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(app.screen(), app.screen().contains("Tram 4 to City Hall"));
    }

    @Test
    public void aBlurredPlaceholderFillsAViewSmallerThanAHundredPixels() {
        View badge = new View(RuntimeEnvironment.getApplication());
        badge.layout(0, 0, 48, 48);
        new ImageService().loadImageIntoBackground(null, "resource:no_image_available", badge, true, 0xFF00FF, 0xFF00FF);
        badge.getViewTreeObserver().dispatchOnPreDraw();
        assertNotNull(badge.getBackground());
    }
}
