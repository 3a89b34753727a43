/*
 * Dagger members injector for Styles: injectMembers takes a DeviceInfo from the provider and
 * writes it straight into the package-visible deviceInfo field.
 */
package de.dravirix.app.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Styles_MembersInjector implements MembersInjector<Styles> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public Styles_MembersInjector(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<Styles> create(Provider<DeviceInfo> deviceInfoProvider) {
    return new Styles_MembersInjector(deviceInfoProvider);
  }

  @Override
  public void injectMembers(Styles instance) {
    // The provider is asked on each call, so each instance gets whatever it yields at that moment.
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectDeviceInfo(Styles instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
