/*
 * Supplies the rows of a home-screen widget's news list as RemoteViews. onDataSetChanged replaces
 * the item list with the cached news, and the host then asks for the count and for each row. A row
 * shows the category and date, the text, an optional image that Glide loads synchronously and that
 * is sized from the item's ratio, and a fill-in intent carrying the item's link. Positions serve
 * as item ids, and there is one view type.
 */
package de.dravirix.app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.request.FutureTarget;

import de.dravirix.app.GlideApp;
import de.dravirix.app.GlideRequest;
import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.widget.model.News;
import de.dravirix.app.widget.model.NewsDataService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class NewsViewsFactory implements RemoteViewsService.RemoteViewsFactory {

	private static final String TAG = "NewsViewsFactory";
	private final int appWidgetId;
	private final int imageWidth;
	@Inject
	Context appContext;
	@Inject
	NewsDataService dataService;
	private List<News.NewsItem> newsItemList = new ArrayList<>();

	public NewsViewsFactory(final Intent intent) {
		// Injection has to happen first, because the next lines read appContext.
		Injector.INSTANCE.getApplicationComponent().inject(this);
		appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// This is the fixed pixel width of every row image, and also the base for the height
		// computed from an item's ratio.
		imageWidth = appContext.getResources().getDimensionPixelSize(R.dimen.news_widget_image_size);
	}

	@Override
	public void onCreate() {
	}

	/**
	 * Reloads the items from the cached news.
	 */
	@Override
	public void onDataSetChanged() {
		// Reads only the cache, so no network load happens here. A missing cache yields an empty
		// list and a count of 0.
		News news = dataService.getCachedNews();
		if (news != null) {
			newsItemList = news.getNews();
		} else {
			newsItemList = new ArrayList<>();
		}
	}

	@Override
	public void onDestroy() {
		//no heavy cleanup to do
	}

	@Override
	public int getCount() {
		return newsItemList != null ? newsItemList.size() : 0;
	}

	@Override
	public RemoteViews getViewAt(final int position) {
		RemoteViews rv;
		// Positions out of range, for example when the list shrank after the host read the count,
		// get a blank row with the image hidden instead of an exception.
		if (newsItemList.isEmpty() || position >= newsItemList.size()) {
			rv = new RemoteViews(appContext.getPackageName(), R.layout.news_widget_item);
			rv.setTextViewText(R.id.text_category_date, "");
			rv.setTextViewText(R.id.text_news, "");
			rv.setViewVisibility(R.id.image_news, View.GONE);
			return rv;
		}
		News.NewsItem newsItem = newsItemList.get(position);
		rv = new RemoteViews(appContext.getPackageName(), R.layout.news_widget_item);
		// Both values are needed; if either is missing, the line is hidden instead of showing a
		// partial value.
		if (newsItem.getCategory() == null || newsItem.getDate() == null) {
			rv.setViewVisibility(R.id.text_category_date, View.GONE);
		} else {
			rv.setViewVisibility(R.id.text_category_date, View.VISIBLE);
			rv.setTextViewText(R.id.text_category_date, String.format("%s - %s", newsItem.getCategory(), newsItem.getDate()));
		}
		rv.setTextViewText(R.id.text_news, newsItem.getText());
		// Only strings matching Android's web URL pattern are loaded; null or any other text hides
		// the image.
		if (newsItem.getImageUrl() == null || !Patterns.WEB_URL.matcher(newsItem.getImageUrl()).matches()) {
			rv.setViewVisibility(R.id.image_news, View.GONE);
		} else {
			rv.setViewVisibility(R.id.image_news, View.VISIBLE);

			final GlideRequest<Bitmap> glideRequest = GlideApp.with(appContext)
					.asBitmap()
					.error(R.drawable.no_image_available)
					.centerCrop();

			String imgUrl = newsItem.getImageUrl();
			// This exact value loads the bundled placeholder drawable instead of a URI.
			if ("no_image_available.jpg".equals(imgUrl)) {
				glideRequest.load(R.drawable.no_image_available);
			} else {
				glideRequest.load(Uri.parse(imgUrl));
			}
			final FutureTarget<Bitmap> futureTarget = glideRequest.into(imageWidth, calculateImageHeight(newsItem));
			try {
				// Blocks the calling thread until the bitmap is decoded. An interrupted or failed
				// load hides the image, and the row is still returned.
				rv.setImageViewBitmap(R.id.image_news, futureTarget.get());
			} catch (InterruptedException | ExecutionException e) {
				Log.w(TAG, "Load bitmap imgUrl:" + imgUrl, e);
				rv.setViewVisibility(R.id.image_news, View.GONE);
			}
		}
		final Intent fillInIntent = new Intent();
		final Bundle bundle = new Bundle();
		bundle.putString("mobile.app.widget.NEWS_LINK", newsItem.getLink());
		fillInIntent.putExtras(bundle);
		// Android merges this intent into the click template set on the collection, so a tap
		// delivers the item's link under this extra key.
		rv.setOnClickFillInIntent(R.id.news_widget_item, fillInIntent);
		return rv;
	}

	private int calculateImageHeight(final News.NewsItem newsItem) {
		// Ratio is "width:height". A missing ratio, no single colon, non-numeric parts or a
		// width part of 0 give a height of 0.
		if (newsItem.getRatio() == null) {
			return 0;
		}
		final String[] ratioQuote = newsItem.getRatio().split(":");
		if (ratioQuote.length != 2) {
			return 0;
		}
		try {
			final int ratioWidth = Integer.valueOf(ratioQuote[0]);
			if (ratioWidth == 0) {
				return 0;
			}
			// The division happens before the multiplication, so the result is rounded down: with
			// imageWidth 300 and "16:9", 300 / 16 = 18 and 18 * 9 = 162, not 168.75.
			return imageWidth / ratioWidth * Integer.valueOf(ratioQuote[1]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Returning null uses the default loading view.
	 */
	@Override
	public RemoteViews getLoadingView() {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
