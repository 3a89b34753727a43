package de.dravirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import de.dravirix.app.widget.NewsWidgetProvider;
import de.dravirix.app.widget.NewsWidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

/** The news home-screen widget (issue 17), with the test playing the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class NewsWidgetTest {

    /** Runs a call of the launcher's binder thread while the main looper goes on. */
    static <T> T offMain(Callable<T> call) throws Exception {
        CompletableFuture<T> result = CompletableFuture.supplyAsync(() -> {
            try {
                return call.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        while (!result.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void anUpdateLoadsTheNewsAndARowOpensTheAppAtItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName provider = new ComponentName(app, NewsWidgetProvider.class);
        shadowOf(manager).bindAppWidgetId(7, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        File cache = new File(app.getFilesDir(), "newsWidget.json");
        for (int i = 0; i < 100 && !cache.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(cache.exists());

        // The rows, through the binder the platform hands the launcher.
        IBinder binder = Robolectric.setupService(NewsWidgetService.class)
                .onBind(new Intent(app, NewsWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        Object factory = Class.forName("com.android.internal.widget.IRemoteViewsFactory$Stub").getMethod("asInterface", IBinder.class).invoke(null, binder);
        factory.getClass().getMethod("onDataSetChanged").invoke(factory);
        assertEquals(2, factory.getClass().getMethod("getCount").invoke(factory));
        RemoteViews[] rows = new RemoteViews[2];
        for (int i = 0; i < 2; i++) {
            int position = i;
            rows[i] = offMain(() -> (RemoteViews) factory.getClass().getMethod("getViewAt", int.class).invoke(factory, position));
        }

        ListView list = shadowOf(manager).getViewFor(7).findViewById(R.id.list_view_news);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.length; }
            @Override public Object getItem(int position) { return rows[position]; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) { return rows[position].apply(app, parent); }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("Spring Orchestra adds a second night at the Arena", ((TextView) row.findViewById(R.id.text_news)).getText().toString());
        assertEquals("Concerts - 2030-05-02", ((TextView) row.findViewById(R.id.text_category_date)).getText().toString());
        assertEquals("Park Stage opens its summer season", ((TextView) list.getChildAt(1).findViewById(R.id.text_news)).getText().toString());

        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(StandInServerRule.start() + "/sections/concerts", open.getDataString());
        AppDriver started = AppSteps.start(open);
        AppSteps.until(started, "the item's page", () -> started.screen().contains("Jazz Night"));
    }
}
