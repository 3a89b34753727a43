/*
 * Fills the dependency fields of a FinishOperation using Dagger's MembersInjector contract. The
 * injector keeps a Provider for each of six dependencies. injectMembers sets the five
 * AbstractOperation fields first, then the operation's own ContextService field. Every value is
 * taken from its provider immediately, with no Lazy wrapper.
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

public final class FinishOperation_MembersInjector implements MembersInjector<FinishOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  /**
   * Only stores providers. A null one fails when injectMembers calls get() on it.
   */
  public FinishOperation_MembersInjector(
      Provider<Context> appContextProvider,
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
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<FinishOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    return new FinishOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        contextServiceProvider);
  }

  /**
   * Providers are queried on every call. Whether operations share instances depends on binding
   * scope.
   */
  @Override
  public void injectMembers(FinishOperation instance) {
    // Inherited fields are injected first, through AbstractOperation's static helpers.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // Resolved eagerly, so the ContextService exists as soon as injection returns.
    injectContextService(instance, contextServiceProvider.get());
  }

  /**
   * Public static setter that writes the field directly. It needs the field to be visible from
   * this package.
   */
  public static void injectContextService(
      FinishOperation instance, ContextService contextService) {
    instance.contextService = contextService;
  }
}
