/*
 * Fills the dependency fields of an existing AppFrameViewModel from a fixed set of javax.inject
 * Provider objects, one per dependency, which are captured when the injector is built. The static
 * create factory forwards its arguments to the constructor, and the constructor stores each
 * Provider in a matching final field. Each injectMembers call asks every Provider for a value and
 * hands it to the view model. Thirty-three values go in through static helpers on
 * ComponentContentViewModel_MembersInjector. The last ContextService value is written directly to
 * the view model's contextService field by this class's own static helper.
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
 * Implements Dagger's MembersInjector, so it sets fields on an object that already exists rather
 * than building one. The same injector can be applied to many AppFrameViewModel instances, and it
 * pulls new values from its Providers on every call.
 */
public final class AppFrameViewModel_MembersInjector implements MembersInjector<AppFrameViewModel> {
  /**
   * Each Provider field is final and set only in the constructor. Whether get() returns a shared
   * or a new object on each call depends on how that Provider was bound, not on this class.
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

  /**
   * The name passServiceProvider is kept as it stands even though its type is DravirixPassService.
   * It feeds injectPassService in injectMembers.
   */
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
   * This second ContextService Provider sits beside contextServiceProvider, which has the same
   * type. It is used only in the final step of injectMembers, and its value goes into
   * instance.contextService through this class's own injectContextService.
   */
  private final Provider<ContextService> contextServiceProvider2;

  /**
   * Takes all 34 Providers by position. Two of the parameters have the type
   * Provider<ContextService>, so swapping contextServiceProvider and contextServiceProvider2 at a
   * call site still compiles but sends each value to the other injection step.
   */
  public AppFrameViewModel_MembersInjector(Provider<Context> appContextProvider,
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
      Provider<QueueITService> queueITServiceProvider,
      Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SpotifyService> spotifyServiceProvider,
      Provider<SynchronizeService> synchronizeServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ContextService> contextServiceProvider2) {
    // Stores each Provider as given, with no null check. A null Provider only fails later, with a
    // NullPointerException when injectMembers calls get() on it.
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
    this.databaseServiceProvider = databaseServiceProvider;
    this.contextServiceProvider2 = contextServiceProvider2;
  }

  /**
   * A static factory with the same 34 parameters in the same order as the constructor. It returns
   * the result typed as MembersInjector, so callers depend only on the interface. Any new
   * dependency has to be added to the field list, the constructor, this method, the argument list
   * below and injectMembers, all in the same position.
   */
  public static MembersInjector<AppFrameViewModel> create(Provider<Context> appContextProvider,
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
      Provider<QueueITService> queueITServiceProvider,
      Provider<StartupLoader> startupLoaderProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<SpotifyService> spotifyServiceProvider,
      Provider<SynchronizeService> synchronizeServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<GoogleWalletService> googleWalletServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ContextService> contextServiceProvider2) {
    // Passes every argument straight through in declaration order. The two ContextService
    // Providers stay in their places, 17th and 34th.
    return new AppFrameViewModel_MembersInjector(appContextProvider, busProvider, deviceInfoProvider, intentBuilderProvider, sectionLoaderProvider, dataLoaderProvider, trackingServiceProvider, macroRegistryProvider, styleRegistryProvider, stateServiceProvider, pushRegistrationServiceProvider, l10NServiceProvider, networkUtilsProvider, inAppNavigatorServiceProvider, mediaLibServiceProvider, gpsServiceProvider, contextServiceProvider, registryServiceProvider, overlayServiceProvider, mediaPlayerServiceProvider, languageUtilsProvider, consentServiceProvider, oAuthServiceProvider, passServiceProvider, queueITServiceProvider, startupLoaderProvider, httpParametersUtilProvider, spotifyServiceProvider, synchronizeServiceProvider, sharedPreferencesServiceProvider, passTicketServiceProvider, googleWalletServiceProvider, databaseServiceProvider, contextServiceProvider2);
  }

  /**
   * Calls each Provider's get() once per invocation and in a fixed order, so a Provider with side
   * effects runs them in that order every time. If any get() or helper throws, the fields set
   * before it keep their new values and the later ones are left as they were.
   */
  @Override
  public void injectMembers(AppFrameViewModel instance) {
    // The first 33 steps delegate to static helpers on ComponentContentViewModel_MembersInjector,
    // passing the same instance each time. The field writes themselves happen in those helpers.
    ComponentContentViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    ComponentContentViewModel_MembersInjector.injectBus(instance, busProvider.get());
    ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, intentBuilderProvider.get());
    ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, sectionLoaderProvider.get());
    ComponentContentViewModel_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
    ComponentContentViewModel_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, macroRegistryProvider.get());
    ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, styleRegistryProvider.get());
    ComponentContentViewModel_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectMediaLibService(instance, mediaLibServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectGpsService(instance, gpsServiceProvider.get());
    // This step takes its value from the first ContextService Provider. It is separate from the
    // final step, which uses contextServiceProvider2.
    ComponentContentViewModel_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectRegistryService(instance, registryServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectOverlayService(instance, overlayServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, mediaPlayerServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    ComponentContentViewModel_MembersInjector.injectConsentService(instance, consentServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    // The value from passServiceProvider goes in through injectPassService, whose name matches the
    // field name, not the DravirixPassService type.
    ComponentContentViewModel_MembersInjector.injectPassService(instance, passServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, startupLoaderProvider.get());
    ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, httpParametersUtilProvider.get());
    ComponentContentViewModel_MembersInjector.injectSpotifyService(instance, spotifyServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectSynchronizeService(instance, synchronizeServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectPassTicketService(instance, passTicketServiceProvider.get());
    ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, googleWalletServiceProvider.get());
    // This is the last step handled by the ComponentContentViewModel_MembersInjector helpers. Only
    // the local injectContextService call comes after it.
    ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
    // Runs after all the other steps. It uses this class's own helper and the second
    // ContextService Provider rather than the helper called from the earlier ContextService step.
    injectContextService(instance, contextServiceProvider2.get());
  }

  /**
   * Public and static, so callers can set the contextService field on an AppFrameViewModel without
   * building the whole injector.
   */
  public static void injectContextService(AppFrameViewModel instance, ContextService contextService) {
    // A plain field assignment with no check. A null contextService is stored as null, and a null
    // instance throws a NullPointerException here.
    instance.contextService = contextService;
  }
}
