/*
 * Hands the widget's list one new NewsViewsFactory per bind intent. The NewsDataService field is
 * injected in onCreate, which the platform runs before any onGetViewFactory call.
 */
package de.dravirix.app.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.widget.model.NewsDataService;

import javax.inject.Inject;

public class NewsWidgetService extends RemoteViewsService {

	@Inject
	NewsDataService newsDataService;

	@Override
	public void onCreate() {
		super.onCreate();
		Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	@Override
	public RemoteViewsFactory onGetViewFactory(final Intent intent) {
		return new NewsViewsFactory(intent);
	}
}
