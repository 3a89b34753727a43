/*
 * Exercises the news widget from both sides of the launcher. AppDriver.placeWidget binds the
 * widget with id 7, and the test then inspects the news file cached in the app's files directory
 * and the rows of the list, and follows a row click to the activity it starts. The second test
 * writes that cache file itself and runs NewsViewsFactory directly.
 */
package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.dravirix.app.widget.NewsViewsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The news home-screen widget, with the test playing the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class NewsWidgetTest {

    @Test
    public void anUpdateLoadsTheNewsAndARowOpensTheAppAtItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListView list = AppDriver.placeWidget(7);
        // The update must have written newsWidget.json before the list is read; the second test
        // relies on the factory reading this same file.
        assertTrue(new File(app.getFilesDir(), "newsWidget.json").exists());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Spring Orchestra adds a second night at the Arena", ((TextView) row.findViewById(R.id.text_news)).getText().toString());
        assertEquals("Concerts - 2030-05-02", ((TextView) row.findViewById(R.id.text_category_date)).getText().toString());
        assertEquals("Park Stage opens its summer season", ((TextView) list.getChildAt(1).findViewById(R.id.text_news)).getText().toString());

        // The click is handled through the main looper, so the looper is idled before the started
        // intent is read. Its data is the row's section link, and starting the app with that
        // intent must open the linked page.
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(StandInServerRule.start() + "/sections/concerts", open.getDataString());
        AppDriver started = AppSteps.start(open);
        AppSteps.until(started, "the item's page", () -> started.screen().contains("Jazz Night"));
    }

    @Test
    public void anItemWithoutARatioStillGetsARow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The single item has text and an image URL but no ratio field, and the factory must still
        // build a row for it.
        Files.writeString(new File(app.getFilesDir(), "newsWidget.json").toPath(),
                "{\"news\": [{\"text\": \"Park Stage opens\", \"imageUrl\": \"" + StandInServerRule.start() + "/img/news-park.png\"}]}");
        NewsViewsFactory factory = new NewsViewsFactory(new Intent());
        factory.onDataSetChanged();
        // getViewAt runs off the main thread, as the system calls a widget's RemoteViewsFactory on
        // a binder thread.
        assertNotNull(AppDriver.offMain(() -> factory.getViewAt(0)));
    }
}
