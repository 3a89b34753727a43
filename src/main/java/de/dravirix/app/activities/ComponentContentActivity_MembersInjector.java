/*
 * Copies service objects from twenty javax.inject providers into the matching fields of a
 * ComponentContentActivity. The constructor, or the static create factory that wraps it, stores
 * the providers; injectMembers later pulls one value from each and hands it to a static injectX
 * method that assigns a single field. No state is shared beyond the stored providers. The
 * activity's fields stay unset until injectMembers has run on that instance, so any activity code
 * that reads them, such as a layout choice based on deviceInfo, depends on injection having
 * happened first.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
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
 * Implements Dagger's MembersInjector contract through field injection. injectMembers receives an
 * instance that was built elsewhere and only fills in its fields; the injector never constructs
 * the activity itself.
 */
public final class ComponentContentActivity_MembersInjector implements MembersInjector<ComponentContentActivity> {
  /**
   * The providers are kept rather than their values, so nothing is fetched at construction time.
   * Each injectMembers call asks every provider again, and whether that yields a shared or a fresh
   * object depends on how the provider was bound.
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
   * Only stores the references in argument order. No provider is called or checked for null here,
   * so a null provider shows up later as a NullPointerException inside injectMembers. All twenty
   * parameters have distinct Provider types, so swapping two arguments fails to compile instead of
   * wiring the wrong service.
   */
  public ComponentContentActivity_MembersInjector(Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<ComponentFactory> componentFactoryProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MacroRegistry> macroRegistryProvider, Provider<ContextService> contextServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<OverlayService> overlayServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnimationHelper> animationHelperProvider, Provider<GpsService> gpsServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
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
  }

  /**
   * Static factory that returns the injector typed as MembersInjector, so callers never depend on
   * the concrete class; it passes its arguments straight through in the same order.
   */
  public static MembersInjector<ComponentContentActivity> create(
      Provider<RxBus> busProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MacroRegistry> macroRegistryProvider, Provider<ContextService> contextServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<OverlayService> overlayServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AnimationHelper> animationHelperProvider, Provider<GpsService> gpsServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    return new ComponentContentActivity_MembersInjector(busProvider, deviceInfoProvider, componentFactoryProvider, intentBuilderProvider, sectionLoaderProvider, errorHandlerProvider, macroRegistryProvider, contextServiceProvider, l10NServiceProvider, registryServiceProvider, pushRegistrationServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider, overlayServiceProvider, trackingServiceProvider, animationHelperProvider, gpsServiceProvider, oAuthServiceProvider, queueITServiceProvider, passTicketServiceProvider);
  }

  /**
   * Resolves and assigns the fields one after another, starting with bus and ending with
   * passTicketService. If a provider's get throws, the fields before it are already set and those
   * after it stay untouched, leaving the instance partly injected. A null value from a provider is
   * assigned as is, with no check.
   */
  @Override
  public void injectMembers(ComponentContentActivity instance) {
    injectBus(instance, busProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectOverlayService(instance, overlayServiceProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectAnimationHelper(instance, animationHelperProvider.get());
    injectGpsService(instance, gpsServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectQueueITService(instance, queueITServiceProvider.get());
    injectPassTicketService(instance, passTicketServiceProvider.get());
  }

  /**
   * Each injectX helper writes one field directly, which requires that field on
   * ComponentContentActivity to be non-private and visible from this package. Because they are
   * static, a single field can be set without building the whole injector or calling the other
   * providers.
   */
  public static void injectBus(ComponentContentActivity instance, RxBus bus) {
    instance.bus = bus;
  }

  /**
   * A subclass such as DialogNoToolbarActivity reads deviceInfo in getLayoutResourceId, so if this
   * is null that call throws.
   */
  public static void injectDeviceInfo(ComponentContentActivity instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectComponentFactory(ComponentContentActivity instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectIntentBuilder(ComponentContentActivity instance,
      IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectSectionLoader(ComponentContentActivity instance,
      SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  public static void injectErrorHandler(ComponentContentActivity instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMacroRegistry(ComponentContentActivity instance,
      MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  public static void injectContextService(ComponentContentActivity instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectL10NService(ComponentContentActivity instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectRegistryService(ComponentContentActivity instance,
      RegistryService registryService) {
    instance.registryService = registryService;
  }

  public static void injectPushRegistrationService(ComponentContentActivity instance,
      PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }

  public static void injectNativeViewBuildService(ComponentContentActivity instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  public static void injectStateService(ComponentContentActivity instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectOverlayService(ComponentContentActivity instance,
      OverlayService overlayService) {
    instance.overlayService = overlayService;
  }

  public static void injectTrackingService(ComponentContentActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectAnimationHelper(ComponentContentActivity instance,
      AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }

  public static void injectGpsService(ComponentContentActivity instance, GpsService gpsService) {
    instance.gpsService = gpsService;
  }

  public static void injectOAuthService(ComponentContentActivity instance,
      OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  public static void injectQueueITService(ComponentContentActivity instance,
      QueueITService queueITService) {
    instance.queueITService = queueITService;
  }

  /**
   * Called last by injectMembers. Adding an injected field needs a provider field, a parameter in
   * both the constructor and create, a line in injectMembers and a helper like this one, all in
   * matching order.
   */
  public static void injectPassTicketService(ComponentContentActivity instance,
      PassTicketService passTicketService) {
    instance.passTicketService = passTicketService;
  }
}
