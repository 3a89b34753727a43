/*
 * Sets the bus, device info, localisation and tracking fields of a SeatMapToolbarView from Dagger
 * providers. The constructor or create keeps one provider per field. injectMembers asks each
 * provider for a value once per call and passes it to the matching static inject method, which
 * writes the field directly, so those fields must be visible within this package. The static
 * methods can also be called alone to set a single field.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class SeatMapToolbarView_MembersInjector implements MembersInjector<SeatMapToolbarView> {
  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public SeatMapToolbarView_MembersInjector(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<L10NService> l10NServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.busProvider = busProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  public static MembersInjector<SeatMapToolbarView> create(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<L10NService> l10NServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new SeatMapToolbarView_MembersInjector(busProvider, deviceInfoProvider,
        l10NServiceProvider, trackingServiceProvider);
  }

  @Override
  public void injectMembers(SeatMapToolbarView instance) {
    // Values are fetched and written in this order on every call, so injecting the same view twice
    // replaces all four fields with whatever the providers return then.
    injectBus(instance, busProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectBus(SeatMapToolbarView instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectDeviceInfo(SeatMapToolbarView instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectL10NService(SeatMapToolbarView instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectTrackingService(SeatMapToolbarView instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
