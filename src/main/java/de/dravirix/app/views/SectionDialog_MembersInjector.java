/*
 * Fills the two injected fields of a SectionDialog. injectMembers asks the deviceInfo provider and
 * then the bus provider for a value and passes each one to a static setter that writes the
 * package-visible field directly. The create factory only wraps the constructor, and the static
 * setters can set either field on its own without a provider.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class SectionDialog_MembersInjector implements MembersInjector<SectionDialog> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<RxBus> busProvider;

  public SectionDialog_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SectionDialog> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider) {
    return new SectionDialog_MembersInjector(deviceInfoProvider, busProvider);
  }

  @Override
  public void injectMembers(SectionDialog instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectDeviceInfo(SectionDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectBus(SectionDialog instance, RxBus bus) {
    instance.bus = bus;
  }
}
