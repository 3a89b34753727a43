/*
 * Fills the injected fields of an IsBottomNavigationOperation. The constructor and create store
 * six providers, and injectMembers does all resolving. It first assigns the five shared operation
 * fields through AbstractOperation_MembersInjector's static helpers. It then assigns
 * contextService. Every dependency here, including ContextService, is fetched eagerly with get()
 * during injection; none is wrapped in a Lazy.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class IsBottomNavigationOperation_MembersInjector implements MembersInjector<IsBottomNavigationOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Unlike the Lazy-wrapped providers in the other injectors, this one is resolved straight away
   * inside injectMembers.
   */
  private final Provider<ContextService> contextServiceProvider;

  public IsBottomNavigationOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
  }

  /**
   * Static factory matching the constructor, returning the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<IsBottomNavigationOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    return new IsBottomNavigationOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, contextServiceProvider);
  }

  @Override
  public void injectMembers(IsBottomNavigationOperation instance) {
    // Each get() runs once per injectMembers call, so the instance receives whatever the providers
    // return at that moment.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // ContextService is obtained now rather than on first use, so any failure while it is being
    // built surfaces during injection.
    injectContextService(instance, contextServiceProvider.get());
  }

  /**
   * Writes the field directly, so it depends on contextService being visible within this package.
   */
  public static void injectContextService(IsBottomNavigationOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }
}
