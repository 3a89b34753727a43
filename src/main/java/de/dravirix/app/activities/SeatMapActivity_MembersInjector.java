/*
 * Fills every injectable field of a SeatMapActivity from 27 javax.inject providers, as Dagger's
 * MembersInjector interface expects. The providers are handed in once, through create or the
 * constructor, and kept. Each call to injectMembers then asks every provider for a value with get
 * and passes it to a static setter. The first twenty values go through the setters of
 * ComponentContentActivity_MembersInjector, which cover the inherited fields. The last seven go
 * through this class's own setters, which write SeatMapActivity's fields directly. Nothing is
 * cached between calls, so whether get returns a fresh or a shared object is up to each provider's
 * binding.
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
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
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
import de.dravirix.app.utils.LanguageUtils;

import javax.inject.Provider;

/**
 * All 27 provider fields are final and set only in the constructor, so one injector can be reused
 * for any number of activity instances without its state changing.
 */
public final class SeatMapActivity_MembersInjector implements MembersInjector<SeatMapActivity> {
  /**
   * Each field holds a Provider rather than a value, so nothing is obtained until injectMembers
   * calls get, and every later call obtains the value again.
   */
  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<ContextService> contextServiceProvider;

  /**
   * First of two L10NService providers; this one feeds the base-class setter in injectMembers.
   */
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

  private final Provider<SeatInfoService> seatInfoServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  /**
   * A second, separate provider of the same L10NService type, used only for SeatMapActivity's own
   * l10NService setter; nothing here requires the two to supply the same object.
   */
  private final Provider<L10NService> l10NServiceProvider2;

  private final Provider<HintService> hintServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider fails only later, with a
   * NullPointerException when injectMembers calls get on it.
   */
  public SeatMapActivity_MembersInjector(Provider<RxBus> busProvider,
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
      Provider<SeatInfoService> seatInfoServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<L10NService> l10NServiceProvider2,
      Provider<HintService> hintServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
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
    this.seatInfoServiceProvider = seatInfoServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.l10NServiceProvider2 = l10NServiceProvider2;
    this.hintServiceProvider = hintServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
  }

  /**
   * Forwards to the constructor unchanged. Most parameters differ in type, so a swap would not
   * compile, but the two L10NService providers share a type: exchanging them compiles and silently
   * routes each value to the other setter.
   */
  public static MembersInjector<SeatMapActivity> create(Provider<RxBus> busProvider,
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
      Provider<SeatInfoService> seatInfoServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<L10NService> l10NServiceProvider2,
      Provider<HintService> hintServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    // Arguments are passed in exactly the constructor's parameter order, one for one.
    return new SeatMapActivity_MembersInjector(busProvider, deviceInfoProvider, componentFactoryProvider, intentBuilderProvider, sectionLoaderProvider, errorHandlerProvider, macroRegistryProvider, contextServiceProvider, l10NServiceProvider, registryServiceProvider, pushRegistrationServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider, overlayServiceProvider, trackingServiceProvider, animationHelperProvider, gpsServiceProvider, oAuthServiceProvider, queueITServiceProvider, passTicketServiceProvider, seatInfoServiceProvider, cookieServiceProvider, dataLoaderProvider, inAppNavigatorServiceProvider, l10NServiceProvider2, hintServiceProvider, languageUtilsProvider);
  }

  @Override
  public void injectMembers(SeatMapActivity instance) {
    // The next twenty calls use the base activity injector's static setters for the fields
    // SeatMapActivity inherits; this class does not write those fields itself.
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
    // From here on, values go to fields declared on SeatMapActivity, through the static setters
    // below.
    injectSeatInfoService(instance, seatInfoServiceProvider.get());
    injectCookieService(instance, cookieServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    // Takes l10NServiceProvider2, not the provider given to the base-class setter above. Both
    // assignments run. If instance.l10NService resolves to the same field the base setter writes,
    // this later one is the value that remains.
    injectL10NService(instance, l10NServiceProvider2.get());
    injectHintService(instance, hintServiceProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  /**
   * Writes the field directly, so seatInfoService must be visible from this package. Being static,
   * the setter can be called without an injector instance, in the same way that injectMembers
   * calls the base-class setters.
   */
  public static void injectSeatInfoService(SeatMapActivity instance,
      SeatInfoService seatInfoService) {
    instance.seatInfoService = seatInfoService;
  }

  /**
   * Same direct-write pattern: whatever the caller passes, null included, is stored unchecked.
   */
  public static void injectCookieService(SeatMapActivity instance,
      CookieService cookieService) {
    instance.cookieService = cookieService;
  }

  public static void injectDataLoader(SeatMapActivity instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectInAppNavigatorService(SeatMapActivity instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }

  /**
   * Sets the field reached as instance.l10NService through the SeatMapActivity type. When called
   * from injectMembers, it receives the value from l10NServiceProvider2.
   */
  public static void injectL10NService(SeatMapActivity instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectHintService(SeatMapActivity instance, HintService hintService) {
    instance.hintService = hintService;
  }

  /**
   * Last assignment in injectMembers. Each injected SeatMapActivity field here follows the same
   * pattern: a provider field, a matching parameter in both the constructor and create, a setter,
   * and a call in injectMembers.
   */
  public static void injectLanguageUtils(SeatMapActivity instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
