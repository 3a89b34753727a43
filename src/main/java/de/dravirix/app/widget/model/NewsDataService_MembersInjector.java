/*
 * Dagger members injector that sets the three injected fields of NewsDataService from providers.
 * injectMembers calls one static helper per field, and the factory calls the same helpers directly
 * so both paths make the same assignments.
 */
package de.dravirix.app.widget.model;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.utils.AndroidDeviceUtils;

import javax.inject.Provider;

public final class NewsDataService_MembersInjector implements MembersInjector<NewsDataService> {
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public NewsDataService_MembersInjector(Provider<Context> appContextProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  /**
   * Builds an injector over the given providers without calling any of them.
   */
  public static MembersInjector<NewsDataService> create(Provider<Context> appContextProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new NewsDataService_MembersInjector(appContextProvider, deviceUtilsProvider, databaseServiceProvider);
  }

  @Override
  public void injectMembers(NewsDataService instance) {
    // Each provider is called once per injection, so whether instances share objects depends on
    // how each provider is scoped.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  /**
   * Writes the field directly, which requires appContext to be visible within this package; the
   * same holds for the two helpers below.
   */
  public static void injectAppContext(NewsDataService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceUtils(NewsDataService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  public static void injectDatabaseService(NewsDataService instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}
