/*
 * Dagger MembersInjector for OverlayActivity. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the activity. The first twenty
 * providers fill members declared through ComponentContentActivity, using that class's static
 * injector methods. The last three fill OverlayActivity's own l10NService, trackingService and
 * deviceInfo fields through this class's static setters. L10NService, TrackingService and
 * DeviceInfo therefore each appear twice: once for the superclass member and once, with the
 * overlay prefix, for the field OverlayActivity declares itself.
 */
package de.dravirix.app.activities.overlay;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.activities.ComponentContentActivity_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

/**
 * The class is final and holds only immutable provider references. One instance can inject any
 * number of OverlayActivity objects, and each call to injectMembers asks every provider again.
 */
public final class OverlayActivity_MembersInjector implements MembersInjector<OverlayActivity> {
  /**
   * The providers from busProvider through passTicketServiceProvider serve the superclass members,
   * in the same order injectMembers uses them.
   */
  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<OverlayService> overlayServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<GpsService> gpsServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<PassTicketService> passTicketServiceProvider;

  /**
   * The providers with the overlay prefix serve OverlayActivity's own fields. They share their
   * types with l10NServiceProvider, trackingServiceProvider and deviceInfoProvider, which is why
   * they need separate names.
   */
  private final Provider<L10NService> overlayL10NServiceProvider;

  private final Provider<TrackingService> overlayTrackingServiceProvider;

  private final Provider<DeviceInfo> overlayDeviceInfoProvider;

  /**
   * The arguments are positional and several share a type: two L10NService, two TrackingService
   * and two DeviceInfo providers. Swapping two of the same type still compiles but fills the other
   * field. Every caller must keep exactly this order.
   */
  public OverlayActivity_MembersInjector(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<GpsService> gpsServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<L10NService> overlayL10NServiceProvider,
      Provider<TrackingService> overlayTrackingServiceProvider,
      Provider<DeviceInfo> overlayDeviceInfoProvider) {
    this.busProvider = busProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.overlayServiceProvider = overlayServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.gpsServiceProvider = gpsServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
    this.overlayL10NServiceProvider = overlayL10NServiceProvider;
    this.overlayTrackingServiceProvider = overlayTrackingServiceProvider;
    this.overlayDeviceInfoProvider = overlayDeviceInfoProvider;
  }

  /**
   * This static factory passes all twenty-three providers straight to the constructor in the same
   * order, so the ordering rule on the constructor applies here too.
   */
  public static MembersInjector<OverlayActivity> create(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<GpsService> gpsServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<L10NService> overlayL10NServiceProvider,
      Provider<TrackingService> overlayTrackingServiceProvider,
      Provider<DeviceInfo> overlayDeviceInfoProvider) {
    return new OverlayActivity_MembersInjector(busProvider, deviceInfoProvider,
        componentFactoryProvider, intentBuilderProvider, sectionLoaderProvider, errorHandlerProvider,
        macroRegistryProvider, contextServiceProvider, l10NServiceProvider, registryServiceProvider,
        pushRegistrationServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider,
        overlayServiceProvider, trackingServiceProvider, animationHelperProvider,
        gpsServiceProvider, oAuthServiceProvider, queueITServiceProvider, passTicketServiceProvider,
        overlayL10NServiceProvider, overlayTrackingServiceProvider, overlayDeviceInfoProvider);
  }

  /**
   * The superclass members are filled first and OverlayActivity's own fields last, and each
   * provider's get() is called once per injection. Whether two calls hand back the same object
   * depends on how each provider is scoped, so the superclass and overlay copies of a service need
   * not be the same instance.
   */
  @Override
  public void injectMembers(OverlayActivity instance) {
    ComponentContentActivity_MembersInjector.injectBus(instance, busProvider.get());
    ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    ComponentContentActivity_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
    ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
    ComponentContentActivity_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
    ComponentContentActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, macroRegistryProvider.get());
    ComponentContentActivity_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectRegistryService(instance, registryServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectOverlayService(instance, overlayServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, animationHelperProvider.get());
    ComponentContentActivity_MembersInjector.injectGpsService(instance, gpsServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
    ComponentContentActivity_MembersInjector.injectPassTicketService(instance, passTicketServiceProvider.get());
    // These three writes go to OverlayActivity's own package-private fields, which onCreate reads
    // directly.
    injectL10NService(instance, overlayL10NServiceProvider.get());
    injectTrackingService(instance, overlayTrackingServiceProvider.get());
    injectDeviceInfo(instance, overlayDeviceInfoProvider.get());
  }

  /**
   * This writes the package-private field directly, which works because this class is in
   * OverlayActivity's package. It does not check for null.
   */
  public static void injectL10NService(OverlayActivity instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  /**
   * Same as injectL10NService: a direct write with no null check, so a null from the provider
   * would show up only later, when the activity calls track.
   */
  public static void injectTrackingService(OverlayActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  /**
   * This fills the deviceInfo field that onCreate reads for isTablet and isLandscape. It is
   * separate from the superclass deviceInfo member filled earlier in injectMembers.
   */
  public static void injectDeviceInfo(OverlayActivity instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
