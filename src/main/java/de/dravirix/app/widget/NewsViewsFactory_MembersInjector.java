/*
 * Fills the application Context and the news data service into a NewsViewsFactory by assigning its
 * package-visible fields. The providers are stored at creation and are only queried in
 * injectMembers, once each per call, context first. The static setters assign a single field
 * directly.
 */
package de.dravirix.app.widget;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.widget.model.NewsDataService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsViewsFactory_MembersInjector implements MembersInjector<NewsViewsFactory> {
  private final Provider<Context> appContextProvider;

  private final Provider<NewsDataService> dataServiceProvider;

  public NewsViewsFactory_MembersInjector(Provider<Context> appContextProvider,
      Provider<NewsDataService> dataServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static MembersInjector<NewsViewsFactory> create(Provider<Context> appContextProvider,
      Provider<NewsDataService> dataServiceProvider) {
    return new NewsViewsFactory_MembersInjector(appContextProvider, dataServiceProvider);
  }

  // The factory's constructor reads appContext right after this runs, so the context provider must
  // return a usable Context.
  @Override
  public void injectMembers(NewsViewsFactory instance) {
    injectAppContext(instance, appContextProvider.get());
    injectDataService(instance, dataServiceProvider.get());
  }

  public static void injectAppContext(NewsViewsFactory instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDataService(NewsViewsFactory instance, NewsDataService dataService) {
    instance.dataService = dataService;
  }
}
