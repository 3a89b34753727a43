/*
 * Dagger factory for LifeCycleHandler. create captures three providers, and each get call builds a
 * new handler through newInstance. It then writes deviceInfo, bus and lifeCycleService through the
 * members injector's static setters. Because the constructor already injects itself through
 * Injector, the values from these providers are the ones left in place.
 */
package de.dravirix.app.bus;

import dagger.internal.Factory;

import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class LifeCycleHandler_Factory implements Factory<LifeCycleHandler> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<LifeCycleService> lifeCycleServiceProvider;

  public LifeCycleHandler_Factory(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.busProvider = busProvider;
    this.lifeCycleServiceProvider = lifeCycleServiceProvider;
  }

  @Override
  public LifeCycleHandler get() {
    // newInstance runs the constructor, so the constructor's own injection happens first and the
    // assignments below overwrite those fields.
    LifeCycleHandler instance = newInstance();
    LifeCycleHandler_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    LifeCycleHandler_MembersInjector.injectBus(instance, busProvider.get());
    LifeCycleHandler_MembersInjector.injectLifeCycleService(
        instance, lifeCycleServiceProvider.get());
    return instance;
  }

  public static LifeCycleHandler_Factory create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider) {
    return new LifeCycleHandler_Factory(deviceInfoProvider, busProvider, lifeCycleServiceProvider);
  }

  public static LifeCycleHandler newInstance() {
    return new LifeCycleHandler();
  }
}
