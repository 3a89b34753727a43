/*
 * Dagger members injector for TanValidateActivity. It keeps one Provider per injected field, and
 * injectMembers asks each provider for a value and writes it into the activity. The first twenty
 * values go through the static setters of ComponentContentActivity_MembersInjector into the
 * inherited fields. The last two go through this class's own static setters into the
 * contextService and deviceInfo fields declared in TanValidateActivity. create and the constructor
 * only store providers, so no binding is resolved before injectMembers runs.
 */
package de.dravirix.app.activities.tanvalidate;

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

public final class TanValidateActivity_MembersInjector implements MembersInjector<TanValidateActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call resolves its bindings anew
   * and the binding's scope decides whether instances are shared.
   */
  private final Provider<RxBus> busProvider;

  /**
   * The DeviceInfo provider for the inherited field; deviceInfoProvider2 serves the field declared
   * in TanValidateActivity.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  /**
   * The ContextService provider for the inherited field; contextServiceProvider2 serves the field
   * declared in TanValidateActivity.
   */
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
   * Feeds TanValidateActivity's own contextService field; whether it yields the same instance as
   * contextServiceProvider depends on the binding's scope.
   */
  private final Provider<ContextService> contextServiceProvider2;

  /**
   * Feeds TanValidateActivity's own deviceInfo field, separately from deviceInfoProvider.
   */
  private final Provider<DeviceInfo> deviceInfoProvider2;

  /**
   * Stores the providers in parameter order. The order must match create and injectMembers:
   * ContextService and DeviceInfo each appear twice, so swapping a pair still compiles but fills
   * the wrong field.
   */
  public TanValidateActivity_MembersInjector(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<ComponentFactory> componentFactoryProvider,
      Provider<IntentBuilder> intentBuilderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MacroRegistry> macroRegistryProvider,
      Provider<ContextService> contextServiceProvider, Provider<L10NService> l10NServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<OverlayService> overlayServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnimationHelper> animationHelperProvider, Provider<GpsService> gpsServiceProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<QueueITService> queueITServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<ContextService> contextServiceProvider2, Provider<DeviceInfo> deviceInfoProvider2) {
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
    this.contextServiceProvider2 = contextServiceProvider2;
    this.deviceInfoProvider2 = deviceInfoProvider2;
  }

  /**
   * Static factory that forwards all twenty-two providers to the constructor in the same order.
   */
  public static MembersInjector<TanValidateActivity> create(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<ComponentFactory> componentFactoryProvider,
      Provider<IntentBuilder> intentBuilderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MacroRegistry> macroRegistryProvider,
      Provider<ContextService> contextServiceProvider, Provider<L10NService> l10NServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<OverlayService> overlayServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnimationHelper> animationHelperProvider, Provider<GpsService> gpsServiceProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<QueueITService> queueITServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<ContextService> contextServiceProvider2, Provider<DeviceInfo> deviceInfoProvider2) {
    return new TanValidateActivity_MembersInjector(busProvider, deviceInfoProvider,
        componentFactoryProvider, intentBuilderProvider, sectionLoaderProvider,
        errorHandlerProvider, macroRegistryProvider, contextServiceProvider, l10NServiceProvider,
        registryServiceProvider, pushRegistrationServiceProvider, nativeViewBuildServiceProvider,
        stateServiceProvider, overlayServiceProvider, trackingServiceProvider,
        animationHelperProvider, gpsServiceProvider, oAuthServiceProvider, queueITServiceProvider,
        passTicketServiceProvider, contextServiceProvider2, deviceInfoProvider2);
  }

  /**
   * Each get call resolves its binding at that moment, in this sequence: all inherited fields
   * first, then the two fields of the activity itself.
   */
  @Override
  public void injectMembers(TanValidateActivity instance) {
    // Each call writes one inherited field through the base class's injector, so the base class
    // needs no knowledge of this subclass.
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
    // These two fill the contextService and deviceInfo fields declared in TanValidateActivity,
    // from the second pair of providers.
    injectContextService(instance, contextServiceProvider2.get());
    injectDeviceInfo(instance, deviceInfoProvider2.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares
   * TanValidateActivity's package; making the field private would stop this from compiling.
   */
  public static void injectContextService(TanValidateActivity instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * Same rule as injectContextService: deviceInfo must stay reachable from this package.
   */
  public static void injectDeviceInfo(TanValidateActivity instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
