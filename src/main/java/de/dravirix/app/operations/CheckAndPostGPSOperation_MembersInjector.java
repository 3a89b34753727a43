/*
 * Fills the dependency fields of a CheckAndPostGPSOperation through Dagger's MembersInjector
 * contract. The constructor, or the static create factory, keeps one Provider per dependency.
 * injectMembers first sets the five fields that AbstractOperation declares, using values fetched
 * from their providers at that moment. It then sets the operation's own data-loader and
 * GPS-service fields. Those two are handed over as Lazy wrappers, so neither a DataLoader nor a
 * GpsService is obtained until the operation first calls get() on its wrapper.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class CheckAndPostGPSOperation_MembersInjector
    implements MembersInjector<CheckAndPostGPSOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<GpsService> gpsServiceProvider;

  /**
   * Only stores the providers and resolves nothing. A null provider goes unnoticed until injection
   * or a later Lazy get() uses it.
   */
  public CheckAndPostGPSOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<GpsService> gpsServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.gpsServiceProvider = gpsServiceProvider;
  }

  /**
   * Same as calling the constructor. It returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<CheckAndPostGPSOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<GpsService> gpsServiceProvider) {
    return new CheckAndPostGPSOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        dataLoaderProvider,
        gpsServiceProvider);
  }

  /**
   * Each call asks the providers again. Whether two operations end up sharing an instance
   * therefore depends on how each binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(CheckAndPostGPSOperation instance) {
    // Fields inherited from AbstractOperation are set before the subclass's own fields. This is
    // done through AbstractOperation's static injectors in this package.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy makes the first get() call the provider and cache its result, and later
    // get() calls return the cached value. A new wrapper is built per injectMembers call, so the
    // caching holds per operation instance.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectLazyGpsService(instance, DoubleCheck.lazy(gpsServiceProvider));
  }

  /**
   * Public and static, so it can be called without an injector instance, just as this class calls
   * AbstractOperation's injectors. The assignment needs the field to be visible from this package.
   */
  public static void injectLazyDataLoader(
      CheckAndPostGPSOperation instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectLazyGpsService(
      CheckAndPostGPSOperation instance, Lazy<GpsService> lazyGpsService) {
    instance.lazyGpsService = lazyGpsService;
  }
}
