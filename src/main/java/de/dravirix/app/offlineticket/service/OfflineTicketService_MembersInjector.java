/*
 * Sets the four injected fields of an existing OfflineTicketService from providers. injectMembers
 * fetches one value from each provider and assigns them in declaration order. The static methods
 * each write one package-private field directly, which requires this class to share the service's
 * package. The factory calls these static methods itself after construction.
 */
package de.dravirix.app.offlineticket.service;

import android.content.res.AssetManager;

import dagger.MembersInjector;

import de.dravirix.app.StyleRegistry;
import de.dravirix.app.offlineticket.j256.OfflineTicketDatabaseServiceJ256;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OfflineTicketService_MembersInjector
    implements MembersInjector<OfflineTicketService> {
  private final Provider<OfflineTicketDatabaseServiceJ256> offlineTicketDatabaseServiceProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  public OfflineTicketService_MembersInjector(
      Provider<OfflineTicketDatabaseServiceJ256> offlineTicketDatabaseServiceProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    this.offlineTicketDatabaseServiceProvider = offlineTicketDatabaseServiceProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.styleRegistryProvider = styleRegistryProvider;
  }

  public static MembersInjector<OfflineTicketService> create(
      Provider<OfflineTicketDatabaseServiceJ256> offlineTicketDatabaseServiceProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    return new OfflineTicketService_MembersInjector(
        offlineTicketDatabaseServiceProvider,
        assetManagerProvider,
        okHttpClientProvider,
        styleRegistryProvider);
  }

  @Override
  public void injectMembers(OfflineTicketService instance) {
    // Replacing the database service here does not rerun the DAO setup; the DAOs come from
    // whichever service the init task read.
    injectOfflineTicketDatabaseService(
        instance, offlineTicketDatabaseServiceProvider.get());
    injectAssetManager(instance, assetManagerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
  }

  /**
   * These are plain assignments with no null checks, so a null from a provider is stored as is.
   */
  public static void injectOfflineTicketDatabaseService(
      OfflineTicketService instance,
      OfflineTicketDatabaseServiceJ256 offlineTicketDatabaseService) {
    instance.offlineTicketDatabaseService = offlineTicketDatabaseService;
  }

  public static void injectAssetManager(OfflineTicketService instance, AssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  /**
   * Each call replaces the previous value; downloadAndSaveFile builds its client from whatever is
   * stored here at call time.
   */
  public static void injectOkHttpClient(OfflineTicketService instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectStyleRegistry(OfflineTicketService instance,
      StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }
}
