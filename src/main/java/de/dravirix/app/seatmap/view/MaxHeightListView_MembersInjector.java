/*
 * Sets the @Inject deviceInfo field of MaxHeightListView from a Dagger provider. injectMembers
 * fetches one instance per call, and the static injectDeviceInfo sets the field directly.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class MaxHeightListView_MembersInjector implements MembersInjector<MaxHeightListView> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public MaxHeightListView_MembersInjector(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<MaxHeightListView> create(Provider<DeviceInfo> deviceInfoProvider) {
    return new MaxHeightListView_MembersInjector(deviceInfoProvider);
  }

  @Override
  public void injectMembers(MaxHeightListView instance) {
    // Each call calls get() on the provider again.
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectDeviceInfo(MaxHeightListView instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
