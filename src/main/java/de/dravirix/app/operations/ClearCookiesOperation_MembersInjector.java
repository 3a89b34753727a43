/*
 * Supplies a ClearCookiesOperation with its dependencies following Dagger's MembersInjector
 * contract. One Provider per dependency is held from construction. injectMembers sets the five
 * AbstractOperation fields from values the providers return at that moment. It then gives the
 * operation a Lazy wrapper for its CookieService, so the cookie service is only obtained when the
 * operation first calls get() on it.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class ClearCookiesOperation_MembersInjector
    implements MembersInjector<ClearCookiesOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  /**
   * Keeps the providers untouched. A null one surfaces only once injection or a Lazy get() calls
   * it.
   */
  public ClearCookiesOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<CookieService> cookieServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
  }

  /**
   * Static factory identical in effect to the constructor.
   */
  public static MembersInjector<ClearCookiesOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<CookieService> cookieServiceProvider) {
    return new ClearCookiesOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        cookieServiceProvider);
  }

  /**
   * Every call queries the providers again. Whether instances are shared across operations is
   * decided by each binding's scope.
   */
  @Override
  public void injectMembers(ClearCookiesOperation instance) {
    // Inherited fields are injected before the subclass's own field, via AbstractOperation's
    // static helpers.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // The DoubleCheck.lazy wrapper calls the provider on the first get() and caches the result for
    // later calls. The wrapper is created per injection, so the cache is per operation.
    injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
  }

  /**
   * Public static helper that assigns the field directly. It needs that field to be accessible
   * from this package.
   */
  public static void injectLazyCookieService(
      ClearCookiesOperation instance, Lazy<CookieService> lazyCookieService) {
    instance.lazyCookieService = lazyCookieService;
  }
}
