/*
 * Sets the two injected fields of a NewsWidgetProvider from providers. On every call,
 * injectMembers asks each provider for a value, the L10NService first and then the
 * NewsDataService, and writes each straight into the provider's package-private field, which is
 * why this class sits in the same package. The static inject methods let a caller set one field
 * alone.
 */
package de.dravirix.app.widget;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.widget.model.NewsDataService;

import javax.inject.Provider;

public final class NewsWidgetProvider_MembersInjector implements MembersInjector<NewsWidgetProvider> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NewsDataService> newsDataServiceProvider;

  public NewsWidgetProvider_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<NewsDataService> newsDataServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.newsDataServiceProvider = newsDataServiceProvider;
  }

  public static MembersInjector<NewsWidgetProvider> create(Provider<L10NService> l10NServiceProvider,
      Provider<NewsDataService> newsDataServiceProvider) {
    return new NewsWidgetProvider_MembersInjector(l10NServiceProvider, newsDataServiceProvider);
  }

  @Override
  public void injectMembers(NewsWidgetProvider instance) {
    injectL10NService(instance, l10NServiceProvider.get());
    injectNewsDataService(instance, newsDataServiceProvider.get());
  }

  public static void injectL10NService(NewsWidgetProvider instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectNewsDataService(NewsWidgetProvider instance,
      NewsDataService newsDataService) {
    instance.newsDataService = newsDataService;
  }
}
