/*
 * Sets the dependency fields of an already constructed PersistDataOperation from six providers:
 * the five shared by every AbstractOperation, plus a SharedPreferencesService. The constructor or
 * the static create factory keeps the providers. injectMembers then asks each one for a value and
 * writes the base-class fields through AbstractOperation_MembersInjector before setting the
 * preferences service. Values are fetched on each call, so their lifetime follows each provider's
 * scope.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistDataOperation_MembersInjector implements MembersInjector<PersistDataOperation> {
  // Providers are held instead of values, so resolving each dependency waits until injectMembers
  // is called.
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // Only dependency specific to PersistDataOperation; the other five fields come from
  // AbstractOperation.
  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  public PersistDataOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
  }

  // Static factory with the same arguments as the constructor. It returns the MembersInjector
  // interface type, so callers do not depend on this class by name.
  public static MembersInjector<PersistDataOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider) {
    return new PersistDataOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, sharedPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(PersistDataOperation instance) {
    // Base-class fields are set first, through the same static setters every operation injector
    // shares, and the subclass field follows.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // get() is called here on every injection, so a provider that is not scoped hands each
    // operation its own service.
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
  }

  // Static, so the service can be assigned without an injector object. It writes the field
  // directly, which needs sharedPreferencesService to be visible inside this package, and a null
  // argument is stored as it is.
  public static void injectSharedPreferencesService(PersistDataOperation instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }
}
