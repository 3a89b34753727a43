/*
 * Fills the injected fields of an InAppRoutingOperation. The constructor and create keep six
 * providers and do no work. injectMembers first writes the five fields common to operations
 * through AbstractOperation_MembersInjector, resolving each provider on the spot. It then stores a
 * DoubleCheck Lazy around the navigator provider, so InAppNavigatorService is obtained only when
 * the operation first reads lazyInAppNavigatorService.get().
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class InAppRoutingOperation_MembersInjector implements MembersInjector<InAppRoutingOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Held unresolved; each call to injectMembers wraps it in a new Lazy instead of calling get().
   */
  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  public InAppRoutingOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
  }

  /**
   * Factory with the same effect as the constructor, returning the injector as a MembersInjector.
   */
  public static MembersInjector<InAppRoutingOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    return new InAppRoutingOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, inAppNavigatorServiceProvider);
  }

  @Override public void injectMembers(InAppRoutingOperation instance) {
    // These provider calls happen at injection time. A provider that is not scoped therefore
    // creates new objects for every operation filled.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // The Lazy built here caches its first result behind double-checked locking, so repeated get()
    // calls on one operation return the same navigator service.
    injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(inAppNavigatorServiceProvider));
  }

  /**
   * Sets the package-visible field directly, so the field must not become private.
   */
  public static void injectLazyInAppNavigatorService(InAppRoutingOperation instance,
      Lazy<InAppNavigatorService> lazyInAppNavigatorService) {
    instance.lazyInAppNavigatorService = lazyInAppNavigatorService;
  }
}
