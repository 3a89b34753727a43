/*
 * Sets up every placed news widget and handles its two own broadcasts. onUpdate first pushes one
 * RemoteViews per widget id, binding the list to NewsWidgetService. It then loads news on an IO
 * thread and, back on the main thread, tells the lists their data changed, keeping the broadcast
 * alive until then. A row tap arrives as ACTION_OPEN_NEWS and starts StartActivity, viewing the
 * row's link when the row carries one. The refresh button arrives as ACTION_REFRESH and reruns
 * onUpdate for all ids of this provider.
 */
package de.dravirix.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import de.dravirix.app.R;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.widget.model.NewsDataService;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the news when the launcher updates the widget and opens the app at a tapped item's link.
 */
public class NewsWidgetProvider extends AppWidgetProvider {

	private static final String TAG = "NewsWidgetProvider";
	private static final String ACTION_OPEN_NEWS = "mobile.app.widget.OPEN_NEWS";
	private static final String ACTION_REFRESH = "mobile.app.widget.REFRESH";
	private static final String EXTRA_NEWS_LINK = "mobile.app.widget.NEWS_LINK";

	@Inject
	L10NService l10NService;
	@Inject
	NewsDataService newsDataService;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Injection runs at the start of every broadcast, before either branch or onUpdate uses
		// the fields.
		Injector.INSTANCE.getApplicationComponent().inject(this);
		if (ACTION_OPEN_NEWS.equals(intent.getAction())) {
			final Intent start = new Intent(context, StartActivity.class);
			final String link = intent.getStringExtra(EXTRA_NEWS_LINK);
			if (link != null) {
				start.setAction(Intent.ACTION_VIEW);
				start.setData(Uri.parse(link));
			}
			// A receiver's context is not an activity, so NEW_TASK is needed to start one;
			// CLEAR_TOP drops activities above an existing StartActivity.
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(start);
		} else if (ACTION_REFRESH.equals(intent.getAction())) {
			final AppWidgetManager manager = AppWidgetManager.getInstance(context);
			onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, NewsWidgetProvider.class)));
		}
		// The superclass dispatches the platform's widget actions, so the regular update broadcast
		// reaches onUpdate from here.
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, createViews(context, appWidgetId));
		}
		// goAsync keeps the broadcast open past this method's return until finish() in doFinally,
		// which runs on success and on error alike; the null check skips finish when goAsync gave
		// no result.
		final PendingResult pendingResult = goAsync();
		// The lists are told to reload whenever loading completes, whether loadNews gave null
		// (false) or not; only an exception skips the reload, and it is logged.
		Observable.fromCallable(() -> newsDataService.loadNews() != null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					if (pendingResult != null) pendingResult.finish();
				})
				.subscribe(loaded -> appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_view_news),
						throwable -> Log.w(TAG, "load news", throwable));
	}

	private RemoteViews createViews(final Context context, final int appWidgetId) {
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_news);

		final Intent serviceIntent = new Intent(context, NewsWidgetService.class);
		serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The data makes the intent unique per widget, so each widget gets its own factory.
		serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
		views.setRemoteAdapter(R.id.list_view_news, serviceIntent);
		views.setEmptyView(R.id.list_view_news, R.id.text_news);
		views.setTextViewText(R.id.text_news, l10NService.getString(R.string.ux_widget_empty_list_header));

		final Intent open = new Intent(context, NewsWidgetProvider.class).setAction(ACTION_OPEN_NEWS);
		// The request code is the widget id, so each widget keeps its own template. It must be
		// mutable so that the rows' fill-in intents can add to it, such as the link extra read in
		// onReceive.
		views.setPendingIntentTemplate(R.id.list_view_news, PendingIntent.getBroadcast(context, appWidgetId, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

		final Intent refresh = new Intent(context, NewsWidgetProvider.class).setAction(ACTION_REFRESH);
		// One refresh intent serves every widget, since ACTION_REFRESH updates all ids anyway.
		views.setOnClickPendingIntent(R.id.widget_button_refresh, PendingIntent.getBroadcast(context, 0, refresh,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return views;
	}
}
