/*
 * Builds OfflineTicketService instances for Dagger. get() calls the constructor with the database
 * service, then sets the database service, asset manager, HTTP client and style registry through
 * the members injector's static methods. By then the constructor has already started its DAO
 * setup, using the service it was given.
 */
package de.dravirix.app.offlineticket.service;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import de.dravirix.app.StyleRegistry;
import de.dravirix.app.offlineticket.j256.OfflineTicketDatabaseServiceJ256;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OfflineTicketService_Factory implements Factory<OfflineTicketService> {
  /**
   * The providers are called again on every get(), so whether instances share dependencies depends
   * on how each one is bound.
   */
  private final Provider<OfflineTicketDatabaseServiceJ256> offlineTicketDatabaseServiceProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  public OfflineTicketService_Factory(
      Provider<OfflineTicketDatabaseServiceJ256> offlineTicketDatabaseServiceProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    this.offlineTicketDatabaseServiceProvider = offlineTicketDatabaseServiceProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.styleRegistryProvider = styleRegistryProvider;
  }

  /**
   * The instance is built with the database service, and the four fields are injected
   * afterwards. Anything the constructor starts can count only on the database service.
   */
  @Override
  public OfflineTicketService get() {
    // The database service provider is asked twice; the field injection below replaces the
    // constructor's value with the second result.
    OfflineTicketService instance = newInstance(offlineTicketDatabaseServiceProvider.get());
    OfflineTicketService_MembersInjector.injectOfflineTicketDatabaseService(
        instance, offlineTicketDatabaseServiceProvider.get());
    OfflineTicketService_MembersInjector.injectAssetManager(instance, assetManagerProvider.get());
    OfflineTicketService_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OfflineTicketService_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
    return instance;
  }

  /**
   * Static entry point for component code that holds the providers. It only wraps them; nothing is
   * resolved until get().
   */
  public static OfflineTicketService_Factory create(
      Provider<OfflineTicketDatabaseServiceJ256> offlineTicketDatabaseServiceProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    return new OfflineTicketService_Factory(
        offlineTicketDatabaseServiceProvider,
        assetManagerProvider,
        okHttpClientProvider,
        styleRegistryProvider);
  }

  /**
   * Returns an instance with only the database service set; callers must inject the members themselves.
   */
  public static OfflineTicketService newInstance(
      OfflineTicketDatabaseServiceJ256 offlineTicketDatabaseService) {
    return new OfflineTicketService(offlineTicketDatabaseService);
  }
}
