/*
 * Fills the three injected fields of MediaLibService, the application context, data loader and
 * database service, by direct field writes from stored providers. Each injectMembers call fetches
 * the values again and overwrites the fields, including those already set by the constructor's own
 * component injection.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class MediaLibService_MembersInjector implements MembersInjector<MediaLibService> {
  private final Provider<Context> appContextProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public MediaLibService_MembersInjector(Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  public static MembersInjector<MediaLibService> create(Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<DatabaseService> databaseServiceProvider) {
    return new MediaLibService_MembersInjector(appContextProvider, dataLoaderProvider, databaseServiceProvider);
  }

  /**
   * Each provider is called once per injection, in field order.
   */
  @Override
  public void injectMembers(MediaLibService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  public static void injectAppContext(MediaLibService instance, Context appContext) {
    instance.appContext = appContext;
  }

  /**
   * No Lazy wrapper here: the DataLoader is obtained during injection itself, unlike in
   * LoginService.
   */
  public static void injectDataLoader(MediaLibService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectDatabaseService(MediaLibService instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}
