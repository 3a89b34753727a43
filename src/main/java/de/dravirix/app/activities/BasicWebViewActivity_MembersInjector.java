/*
 * Fills the dependency fields of a BasicWebViewActivity after the activity exists, following
 * Dagger's members-injection pattern. The constructor or the create factory only captures
 * twenty-two javax.inject Providers, and nothing is resolved at that point. Each injectMembers
 * call asks every provider for a value and writes it into the activity. It first goes through the
 * static helpers of ComponentContentActivity_MembersInjector and then through the two static
 * setters declared here. Those two setters are public, and the basket activity's injector calls
 * them for its own instances.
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
import de.dravirix.app.services.CookieService;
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
 * Holds only provider references, so one injector can serve any number of activities. Each
 * injectMembers call draws values from the providers again rather than reusing values from an
 * earlier call.
 */
public final class BasicWebViewActivity_MembersInjector implements MembersInjector<BasicWebViewActivity> {
  /**
   * The first twenty providers feed the fields set through
   * ComponentContentActivity_MembersInjector, and they are declared in the same order in which
   * injectMembers uses them.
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
   * A second provider of the same NativeViewBuildService type, and it is not interchangeable with
   * nativeViewBuildServiceProvider. injectMembers routes this one to this class's own setter,
   * which writes instance.nativeViewBuildService through the BasicWebViewActivity type.
   */
  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider2;

  private final Provider<CookieService> cookieServiceProvider;

  /**
   * Stores each provider without checking it, so a null provider is only noticed when
   * injectMembers calls get() on it and throws NullPointerException. Arguments are positional:
   * swapping the two Provider<NativeViewBuildService> parameters would still compile but would
   * send each provider to the other setter.
   */
  public BasicWebViewActivity_MembersInjector(Provider<RxBus> busProvider,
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
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider2,
      Provider<CookieService> cookieServiceProvider) {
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
    this.nativeViewBuildServiceProvider2 = nativeViewBuildServiceProvider2;
    this.cookieServiceProvider = cookieServiceProvider;
  }

  /**
   * Static factory that forwards its arguments in the same order to the constructor. Callers
   * receive the MembersInjector interface type rather than this class.
   */
  public static MembersInjector<BasicWebViewActivity> create(Provider<RxBus> busProvider,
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
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider2,
      Provider<CookieService> cookieServiceProvider) {
    return new BasicWebViewActivity_MembersInjector(busProvider, deviceInfoProvider, componentFactoryProvider, intentBuilderProvider, sectionLoaderProvider, errorHandlerProvider, macroRegistryProvider, contextServiceProvider, l10NServiceProvider, registryServiceProvider, pushRegistrationServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider, overlayServiceProvider, trackingServiceProvider, animationHelperProvider, gpsServiceProvider, oAuthServiceProvider, queueITServiceProvider, passTicketServiceProvider, nativeViewBuildServiceProvider2, cookieServiceProvider);
  }

  /**
   * Resolves the providers strictly one after another, with each get() followed at once by its
   * assignment. If a provider throws, the fields handled before it are already set and the rest
   * stay untouched. Whether get() hands out new objects or shared ones depends on how each binding
   * is scoped, not on this class.
   */
  @Override
  public void injectMembers(BasicWebViewActivity instance) {
    // The twenty dependencies listed first are written through the helpers of
    // ComponentContentActivity_MembersInjector, which accept this activity as their target.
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
    // The second NativeViewBuildService value is written after the one from the first provider,
    // through this class's own setter. The two providers therefore fill two separate assignments
    // in a fixed order.
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider2.get());
    injectCookieService(instance, cookieServiceProvider.get());
  }

  /**
   * Can be called without an injector instance, and BasketWebViewActivity_MembersInjector calls it
   * to fill the same field on basket activities. It assigns directly with no null check, so a null
   * value simply stores null.
   */
  public static void injectNativeViewBuildService(BasicWebViewActivity instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  /**
   * Same direct assignment for the cookie service, also reused by the basket activity's injector.
   * A null instance throws NullPointerException at the assignment.
   */
  public static void injectCookieService(BasicWebViewActivity instance,
      CookieService cookieService) {
    instance.cookieService = cookieService;
  }
}
