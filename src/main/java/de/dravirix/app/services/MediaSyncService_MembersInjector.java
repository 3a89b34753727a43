/*
 * Fills `MediaSyncService`'s injected fields. `injectMembers` wraps the data loader provider in a
 * lazy handle, so the loader is created only when the service first asks for it, and it resolves
 * the context service right away. The static setters assign the package-visible fields and are
 * shared with the service's factory.
 */
package de.dravirix.app.services;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class MediaSyncService_MembersInjector implements MembersInjector<MediaSyncService> {
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  public MediaSyncService_MembersInjector(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
  }

  public static MembersInjector<MediaSyncService> create(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider) {
    return new MediaSyncService_MembersInjector(dataLoaderProvider, contextServiceProvider);
  }

  @Override
  public void injectMembers(MediaSyncService instance) {
    // Each call makes a new lazy handle, so separate instances never share a cached loader through
    // this handle.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectContextService(instance, contextServiceProvider.get());
  }

  /**
   * Injects the lazyDataLoader field on the provided instance.
   */
  public static void injectLazyDataLoader(MediaSyncService instance,
      Lazy<DataLoader> lazyDataLoader) {
    // Stores the handle itself; the loader stays unresolved until the service calls `get` on it.
    instance.lazyDataLoader = lazyDataLoader;
  }

  /**
   * Injects the contextService field on the provided instance.
   */
  public static void injectContextService(MediaSyncService instance, ContextService contextService) {
    // Assigns the context service already resolved by the caller.
    instance.contextService = contextService;
  }
}
