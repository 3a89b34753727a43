/*
 * Builds `MediaSyncService` instances. `get` constructs a new service each call, then sets its
 * data loader as a lazy handle and its context service as a value fetched immediately. Both
 * setters come from the service's members injector.
 */
package de.dravirix.app.services;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class MediaSyncService_Factory implements Factory<MediaSyncService> {
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  public MediaSyncService_Factory(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
  }

  @Override
  public MediaSyncService get() {
    MediaSyncService instance = newInstance();
    // `DoubleCheck.lazy` defers the data loader lookup until the first `get` on the handle and
    // caches that result for the handle's lifetime.
    MediaSyncService_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    MediaSyncService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    return instance;
  }

  public static MediaSyncService_Factory create(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider) {
    return new MediaSyncService_Factory(dataLoaderProvider, contextServiceProvider);
  }

  /**
   * Only constructs the service; no fields are injected here.
   */
  public static MediaSyncService newInstance() {
    return new MediaSyncService();
  }
}
