/*
 * Dagger MembersInjector for the row view holder: injectMembers asks each provider once per
 * instance and assigns deviceInfo first, then bus, to the holder's package-visible fields. The
 * static inject methods let a caller set either field alone.
 */
package de.dravirix.app.components.sortablelist.holders;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class ContentWrapperHolder_SortableComponentViewHolder_MembersInjector
    implements MembersInjector<ContentWrapperHolder.SortableComponentViewHolder> {
  /**
   * get is called once for each injected holder.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<RxBus> busProvider;

  public ContentWrapperHolder_SortableComponentViewHolder_MembersInjector(
      Provider<DeviceInfo> deviceInfoProvider, Provider<RxBus> busProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ContentWrapperHolder.SortableComponentViewHolder> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<RxBus> busProvider) {
    return new ContentWrapperHolder_SortableComponentViewHolder_MembersInjector(
        deviceInfoProvider, busProvider);
  }

  @Override
  public void injectMembers(ContentWrapperHolder.SortableComponentViewHolder instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    // bus must be set before any row click, because onClick posts on it without a null check.
    injectBus(instance, busProvider.get());
  }

  public static void injectDeviceInfo(
      ContentWrapperHolder.SortableComponentViewHolder instance,
      DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectBus(
      ContentWrapperHolder.SortableComponentViewHolder instance, RxBus bus) {
    instance.bus = bus;
  }
}
