/*
 * Dagger members injector that fills the deviceInfo field of a CalendarDayFramelayout.
 * injectMembers asks the provider for a DeviceInfo once per call and hands it to the static
 * injectDeviceInfo, which assigns the field directly.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class CalendarDayFramelayout_MembersInjector implements MembersInjector<CalendarDayFramelayout> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public CalendarDayFramelayout_MembersInjector(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<CalendarDayFramelayout> create(Provider<DeviceInfo> deviceInfoProvider) {
    return new CalendarDayFramelayout_MembersInjector(deviceInfoProvider);
  }

  @Override
  public void injectMembers(CalendarDayFramelayout instance) {
    // Each injected instance triggers one provider lookup.
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectDeviceInfo(CalendarDayFramelayout instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
