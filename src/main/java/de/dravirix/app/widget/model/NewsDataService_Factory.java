/*
 * Dagger factory that builds NewsDataService by calling its constructor with one Context and then
 * setting its three injected fields from separate providers.
 */
package de.dravirix.app.widget.model;

import android.content.Context;

import dagger.internal.Factory;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.utils.AndroidDeviceUtils;

import javax.inject.Provider;

public final class NewsDataService_Factory implements Factory<NewsDataService> {
  private final Provider<Context> contextProvider;

  /**
   * Kept apart from contextProvider because the constructor parameter and the appContext field are
   * two injection points, each with its own provider.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public NewsDataService_Factory(Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public NewsDataService get() {
    // The constructor already runs component injection itself, so these member assignments come
    // after it and leave the provider values in the fields.
    NewsDataService instance = newInstance(contextProvider.get());
    NewsDataService_MembersInjector.injectAppContext(instance, appContextProvider.get());
    NewsDataService_MembersInjector.injectDeviceUtils(instance, deviceUtilsProvider.get());
    NewsDataService_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
    return instance;
  }

  /**
   * Builds a factory over the given providers; none of them is called until get.
   */
  public static NewsDataService_Factory create(Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new NewsDataService_Factory(contextProvider, appContextProvider, deviceUtilsProvider, databaseServiceProvider);
  }

  /**
   * Calls the constructor directly, so the result gets only the fields the constructor's own
   * injection sets.
   */
  public static NewsDataService newInstance(Context context) {
    return new NewsDataService(context);
  }
}
