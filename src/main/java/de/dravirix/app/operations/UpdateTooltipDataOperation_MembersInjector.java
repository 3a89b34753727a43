/*
 * Sets the dependencies of an UpdateTooltipDataOperation from six providers, which are given
 * through the constructor or the static create factory and kept in final fields. injectMembers
 * resolves the first five providers immediately and passes the values to the static setters of
 * AbstractOperation_MembersInjector, which fill fields inherited from the operation base class.
 * The hint service is not resolved here. Its provider is wrapped with DoubleCheck.lazy and the
 * resulting Lazy is stored, so the service is first requested when the operation calls get on it,
 * and later get calls on that same Lazy return the cached instance.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateTooltipDataOperation_MembersInjector implements MembersInjector<UpdateTooltipDataOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<HintService> hintServiceProvider;

  public UpdateTooltipDataOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<HintService> hintServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.hintServiceProvider = hintServiceProvider;
  }

  public static MembersInjector<UpdateTooltipDataOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<HintService> hintServiceProvider) {
    return new UpdateTooltipDataOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, hintServiceProvider);
  }

  @Override
  public void injectMembers(UpdateTooltipDataOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // A new Lazy is created for each injected instance, so two operations each trigger their own
    // first lookup of the hint service.
    injectLazyHintService(instance, DoubleCheck.lazy(hintServiceProvider));
  }

  // Stores the Lazy itself, not a service; any resolution happens later through its get call.
  public static void injectLazyHintService(UpdateTooltipDataOperation instance,
      Lazy<HintService> lazyHintService) {
    instance.lazyHintService = lazyHintService;
  }
}
