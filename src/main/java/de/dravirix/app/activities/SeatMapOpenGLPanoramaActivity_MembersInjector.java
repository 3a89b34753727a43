/*
 * Members injector for SeatMapOpenGLPanoramaActivity: it holds one Provider per @Inject field, and
 * injectMembers asks each provider for a value and assigns it to the matching field. The static
 * inject methods write the activity's package-private fields directly, which Java allows only from
 * a class in the same package.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

public final class SeatMapOpenGLPanoramaActivity_MembersInjector implements MembersInjector<SeatMapOpenGLPanoramaActivity> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  /**
   * Providers are stored as given; no value is fetched until injectMembers runs.
   */
  public SeatMapOpenGLPanoramaActivity_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<IntentBuilder> intentBuilderProvider, Provider<L10NService> l10NServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<SeatMapOpenGLPanoramaActivity> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<IntentBuilder> intentBuilderProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    return new SeatMapOpenGLPanoramaActivity_MembersInjector(deviceInfoProvider, intentBuilderProvider, l10NServiceProvider, networkUtilsProvider, trackingServiceProvider, languageUtilsProvider);
  }

  @Override
  public void injectMembers(SeatMapOpenGLPanoramaActivity instance) {
    // Each call pulls a value from its provider at injection time, so whether instances are shared
    // depends on each provider's scope.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  /**
   * The static setters assign without checks, so a null from a provider lands in the field as is.
   */
  public static void injectDeviceInfo(SeatMapOpenGLPanoramaActivity instance,
      DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectIntentBuilder(SeatMapOpenGLPanoramaActivity instance,
      IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectL10NService(SeatMapOpenGLPanoramaActivity instance,
      L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectNetworkUtils(SeatMapOpenGLPanoramaActivity instance,
      NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectTrackingService(SeatMapOpenGLPanoramaActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectLanguageUtils(SeatMapOpenGLPanoramaActivity instance,
      LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
