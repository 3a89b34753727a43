/*
 * Fills the dependency fields of an already constructed ComponentContentViewModel, following the
 * Dagger MembersInjector contract. The constructor, or the static create factory, stores one
 * Provider per dependency, 33 in all. injectMembers then asks each provider for a value and hands
 * it to the matching static setter, which writes it straight into the view model's field. Whether
 * a get() call yields a shared object or a new one is decided by the provider, not here. The
 * static setters can also be called on their own to set a single field without running the whole
 * sequence.
 */
package de.dravirix.app.activities.viewmodel;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

/**
 * The class is final and, after construction, only reads its providers. One instance can therefore
 * inject any number of view models, and each injectMembers call asks every provider again rather
 * than reusing values from an earlier call.
 */
public final class ComponentContentViewModel_MembersInjector implements MembersInjector<ComponentContentViewModel> {
  /**
   * Every provider field is final and assigned exactly once in the constructor. Each one is read
   * only in injectMembers, which calls get() on it once per injection.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  private final Provider<MediaLibService> mediaLibServiceProvider;

  private final Provider<GpsService> gpsServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<OverlayService> overlayServiceProvider;

  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<DravirixPassService> passServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<StartupLoader> startupLoaderProvider;

  private final Provider<HttpParametersUtil> httpParametersUtilProvider;

  private final Provider<SpotifyService> spotifyServiceProvider;

  private final Provider<SynchronizeService> synchronizeServiceProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<PassTicketService> passTicketServiceProvider;

  private final Provider<GoogleWalletService> googleWalletServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  /**
   * Takes the providers positionally, in the same order as the fields. Every parameter has a
   * different Provider type argument, so passing two of them in swapped positions fails to compile
   * instead of crossing dependencies. No argument is checked for null: a null provider is stored
   * as is and only shows up as a NullPointerException when injectMembers calls get() on it.
   */
  public ComponentContentViewModel_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<StateService> stateServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<MediaLibService> mediaLibServiceProvider, Provider<GpsService> gpsServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<DravirixPassService> passServiceProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SpotifyService> spotifyServiceProvider,
      Provider<SynchronizeService> synchronizeServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    // Adding a dependency means changing five places together: a field, this constructor, create,
    // injectMembers and a new static setter. If the injectMembers line is left out, the code still
    // compiles, but the view model's field keeps whatever value it already held.
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.mediaLibServiceProvider = mediaLibServiceProvider;
    this.gpsServiceProvider = gpsServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.overlayServiceProvider = overlayServiceProvider;
    this.mediaPlayerServiceProvider = mediaPlayerServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.passServiceProvider = passServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.startupLoaderProvider = startupLoaderProvider;
    this.httpParametersUtilProvider = httpParametersUtilProvider;
    this.spotifyServiceProvider = spotifyServiceProvider;
    this.synchronizeServiceProvider = synchronizeServiceProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
    this.googleWalletServiceProvider = googleWalletServiceProvider;
    // The constructor calls no get(), so building the injector creates or touches none of the
    // dependencies; they are first requested when injectMembers runs.
    this.databaseServiceProvider = databaseServiceProvider;
  }

  /**
   * Static factory that returns the interface type, so callers depend only on MembersInjector. It
   * forwards its 33 arguments unchanged and in the same order to the constructor, with no caching
   * or validation.
   */
  public static MembersInjector<ComponentContentViewModel> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<IntentBuilder> intentBuilderProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<StateService> stateServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<MediaLibService> mediaLibServiceProvider, Provider<GpsService> gpsServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<OverlayService> overlayServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<DravirixPassService> passServiceProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SpotifyService> spotifyServiceProvider,
      Provider<SynchronizeService> synchronizeServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new ComponentContentViewModel_MembersInjector(appContextProvider, busProvider, deviceInfoProvider, intentBuilderProvider, sectionLoaderProvider, dataLoaderProvider, trackingServiceProvider, macroRegistryProvider, styleRegistryProvider, stateServiceProvider, pushRegistrationServiceProvider, l10NServiceProvider, networkUtilsProvider, inAppNavigatorServiceProvider, mediaLibServiceProvider, gpsServiceProvider, contextServiceProvider, registryServiceProvider, overlayServiceProvider, mediaPlayerServiceProvider, languageUtilsProvider, consentServiceProvider, oAuthServiceProvider, passServiceProvider, queueITServiceProvider, startupLoaderProvider, httpParametersUtilProvider, spotifyServiceProvider, synchronizeServiceProvider, sharedPreferencesServiceProvider, passTicketServiceProvider, googleWalletServiceProvider, databaseServiceProvider);
  }

  /**
   * The override makes this the MembersInjector entry point, so code holding only a
   * MembersInjector<ComponentContentViewModel> can fill a view model without knowing this class.
   */
  @Override
  public void injectMembers(ComponentContentViewModel instance) {
    // Each line first evaluates provider.get() and then calls the setter, in field declaration
    // order. If a provider throws, the fields set by earlier lines keep their new values and later
    // fields keep their old ones, so a failure leaves the view model partly injected. A null
    // instance is only detected after appContextProvider.get() has already run, when the first
    // setter dereferences it.
    injectAppContext(instance, appContextProvider.get());
    // Calling injectMembers again on the same instance repeats every get() and overwrites all 33
    // fields. Any value set earlier by hand through one of the static setters is replaced.
    injectBus(instance, busProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    injectMediaLibService(instance, mediaLibServiceProvider.get());
    injectGpsService(instance, gpsServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectOverlayService(instance, overlayServiceProvider.get());
    injectMediaPlayerService(instance, mediaPlayerServiceProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    injectConsentService(instance, consentServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectPassService(instance, passServiceProvider.get());
    injectQueueITService(instance, queueITServiceProvider.get());
    injectStartupLoader(instance, startupLoaderProvider.get());
    injectHttpParametersUtil(instance, httpParametersUtilProvider.get());
    injectSpotifyService(instance, spotifyServiceProvider.get());
    injectSynchronizeService(instance, synchronizeServiceProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectPassTicketService(instance, passTicketServiceProvider.get());
    injectGoogleWalletService(instance, googleWalletServiceProvider.get());
    // databaseService is written last, and this method sets no flag or callback once the sequence
    // ends. Code that needs every field filled must therefore run only after injectMembers has
    // returned.
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  /**
   * Like every setter below, this is a public static method that assigns its argument to one
   * field, with no null check, copy or conversion. Passing null clears the field, and a later call
   * replaces the earlier value.
   */
  public static void injectAppContext(ComponentContentViewModel instance, Context appContext) {
    // Writing the field directly requires ComponentContentViewModel.appContext to be visible from
    // this package. Making it private would stop this line from compiling, and the same holds for
    // every field assigned below. The Context is stored exactly as the provider returned it.
    instance.appContext = appContext;
  }

  public static void injectBus(ComponentContentViewModel instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectDeviceInfo(ComponentContentViewModel instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectIntentBuilder(ComponentContentViewModel instance,
      IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectSectionLoader(ComponentContentViewModel instance,
      SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  public static void injectDataLoader(ComponentContentViewModel instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectTrackingService(ComponentContentViewModel instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectMacroRegistry(ComponentContentViewModel instance,
      MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  public static void injectStyleRegistry(ComponentContentViewModel instance,
      StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  /**
   * The setters are independent of each other: none reads another field of the instance or of the
   * injector. Calling a subset of them, in any order, gives the same end state as the matching
   * steps of injectMembers.
   */
  public static void injectStateService(ComponentContentViewModel instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectPushRegistrationService(ComponentContentViewModel instance,
      PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }

  public static void injectL10NService(ComponentContentViewModel instance,
      L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectNetworkUtils(ComponentContentViewModel instance,
      NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectInAppNavigatorService(ComponentContentViewModel instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }

  public static void injectMediaLibService(ComponentContentViewModel instance,
      MediaLibService mediaLibService) {
    instance.mediaLibService = mediaLibService;
  }

  /**
   * Only the reference is stored. The setter calls no method on the GpsService it receives, so
   * assigning it starts nothing on that service by itself.
   */
  public static void injectGpsService(ComponentContentViewModel instance, GpsService gpsService) {
    instance.gpsService = gpsService;
  }

  public static void injectContextService(ComponentContentViewModel instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectRegistryService(ComponentContentViewModel instance,
      RegistryService registryService) {
    instance.registryService = registryService;
  }

  public static void injectOverlayService(ComponentContentViewModel instance,
      OverlayService overlayService) {
    instance.overlayService = overlayService;
  }

  public static void injectMediaPlayerService(ComponentContentViewModel instance,
      MediaPlayerService mediaPlayerService) {
    instance.mediaPlayerService = mediaPlayerService;
  }

  public static void injectLanguageUtils(ComponentContentViewModel instance,
      LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  public static void injectConsentService(ComponentContentViewModel instance,
      ConsentService consentService) {
    instance.consentService = consentService;
  }

  public static void injectOAuthService(ComponentContentViewModel instance,
      OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  /**
   * The field is named passService but holds an DravirixPassService. It is separate from
   * passTicketService, which gets its own provider and setter.
   */
  public static void injectPassService(ComponentContentViewModel instance,
      DravirixPassService passService) {
    instance.passService = passService;
  }

  public static void injectQueueITService(ComponentContentViewModel instance,
      QueueITService queueITService) {
    instance.queueITService = queueITService;
  }

  public static void injectStartupLoader(ComponentContentViewModel instance,
      StartupLoader startupLoader) {
    instance.startupLoader = startupLoader;
  }

  public static void injectHttpParametersUtil(ComponentContentViewModel instance,
      HttpParametersUtil httpParametersUtil) {
    instance.httpParametersUtil = httpParametersUtil;
  }

  public static void injectSpotifyService(ComponentContentViewModel instance,
      SpotifyService spotifyService) {
    instance.spotifyService = spotifyService;
  }

  public static void injectSynchronizeService(ComponentContentViewModel instance,
      SynchronizeService synchronizeService) {
    instance.synchronizeService = synchronizeService;
  }

  public static void injectSharedPreferencesService(ComponentContentViewModel instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectPassTicketService(ComponentContentViewModel instance,
      PassTicketService passTicketService) {
    instance.passTicketService = passTicketService;
  }

  public static void injectGoogleWalletService(ComponentContentViewModel instance,
      GoogleWalletService googleWalletService) {
    instance.googleWalletService = googleWalletService;
  }

  public static void injectDatabaseService(ComponentContentViewModel instance,
      DatabaseService databaseService) {
    // This is the final assignment of the injectMembers sequence. Whatever databaseServiceProvider
    // returned is stored unchanged, including null, because nothing between the provider and the
    // field checks the value.
    instance.databaseService = databaseService;
  }
}
