/*
 * Writes a NewsDataService taken from its provider into the package-private field of a
 * NewsWidgetService. A fresh provider value is fetched on each injectMembers call, and the static
 * injectNewsDataService sets the field directly.
 */
package de.dravirix.app.widget;

import dagger.MembersInjector;

import de.dravirix.app.widget.model.NewsDataService;

import javax.inject.Provider;

public final class NewsWidgetService_MembersInjector implements MembersInjector<NewsWidgetService> {
  private final Provider<NewsDataService> newsDataServiceProvider;

  public NewsWidgetService_MembersInjector(Provider<NewsDataService> newsDataServiceProvider) {
    this.newsDataServiceProvider = newsDataServiceProvider;
  }

  public static MembersInjector<NewsWidgetService> create(Provider<NewsDataService> newsDataServiceProvider) {
    return new NewsWidgetService_MembersInjector(newsDataServiceProvider);
  }

  @Override
  public void injectMembers(NewsWidgetService instance) {
    injectNewsDataService(instance, newsDataServiceProvider.get());
  }

  public static void injectNewsDataService(NewsWidgetService instance,
      NewsDataService newsDataService) {
    instance.newsDataService = newsDataService;
  }
}
