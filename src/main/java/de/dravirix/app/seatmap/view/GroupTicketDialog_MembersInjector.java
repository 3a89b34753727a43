/*
 * Fills the three @Inject fields of GroupTicketDialog from Dagger providers. injectMembers calls
 * get() once on each provider, in the order device info, tracking, localisation, and assigns each
 * result straight to its package-visible field. Each static inject method sets one field and can
 * be called on its own. create builds the same injector as the constructor.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class GroupTicketDialog_MembersInjector implements MembersInjector<GroupTicketDialog> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  public GroupTicketDialog_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<GroupTicketDialog> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider) {
    return new GroupTicketDialog_MembersInjector(deviceInfoProvider, trackingServiceProvider, l10NServiceProvider);
  }

  @Override
  public void injectMembers(GroupTicketDialog instance) {
    // Each injectMembers call fetches again from every provider; the binding behind the provider
    // decides whether that gives a new or a shared instance.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectDeviceInfo(GroupTicketDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectTrackingService(GroupTicketDialog instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectL10NService(GroupTicketDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
