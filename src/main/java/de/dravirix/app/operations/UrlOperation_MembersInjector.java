/*
 * Injects the dependencies of a UrlOperation from six providers, which are supplied through the
 * constructor or the static create factory and held in final fields. During injectMembers the
 * context, bus, localisation, state and native view build providers are resolved at once. Their
 * values go to the static setters of AbstractOperation_MembersInjector for the fields inherited
 * from the operation base class. The HTTP parameter helper is wrapped with DoubleCheck.lazy
 * instead, so it is not created until UrlOperation first calls get on the stored Lazy, which
 * happens only when a non-null parameter argument is evaluated.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.HttpParametersUtil;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UrlOperation_MembersInjector implements MembersInjector<UrlOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<HttpParametersUtil> httpParametersUtilProvider;

  public UrlOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.httpParametersUtilProvider = httpParametersUtilProvider;
  }

  public static MembersInjector<UrlOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider) {
    return new UrlOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, httpParametersUtilProvider);
  }

  @Override
  public void injectMembers(UrlOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Each injected operation gets its own Lazy, and later get calls on it return the instance
    // obtained by the first.
    injectLazyHttpParametersUtil(instance, DoubleCheck.lazy(httpParametersUtilProvider));
  }

  // Assigns the Lazy directly to the package-visible field of the operation, with no null check.
  public static void injectLazyHttpParametersUtil(UrlOperation instance,
      Lazy<HttpParametersUtil> lazyHttpParametersUtil) {
    instance.lazyHttpParametersUtil = lazyHttpParametersUtil;
  }
}
