/*
 * Fills the injected fields of InAppNavigatorService from seven providers. The context, data
 * loader, context service and intent builder are fetched at once and assigned directly. Tracking,
 * user-address and memory-cache services are wrapped with DoubleCheck.lazy, so their providers are
 * not called during injection; each is called on the first get() of its wrapper, and later get()
 * calls on that wrapper return the same instance. The public static inject methods let any single
 * field be set on its own.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.CrunchifyInMemoryCache;

import javax.inject.Provider;

public final class InAppNavigatorService_MembersInjector implements MembersInjector<InAppNavigatorService> {
  private final Provider<Context> appContextProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<UserAddressService> userAddressServiceProvider;

  private final Provider<CrunchifyInMemoryCache> memoryCacheProvider;

  public InAppNavigatorService_MembersInjector(Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<UserAddressService> userAddressServiceProvider,
      Provider<CrunchifyInMemoryCache> memoryCacheProvider) {
    this.appContextProvider = appContextProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.userAddressServiceProvider = userAddressServiceProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static MembersInjector<InAppNavigatorService> create(Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<UserAddressService> userAddressServiceProvider,
      Provider<CrunchifyInMemoryCache> memoryCacheProvider) {
    return new InAppNavigatorService_MembersInjector(
        appContextProvider,
        dataLoaderProvider,
        contextServiceProvider,
        intentBuilderProvider,
        trackingServiceProvider,
        userAddressServiceProvider,
        memoryCacheProvider);
  }

  @Override
  public void injectMembers(InAppNavigatorService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    // DoubleCheck.lazy memoises the first value from the provider, so all get() calls on this
    // wrapper share one TrackingService.
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectLazyUserAddressService(instance, DoubleCheck.lazy(userAddressServiceProvider));
    injectLazyMemoryCache(instance, DoubleCheck.lazy(memoryCacheProvider));
  }

  public static void injectAppContext(InAppNavigatorService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDataLoader(InAppNavigatorService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectContextService(InAppNavigatorService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectIntentBuilder(InAppNavigatorService instance,
      IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  /**
   * Stores the wrapper itself; the field receives a Lazy, not a TrackingService.
   */
  public static void injectLazyTrackingService(InAppNavigatorService instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectLazyUserAddressService(InAppNavigatorService instance,
      Lazy<UserAddressService> lazyUserAddressService) {
    instance.lazyUserAddressService = lazyUserAddressService;
  }

  public static void injectLazyMemoryCache(InAppNavigatorService instance,
      Lazy<CrunchifyInMemoryCache> lazyMemoryCache) {
    instance.lazyMemoryCache = lazyMemoryCache;
  }
}
