/*
 * Sets up a GetLatLongForSearchFilterOperation under Dagger's MembersInjector contract. The
 * injector holds one Provider per dependency from construction. injectMembers sets the five
 * AbstractOperation fields from values fetched at call time. It then gives the operation a Lazy
 * wrapper around the GpsService provider, so the GPS service is first obtained when the operation
 * calls get() on that wrapper.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class GetLatLongForSearchFilterOperation_MembersInjector
    implements MembersInjector<GetLatLongForSearchFilterOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<GpsService> gpsServiceProvider;

  /**
   * Keeps providers without calling them. A null one appears only when injection or a Lazy get()
   * uses it.
   */
  public GetLatLongForSearchFilterOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<GpsService> gpsServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.gpsServiceProvider = gpsServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<GetLatLongForSearchFilterOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<GpsService> gpsServiceProvider) {
    return new GetLatLongForSearchFilterOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        gpsServiceProvider);
  }

  /**
   * Every call asks the providers afresh. Instance sharing between operations is governed by each
   * binding's scope.
   */
  @Override
  public void injectMembers(GetLatLongForSearchFilterOperation instance) {
    // Superclass fields are set before the subclass field, via AbstractOperation's static
    // injectors.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy invokes the provider on the first get() and caches that instance for later
    // calls. A separate wrapper is built for each injected operation.
    injectLazyGpsService(instance, DoubleCheck.lazy(gpsServiceProvider));
  }

  /**
   * Public static helper that assigns the field directly. This relies on the field being
   * accessible from this package.
   */
  public static void injectLazyGpsService(
      GetLatLongForSearchFilterOperation instance, Lazy<GpsService> lazyGpsService) {
    instance.lazyGpsService = lazyGpsService;
  }
}
