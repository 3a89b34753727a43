/*
 * Copies five dependencies, each taken from its own provider, into the package-visible fields of a
 * VoucherCategoryDialog. The static create method and the constructor only store the providers,
 * and nothing is resolved until injectMembers runs. That method calls get() on each provider once
 * per call, in a fixed order, and hands each value to a matching static setter. The setters can
 * also be called on their own to assign one field without a provider.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherCategoryDialog_MembersInjector implements MembersInjector<VoucherCategoryDialog> {
  // Providers are kept instead of values, so each injection receives whatever the provider returns
  // at that moment, which may be a fresh or a shared instance depending on its binding.
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public VoucherCategoryDialog_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<L10NService> l10NServiceProvider, Provider<ImageService> imageServiceProvider,
      Provider<RxBus> busProvider, Provider<TrackingService> trackingServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.busProvider = busProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  public static MembersInjector<VoucherCategoryDialog> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<L10NService> l10NServiceProvider,
      Provider<ImageService> imageServiceProvider, Provider<RxBus> busProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new VoucherCategoryDialog_MembersInjector(deviceInfoProvider, l10NServiceProvider, imageServiceProvider, busProvider, trackingServiceProvider);
  }

  // Fields are assigned in this order: device info, localization, images, bus, tracking. If a
  // provider throws, the remaining assignments are skipped and the earlier fields stay set.
  @Override
  public void injectMembers(VoucherCategoryDialog instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectImageService(instance, imageServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  // This setter and the others below write the field directly, which only compiles because this
  // class shares the dialog's package.
  public static void injectDeviceInfo(VoucherCategoryDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectL10NService(VoucherCategoryDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectImageService(VoucherCategoryDialog instance,
      ImageService imageService) {
    instance.imageService = imageService;
  }

  public static void injectBus(VoucherCategoryDialog instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectTrackingService(VoucherCategoryDialog instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
