/*
 * Dagger members injector for GetPersistListItemOperation. It holds six providers, and
 * injectMembers reads each provider once per call. It passes five of the values to
 * AbstractOperation_MembersInjector's static helpers in a fixed order, then sets persistService
 * through its own static setter. That persistService is the object
 * GetPersistListItemOperation.execute uses to load the named list before picking the item at its
 * 1-based index. create only forwards its arguments to the constructor.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class GetPersistListItemOperation_MembersInjector implements MembersInjector<GetPersistListItemOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This provider supplies the PersistService directly. Unlike the list operation's injector, it
   * does not wrap the provider in a Lazy, so the service is obtained during injection.
   */
  private final Provider<PersistService> persistServiceProvider;

  public GetPersistListItemOperation_MembersInjector(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.persistServiceProvider = persistServiceProvider;
  }

  public static MembersInjector<GetPersistListItemOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    return new GetPersistListItemOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        persistServiceProvider);
  }

  @Override
  public void injectMembers(GetPersistListItemOperation instance) {
    // Base-class members are set before persistService, in the order of the helper calls. A
    // provider that throws in get() stops injection partway through, leaving the later members
    // unset.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectPersistService(instance, persistServiceProvider.get());
  }

  /**
   * This static setter writes the package-visible persistService field directly, with no null
   * check. execute then calls loadList on whatever object was stored here.
   */
  public static void injectPersistService(GetPersistListItemOperation instance,
      PersistService persistService) {
    instance.persistService = persistService;
  }
}
