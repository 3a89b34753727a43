/*
 * Dagger MembersInjector for Tooltip: injectMembers calls get on the single DeviceInfo provider
 * and writes the result into the package-private deviceInfo field, which Tooltip's full
 * constructor reads right after its injection call.
 */
package de.dravirix.app.tooltips;

import dagger.MembersInjector;

import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class Tooltip_MembersInjector implements MembersInjector<Tooltip> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public Tooltip_MembersInjector(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<Tooltip> create(Provider<DeviceInfo> deviceInfoProvider) {
    return new Tooltip_MembersInjector(deviceInfoProvider);
  }

  @Override
  public void injectMembers(Tooltip instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectDeviceInfo(Tooltip instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
