package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.DialogActivity;
import de.dravirix.app.activities.DialogNoToolbarActivity;
import de.dravirix.app.activities.DialogPopupActivity;
import de.dravirix.app.activities.ErrorscreenPageActivity;
import de.dravirix.app.activities.FullscreenImageGalleryActivity;
import de.dravirix.app.activities.FullscreenPageActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.activities.customtab.CustomTabActivity;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.components.ComponentsTest;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.chromium.CustomTabActivityHelper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screens of sections, the licences screen and the browser tab, from a started app on a stored device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class ScreensTest {

    @Test
    public void homeHasTheSideMenuOfTheContextAndBackClosesIt() throws Exception {
        AppDriver app = AppSteps.start();
        AppSteps.run(app, "toggleMenu(true)");
        assertTrue(app.screen(), ((HomeAppFrameActivity) app.top()).isDrawerOpen());
        assertNotNull(app.screen(), app.find("Sign in"));
        app.back();
        assertFalse(((HomeAppFrameActivity) app.top()).isDrawerOpen());
    }

    @Test
    public void eachScreenOpensFromAnActionAndClosesWithBack() throws Exception {
        AppDriver app = AppSteps.start().tap("More").tap("Samples").tap("Screens");
        Object[][] screens = {
                {"Dialog page", DialogActivity.class, "In a dialog page"},
                {"Dialog popup page", DialogPopupActivity.class, "In a popup"},
                {"Page without toolbar", DialogNoToolbarActivity.class, "No toolbar here"},
                {"Fullscreen page", FullscreenPageActivity.class, "All the screen"},
                {"Web page", WebViewActivity.class, null},
                {"Gallery", FullscreenImageGalleryActivity.class, null},
                {"Error screen", ErrorscreenPageActivity.class, "Something went wrong"}};
        for (Object[] screen : screens) {
            app.tap((String) screen[0]);
            assertEquals(app.screen(), screen[1], app.top().getClass());
            if (screen[2] != null) assertNotNull(app.screen(), app.find((String) screen[2]));
            app.back();
            assertEquals(screen[0] + " stays open\n" + app.screen(), AppFrameActivity.class, app.top().getClass());
        }
    }

    @Test
    public void theLicencesScreenListsTheLibraries() throws Exception {
        AppDriver app = AppSteps.start().tap("More").tap("Open source licences");
        assertEquals(app.screen(), OssLicensesMenuActivity.class, app.top().getClass());
        assertTrue(app.screen(), app.screen().contains("io.reactivex.rxjava3:rxjava 3.1.8: The Apache Software License, Version 2.0"));
    }

    @Test
    public void aPageInTheBrowserTabSendsThePhoneBackToTheApp() throws Exception {
        AppDriver app = ComponentsTest.start().tap("More");
        Activity more = app.top();
        AppDriver.browserTrustingStandIn(RuntimeEnvironment.getApplication(), StandInServerRule.start());
        app.tap("Resale in a browser tab");
        assertEquals(app.screen(), CustomTabActivity.class, app.top().getClass());
        Intent tab = app.sent.get(app.sent.size() - 1);
        assertEquals("org.example.browser", tab.getPackage());
        String back = CustomTabActivityHelper.getReturnUrl() + "://";
        assertEquals(StandInServerRule.start() + "/pages/resale?returnToUrl=" + back, tab.getDataString());
        app.link(back);
        assertSame(app.screen(), more, app.top());
    }

    @Test
    public void overlaysFromTheServerShowTheirPages() throws Exception {
        AppDriver app = AppSteps.start().tap("More").tap("Welcome tour");
        assertEquals(app.screen(), OverlayActivity.class, app.top().getClass());
        assertEquals(2, ((ViewPager) app.find("overlay_view_pager")).getAdapter().getCount());
        assertNotNull(app.screen(), app.find("Offline tickets"));
        app.tap("overlay_btn_cancel").tap("Today's offer");
        assertEquals(app.screen(), OverlayActivity.class, app.top().getClass());
        assertNotNull(app.screen(), app.find("Offer"));
    }

    /** Each page of an overlay shows its own text, also after paging to the last page and back to the first. */
    @Test
    public void eachPageOfALongOverlayShowsItsOwnText() throws Exception {
        AppDriver app = AppSteps.start();
        AppSteps.run(app, "showOverlay('tour')");
        AppSteps.until(app, "tour overlay", () -> app.find("Step 1") != null);
        ViewPager pager = (ViewPager) app.find("overlay_view_pager");
        pager.setCurrentItem(7);
        app.settle();
        pager.setCurrentItem(0);
        app.settle();
        assertTrue(app.screen(), app.screen().contains("| Step 1\noverlay_scroll_view | ScrollView\noverlay_page_text_html | CustomWebView | page: Find a concert.\n"));
    }

    @Test
    public void aRoutingThroughTwoPagesKeepsTheSecondPageForTheFirst() {
        Map<String, Object> first = Map.of("routingUrl", Map.of("urlType", "INTERNAL_PAGE", "url", "first"));
        Map<String, Object> second = Map.of("routingUrl", Map.of("urlType", "INTERNAL_PAGE", "url", "second"));
        Map<String, Object> popup = Map.of("popup", Map.of("text", "Done"));
        InAppNavigatorService navigator = new InAppNavigatorService();
        List<InAppNavigatorService.InAppNavigatorEvent> path = navigator.convertAndfindPath(List.of(first, popup, second, popup));
        assertEquals(1, path.size());
        // what the first page runs once it shows: its popup, then the second page
        List<InAppNavigatorService.InAppNavigatorEvent> next = navigator.getAndRemoveFutherEventFromMap(((ShowSectionEvent) path.get(0).contextEvent).getCachedFurtherEventKey());
        assertEquals(String.valueOf(next), 2, next.size());
        assertEquals("second", ((ShowSectionEvent) next.get(1).contextEvent).getUrl());
    }
}
