/*
 * Dagger members injector for GetPersistListOperation. It fills five base members from their
 * providers through AbstractOperation_MembersInjector's static helpers. The PersistService is
 * handled differently: it is not fetched during injection but wrapped in a Lazy and stored. The
 * service is therefore first requested when the operation calls get() on that Lazy, not when the
 * operation is built. create only forwards its arguments to the constructor.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class GetPersistListOperation_MembersInjector implements MembersInjector<GetPersistListOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This is stored as a plain Provider, but it is never called directly here. It is only handed to
   * DoubleCheck.lazy in injectMembers.
   */
  private final Provider<PersistService> persistServiceProvider;

  public GetPersistListOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.persistServiceProvider = persistServiceProvider;
  }

  public static MembersInjector<GetPersistListOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    return new GetPersistListOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        persistServiceProvider);
  }

  @Override
  public void injectMembers(GetPersistListOperation instance) {
    // The first five get() calls happen right away, in this order. Only the PersistService lookup
    // is deferred.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls persistServiceProvider.get() on its first get()
    // and then returns that same cached instance on every later call. Concurrent first calls are
    // synchronized. A new Lazy is built on every injectMembers call, so each injected operation
    // does its own first lookup.
    injectLazyPersistService(instance, DoubleCheck.lazy(persistServiceProvider));
  }

  /**
   * This static setter stores the Lazy as given. Nothing is resolved at this point.
   */
  public static void injectLazyPersistService(GetPersistListOperation instance,
      Lazy<PersistService> lazyPersistService) {
    instance.lazyPersistService = lazyPersistService;
  }
}
