/*
 * Dagger members injector for the three package-visible @Inject fields of LifeCycleHandler.
 * injectMembers takes one value from each stored provider per call and passes it to the matching
 * static setter, which writes the field directly. LifeCycleHandler_Factory uses the same static
 * setters, so both paths assign the fields the same way. The fields must stay non-private and in
 * this package for these direct writes to compile.
 */
package de.dravirix.app.bus;

import dagger.MembersInjector;

import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class LifeCycleHandler_MembersInjector implements MembersInjector<LifeCycleHandler> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<LifeCycleService> lifeCycleServiceProvider;

  public LifeCycleHandler_MembersInjector(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.busProvider = busProvider;
    this.lifeCycleServiceProvider = lifeCycleServiceProvider;
  }

  public static MembersInjector<LifeCycleHandler> create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider) {
    return new LifeCycleHandler_MembersInjector(
        deviceInfoProvider, busProvider, lifeCycleServiceProvider);
  }

  @Override
  public void injectMembers(LifeCycleHandler instance) {
    // Each call asks every provider again, so whether the same objects come back depends on each
    // provider's scope.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectBus(instance, busProvider.get());
    injectLifeCycleService(instance, lifeCycleServiceProvider.get());
  }

  public static void injectDeviceInfo(LifeCycleHandler instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectBus(LifeCycleHandler instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectLifeCycleService(
      LifeCycleHandler instance, LifeCycleService lifeCycleService) {
    instance.lifeCycleService = lifeCycleService;
  }
}
