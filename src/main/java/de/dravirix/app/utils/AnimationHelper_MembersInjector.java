/*
 * Dagger members injector for AnimationHelper. Each injectMembers call asks the DeviceInfo
 * provider for a value and passes it to injectDeviceInfo. That method assigns the package-visible
 * deviceInfo field, which AnimationHelper's style lookups read.
 */
package de.dravirix.app.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnimationHelper_MembersInjector implements MembersInjector<AnimationHelper> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public AnimationHelper_MembersInjector(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<AnimationHelper> create(Provider<DeviceInfo> deviceInfoProvider) {
    return new AnimationHelper_MembersInjector(deviceInfoProvider);
  }

  @Override
  public void injectMembers(AnimationHelper instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectDeviceInfo(AnimationHelper instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
