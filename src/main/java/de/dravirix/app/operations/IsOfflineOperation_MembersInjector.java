/*
 * Fills the injected fields of an IsOfflineOperation. It holds seven providers, one more than the
 * other operation injectors here, because the operation needs both ContextService and
 * NetworkUtils. injectMembers first sets the five shared operation fields through
 * AbstractOperation_MembersInjector. It then sets contextService and networkUtils in that order.
 * Every dependency is fetched eagerly with get(), and none is deferred through a Lazy.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

public final class IsOfflineOperation_MembersInjector implements MembersInjector<IsOfflineOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This provider and networkUtilsProvider are both resolved directly during injection.
   */
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public IsOfflineOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Static factory matching the seven-argument constructor, returning the injector as a
   * MembersInjector.
   */
  public static MembersInjector<IsOfflineOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new IsOfflineOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, contextServiceProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(IsOfflineOperation instance) {
    // Each provider is called once per injectMembers call. A provider that is not scoped therefore
    // hands each operation a new object.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // ContextService is set before NetworkUtils, so an exception from the second provider leaves
    // contextService already assigned.
    injectContextService(instance, contextServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  /**
   * Direct field write, which relies on contextService being visible within this package.
   */
  public static void injectContextService(IsOfflineOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * Direct field write, which relies on networkUtils being visible within this package.
   */
  public static void injectNetworkUtils(IsOfflineOperation instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
