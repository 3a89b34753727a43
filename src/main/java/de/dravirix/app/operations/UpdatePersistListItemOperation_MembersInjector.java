/*
 * Copies dependencies into an UpdatePersistListItemOperation by pulling one instance from each of
 * six providers. The providers are handed over once, through the constructor or the static create
 * factory, and kept in final fields. injectMembers then calls get on every provider for the
 * instance given to it. The first five values fill fields inherited from the operation base class
 * through the static setters of AbstractOperation_MembersInjector, and the persist service goes
 * straight into the subclass's own field through injectPersistService.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdatePersistListItemOperation_MembersInjector implements MembersInjector<UpdatePersistListItemOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<PersistService> persistServiceProvider;

  public UpdatePersistListItemOperation_MembersInjector(Provider<Context> appContextProvider,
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

  public static MembersInjector<UpdatePersistListItemOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    return new UpdatePersistListItemOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, persistServiceProvider);
  }

  @Override
  public void injectMembers(UpdatePersistListItemOperation instance) {
    // Base-class fields are set before the subclass field. Each get call happens at injection
    // time, so a provider that creates new objects yields a fresh one for every injected
    // operation.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Unlike the hint or HTTP helpers in the neighbouring injectors, the persist service is
    // resolved eagerly here, not wrapped in a Lazy.
    injectPersistService(instance, persistServiceProvider.get());
  }

  // Being public and static, it can set the field on an instance without building this injector.
  // It assigns the value exactly as given, null included.
  public static void injectPersistService(UpdatePersistListItemOperation instance,
      PersistService persistService) {
    instance.persistService = persistService;
  }
}
