/*
 * Dagger members injector for SpotifyService: it holds one provider per dependency and, on
 * injectMembers, takes a value from each and writes it into the matching field. The static inject
 * methods each set a single field, so they can also be called on their own to set one dependency
 * at a time.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.utils.AndroidDeviceUtils;

import javax.inject.Provider;

/**
 * Assigns appContext, deviceUtils, bus and synchronizeService straight into SpotifyService, so
 * those fields must not become private.
 */
public final class SpotifyService_MembersInjector implements MembersInjector<SpotifyService> {
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<SynchronizeService> synchronizeServiceProvider;

  public SpotifyService_MembersInjector(Provider<Context> appContextProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<RxBus> busProvider,
      Provider<SynchronizeService> synchronizeServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.busProvider = busProvider;
    this.synchronizeServiceProvider = synchronizeServiceProvider;
  }

  /**
   * Only stores the four providers; no dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<SpotifyService> create(Provider<Context> appContextProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<RxBus> busProvider,
      Provider<SynchronizeService> synchronizeServiceProvider) {
    return new SpotifyService_MembersInjector(appContextProvider, deviceUtilsProvider, busProvider,
        synchronizeServiceProvider);
  }

  @Override
  public void injectMembers(SpotifyService instance) {
    // Each call asks every provider again, so whether two SpotifyService instances share a
    // dependency depends on that provider's scope; the fields are set in the order listed.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectBus(instance, busProvider.get());
    injectSynchronizeService(instance, synchronizeServiceProvider.get());
  }

  public static void injectAppContext(SpotifyService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceUtils(SpotifyService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  /**
   * Sets only the bus and leaves the other three fields as they were.
   */
  public static void injectBus(SpotifyService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectSynchronizeService(SpotifyService instance,
      SynchronizeService synchronizeService) {
    instance.synchronizeService = synchronizeService;
  }
}
