/*
 * Fills the dependency fields of a BasketWebViewActivity in three layers. Twenty values are set
 * through ComponentContentActivity_MembersInjector, two through
 * BasicWebViewActivity_MembersInjector, and six through setters declared here. The constructor or
 * create captures twenty-eight javax.inject Providers without resolving them, and values are
 * produced only when injectMembers runs. Because BasicWebViewActivity_MembersInjector's setters
 * accept this activity, a BasketWebViewActivity is usable wherever a BasicWebViewActivity is
 * expected. The six local setters are public and static, matching the ones reused from the other
 * injectors.
 */
package de.dravirix.app.activities;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LoginService;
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
 * Like the basic injector, it keeps only providers, so a single instance can inject many
 * activities and each call draws new results from every provider.
 */
public final class BasketWebViewActivity_MembersInjector implements MembersInjector<BasketWebViewActivity> {
  /**
   * The first twenty-two fields repeat BasicWebViewActivity_MembersInjector's providers in the
   * same order. This class never calls that injector's injectMembers, so it must set those fields
   * itself through the static helpers.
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
   * As in the basic injector, this is a second NativeViewBuildService provider. It stays separate
   * from nativeViewBuildServiceProvider because it feeds BasicWebViewActivity_MembersInjector's
   * setter rather than the ComponentContentActivity_MembersInjector helper.
   */
  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider2;

  private final Provider<CookieService> cookieServiceProvider;

  /**
   * The last six providers serve only the fields that this class assigns itself.
   */
  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ImageService> imageServiceProvider;

  /**
   * Second OAuthService provider: oAuthServiceProvider feeds
   * ComponentContentActivity_MembersInjector's helper, while this one feeds injectOAuthService
   * below, which writes instance.oAuthService through the BasketWebViewActivity type.
   */
  private final Provider<OAuthService> oAuthServiceProvider2;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<BrainTreePaymentService> brainTreePaymentServiceProvider;

  /**
   * Stores all twenty-eight providers unchecked, so a null one fails only when injectMembers calls
   * get() on it. The NativeViewBuildService and OAuthService providers each come in a pair of the
   * same type. Misordering either pair still compiles and quietly sends each value to the other
   * setter.
   */
  public BasketWebViewActivity_MembersInjector(Provider<RxBus> busProvider,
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
      Provider<CookieService> cookieServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<ImageService> imageServiceProvider,
      Provider<OAuthService> oAuthServiceProvider2, Provider<LoginService> loginServiceProvider,
      Provider<BrainTreePaymentService> brainTreePaymentServiceProvider) {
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
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.oAuthServiceProvider2 = oAuthServiceProvider2;
    this.loginServiceProvider = loginServiceProvider;
    this.brainTreePaymentServiceProvider = brainTreePaymentServiceProvider;
  }

  /**
   * Forwards positionally to the constructor, so its parameter list must stay in step with the
   * constructor's, including where each Provider2 argument sits.
   */
  public static MembersInjector<BasketWebViewActivity> create(Provider<RxBus> busProvider,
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
      Provider<CookieService> cookieServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<ImageService> imageServiceProvider,
      Provider<OAuthService> oAuthServiceProvider2, Provider<LoginService> loginServiceProvider,
      Provider<BrainTreePaymentService> brainTreePaymentServiceProvider) {
    return new BasketWebViewActivity_MembersInjector(busProvider, deviceInfoProvider, componentFactoryProvider, intentBuilderProvider, sectionLoaderProvider, errorHandlerProvider, macroRegistryProvider, contextServiceProvider, l10NServiceProvider, registryServiceProvider, pushRegistrationServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider, overlayServiceProvider, trackingServiceProvider, animationHelperProvider, gpsServiceProvider, oAuthServiceProvider, queueITServiceProvider, passTicketServiceProvider, nativeViewBuildServiceProvider2, cookieServiceProvider, inAppNavigatorServiceProvider, dataLoaderProvider, imageServiceProvider, oAuthServiceProvider2, loginServiceProvider, brainTreePaymentServiceProvider);
  }

  /**
   * Assigns fields in a fixed order, with the ComponentContentActivity and BasicWebViewActivity
   * helpers first and this class's own setters last. A provider that throws leaves every earlier
   * field set and every later one unset. Each get() result is used once and not cached, so calling
   * this again on the same activity overwrites the fields with whatever the providers return next.
   */
  @Override
  public void injectMembers(BasketWebViewActivity instance) {
    // Fields handled by ComponentContentActivity_MembersInjector go through its static helpers,
    // exactly as in the basic injector.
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
    // These two fields reuse BasicWebViewActivity_MembersInjector's public static setters, and the
    // basket activity is passed where they expect a BasicWebViewActivity.
    BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider2.get());
    BasicWebViewActivity_MembersInjector.injectCookieService(instance, cookieServiceProvider.get());
    // From here on, the fields specific to the basket activity are written by the setters below.
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectImageService(instance, imageServiceProvider.get());
    // Uses oAuthServiceProvider2, not oAuthServiceProvider, which was already handed to
    // ComponentContentActivity_MembersInjector earlier in this method.
    injectOAuthService(instance, oAuthServiceProvider2.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectBrainTreePaymentService(instance, brainTreePaymentServiceProvider.get());
  }

  /**
   * Each setter below is a plain field assignment with no null check. A null instance throws
   * NullPointerException, and a null value simply stores null.
   */
  public static void injectInAppNavigatorService(BasketWebViewActivity instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }

  public static void injectDataLoader(BasketWebViewActivity instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectImageService(BasketWebViewActivity instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  /**
   * Writes instance.oAuthService through the BasketWebViewActivity type. It is a separate helper
   * from ComponentContentActivity_MembersInjector.injectOAuthService, which injectMembers calls
   * earlier with the first OAuthService provider.
   */
  public static void injectOAuthService(BasketWebViewActivity instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  public static void injectLoginService(BasketWebViewActivity instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }

  /**
   * Last setter called by injectMembers, so it runs only after every other provider has resolved
   * without throwing.
   */
  public static void injectBrainTreePaymentService(BasketWebViewActivity instance,
      BrainTreePaymentService brainTreePaymentService) {
    instance.brainTreePaymentService = brainTreePaymentService;
  }
}
