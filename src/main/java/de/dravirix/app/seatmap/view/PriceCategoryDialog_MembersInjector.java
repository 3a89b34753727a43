/*
 * Sets the four @Inject fields of PriceCategoryDialog from Dagger providers. It writes the fields
 * directly, which works because they are package-visible and this class is in the same package.
 * The component calls injectMembers when the dialog's constructor asks the injector to inject it,
 * so all four services are set before init runs.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class PriceCategoryDialog_MembersInjector implements MembersInjector<PriceCategoryDialog> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  public PriceCategoryDialog_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
  }

  public static MembersInjector<PriceCategoryDialog> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider) {
    return new PriceCategoryDialog_MembersInjector(deviceInfoProvider, trackingServiceProvider, l10NServiceProvider, stateServiceProvider);
  }

  @Override
  public void injectMembers(PriceCategoryDialog instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
  }

  /**
   * Each static method sets one field, so a single dependency can be injected without the others.
   */
  public static void injectDeviceInfo(PriceCategoryDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectTrackingService(PriceCategoryDialog instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectL10NService(PriceCategoryDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectStateService(PriceCategoryDialog instance, StateService stateService) {
    instance.stateService = stateService;
  }
}
