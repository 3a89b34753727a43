/*
 * Gives a DelEntryFromPersistListOperation its dependencies under Dagger's MembersInjector
 * contract. Providers for six dependencies are kept from construction. injectMembers sets the five
 * AbstractOperation fields and then the operation's PersistService field. Every value here is
 * fetched eagerly: unlike injectors that pass Lazy wrappers, the PersistService is requested from
 * its provider during injection itself.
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

public final class DelEntryFromPersistListOperation_MembersInjector
    implements MembersInjector<DelEntryFromPersistListOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<PersistService> persistServiceProvider;

  /**
   * Stores providers only. A null provider fails when injectMembers calls get() on it.
   */
  public DelEntryFromPersistListOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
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

  /**
   * Static factory with the same result as the constructor.
   */
  public static MembersInjector<DelEntryFromPersistListOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    return new DelEntryFromPersistListOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        persistServiceProvider);
  }

  /**
   * Providers are asked again on each call. Whether operations share a PersistService depends on
   * that binding's scope.
   */
  @Override
  public void injectMembers(DelEntryFromPersistListOperation instance) {
    // Superclass fields are set before the subclass field, using AbstractOperation's static
    // injectors.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // Called eagerly, so any failure in creating the PersistService happens during injection
    // rather than at first use.
    injectPersistService(instance, persistServiceProvider.get());
  }

  /**
   * Public static setter that writes the field directly. The field must be visible from this
   * package.
   */
  public static void injectPersistService(
      DelEntryFromPersistListOperation instance, PersistService persistService) {
    instance.persistService = persistService;
  }
}
