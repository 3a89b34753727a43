/*
 * Fills the six dependency fields of an OverlayService from providers given to the constructor or
 * to create. injectMembers resolves the push registration service, the context service and the bus
 * at once with get(). It wraps the OkHttp client, DataLoader and ErrorHandler in DoubleCheck.lazy,
 * so these are built on the first Lazy.get() and cached after that. The static inject methods each
 * assign one package-visible field directly.
 */
package de.dravirix.app.services;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Parameter order here differs from the field order in OverlayService, so callers of the
 * constructor and create must follow this signature.
 */
public final class OverlayService_MembersInjector implements MembersInjector<OverlayService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<RxBus> busProvider;

  public OverlayService_MembersInjector(
      Provider<OkHttpClient> clientProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<ContextService> contextServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<RxBus> busProvider) {
    this.clientProvider = clientProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<OverlayService> create(Provider<OkHttpClient> clientProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<ContextService> contextServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<RxBus> busProvider) {
    return new OverlayService_MembersInjector(clientProvider, pushRegistrationServiceProvider, contextServiceProvider, dataLoaderProvider, errorHandlerProvider, busProvider);
  }

  /**
   * A provider that throws on get() stops injection at that point and leaves the following fields
   * unset.
   */
  @Override
  public void injectMembers(OverlayService instance) {
    // The client is wrapped rather than fetched, so no OkHttpClient is built until the first
    // overlay request calls lazyClient.get().
    injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
    injectBus(instance, busProvider.get());
  }

  /**
   * Stores the Lazy wrapper itself, so repeated get() calls inside OverlayService share one client
   * instance.
   */
  public static void injectLazyClient(OverlayService instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  public static void injectPushRegistrationService(OverlayService instance,
      PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }

  public static void injectContextService(OverlayService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectLazyDataLoader(OverlayService instance,
      Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectLazyErrorHandler(OverlayService instance,
      Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }

  public static void injectBus(OverlayService instance, RxBus bus) {
    instance.bus = bus;
  }
}
