/*
 * Dagger member injector for ComponentViewHolder. injectMembers takes a DeviceInfo and an RxBus
 * from their providers and writes them into the holder's package-visible fields, which is why
 * those fields are not private.
 */
package de.dravirix.app.components.listcomponent;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class ComponentViewHolder_MembersInjector implements MembersInjector<ComponentViewHolder> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<RxBus> busProvider;

  public ComponentViewHolder_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ComponentViewHolder> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<RxBus> busProvider) {
    return new ComponentViewHolder_MembersInjector(deviceInfoProvider, busProvider);
  }

  @Override
  public void injectMembers(ComponentViewHolder instance) {
    // The providers are asked again on every call; whether that returns a shared instance depends
    // on how they are scoped.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Static, so a ready value can be set without a provider.
   */
  public static void injectDeviceInfo(ComponentViewHolder instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectBus(ComponentViewHolder instance, RxBus bus) {
    instance.bus = bus;
  }
}
