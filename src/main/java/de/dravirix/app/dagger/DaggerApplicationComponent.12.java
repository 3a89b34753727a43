package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.l10n.L10NService_MembersInjector;
import de.dravirix.app.loader.AbstractLoader_MembersInjector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.PassLoader_MembersInjector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.RefreshTokenService_MembersInjector;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatInfoService_MembersInjector;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.seatmap.service.SeatMapService_MembersInjector;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.BrainTreePaymentService_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GoogleWalletService_MembersInjector;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.HintService_MembersInjector;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LogService_MembersInjector;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.LoginService_MembersInjector;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaLibService_MembersInjector;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.MediaPlayerService_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.OverlayService_MembersInjector;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PassTicketService_MembersInjector;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.PersistService_MembersInjector;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.PushRegistrationService_MembersInjector;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService_MembersInjector;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.RegistryService_MembersInjector;
import de.dravirix.app.services.RxSharedPreferences;
import de.dravirix.app.services.RxSharedPreferences_MembersInjector;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SharedPreferencesService_MembersInjector;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.SpotifyService_MembersInjector;
import de.dravirix.app.services.StateCheckJob;
import de.dravirix.app.services.StateCheckJob_MembersInjector;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.StateService_MembersInjector;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.SynchronizeService_MembersInjector;
import de.dravirix.app.services.TanValidateSharedPreferencesService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TimerService_MembersInjector;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.TrackingService_MembersInjector;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.consent.ConsentService_MembersInjector;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.services.gcm.PushStartAppService_MembersInjector;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.oauth.OAuthService_MembersInjector;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.NetworkUtils;

import java.util.Locale;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent {
  /**
   * Holds one provider per binding. Each inject method pulls values from these providers and hands
   * them to the generated MembersInjector static setters of the target class.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Every inject method reads these provider fields, so all of them must be assigned before any
     * inject method runs. An unassigned field throws NullPointerException on get().
     */
    private Provider<Context> providesApplicationContextProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<DefaultEnvironment> providesDefaultEnvironmentProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<AssetManager> providesAssetManagerProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<DatabaseService> providesDatabaseServiceProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<String> providesAppLanguageProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<AndroidDeviceUtils> providesAndroidDeviceUtilsProvider;

    private Provider<CookieService> providesCookieServiceProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

    private Provider<MacroStateService> providesMacroStateServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<RefreshTokenService> providesRefreshTokenServiceProvider;

    private Provider<StyleRegistry> providesStyleRegistryProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<PassLoader> providePassLoaderProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<RxSharedPreferences> providesRxSharedPreferencesProvider;

    private Provider<TanValidateSharedPreferencesService> providesTanValidateSharedPreferencesServiceProvider;

    private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

    private Provider<ConsentService> provideConsentServiceProvider;

    private Provider<ABTestingService> provideABTestingServiceProvider;

    /**
     * Sets fields on an object the caller has already constructed and returns that same object, as
     * every inject method below does. The setters run top to bottom, so any provider that builds
     * its object on demand does so in this order.
     */
    private MediaLibService injectMediaLibService(MediaLibService instance) {
      MediaLibService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      MediaLibService_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      MediaLibService_MembersInjector.injectDatabaseService(
          instance, providesDatabaseServiceProvider.get());
      return instance;
    }

    private MediaPlayerService injectMediaPlayerService(MediaPlayerService instance) {
      MediaPlayerService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      MediaPlayerService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      MediaPlayerService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    private L10NService injectL10NService(L10NService instance) {
      L10NService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      L10NService_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      // The HTTP client goes in as a Lazy, so building L10NService never calls the OkHttpClient
      // provider. The first get() on the handle does that, and later get() calls on the same
      // handle return the stored client.
      L10NService_MembersInjector.injectClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      L10NService_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      L10NService_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    private LoginService injectLoginService(LoginService instance) {
      LoginService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      // Each DoubleCheck.lazy call wraps the provider in its own Lazy. That handle calls get() on
      // the provider at most once and then keeps returning the stored result. Whether two handles
      // yield one shared object depends on the provider behind them.
      LoginService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      LoginService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      LoginService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      LoginService_MembersInjector.injectDatabaseService(
          instance, providesDatabaseServiceProvider.get());
      LoginService_MembersInjector.injectOAuthService(
          instance, provideOAuthServiceProvider.get());
      return instance;
    }

    private GoogleWalletService injectGoogleWalletService(GoogleWalletService instance) {
      GoogleWalletService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      GoogleWalletService_MembersInjector.injectAppLanguage(
          instance, providesAppLanguageProvider.get());
      return instance;
    }

    private OAuthService injectOAuthService(OAuthService instance) {
      OAuthService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      OAuthService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      OAuthService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      OAuthService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      OAuthService_MembersInjector.injectTimerService(
          instance, providesTimerServiceProvider.get());
      OAuthService_MembersInjector.injectNetworkUtils(
          instance, providesNetworkUtilsProvider.get());
      // L10NService and TrackingService go in as Lazy handles, so injecting an OAuthService does
      // not build either of them. Their providers run on the first get(). Changing these to direct
      // get() calls would make both providers run here, in the middle of OAuthService injection.
      OAuthService_MembersInjector.injectLazyL10NService(
          instance, DoubleCheck.lazy(providesL10NServiceProvider));
      OAuthService_MembersInjector.injectAppLanguage(
          instance, providesAppLanguageProvider.get());
      OAuthService_MembersInjector.injectDeviceUtils(
          instance, providesAndroidDeviceUtilsProvider.get());
      OAuthService_MembersInjector.injectTrackingServiceLazy(
          instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      return instance;
    }

    private LogService injectLogService(LogService instance) {
      LogService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      LogService_MembersInjector.injectClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      // StateService is reached here only through a Lazy, so injecting LogService does not build
      // it. StateCheckJob, SynchronizeService and others take it eagerly.
      LogService_MembersInjector.injectLazySateService(
          instance, DoubleCheck.lazy(providesStateServiceProvider));
      LogService_MembersInjector.injectTimerService(
          instance, providesTimerServiceProvider.get());
      LogService_MembersInjector.injectApplicationContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    private OverlayService injectOverlayService(OverlayService instance) {
      // The client, DataLoader and ErrorHandler are all deferred behind Lazy handles.
      // PushRegistrationService, ContextService and the bus are fetched now, so their providers
      // run during OverlayService injection.
      OverlayService_MembersInjector.injectLazyClient(
          instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      OverlayService_MembersInjector.injectPushRegistrationService(
          instance, providesPushRegistrationServiceProvider.get());
      OverlayService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      OverlayService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      OverlayService_MembersInjector.injectLazyErrorHandler(
          instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      OverlayService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    private PersistService injectPersistService(PersistService instance) {
      PersistService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      PersistService_MembersInjector.injectDeviceUtils(
          instance, providesAndroidDeviceUtilsProvider.get());
      return instance;
    }

    private PushStartAppService injectPushStartAppService(PushStartAppService instance) {
      PushStartAppService_MembersInjector.injectIntentBuilder(
          instance, providesIntentBuilderProvider.get());
      return instance;
    }

    private PushRegistrationService injectPushRegistrationService(
        PushRegistrationService instance) {
      PushRegistrationService_MembersInjector.injectDatabaseService(
          instance, providesDatabaseServiceProvider.get());
      PushRegistrationService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      PushRegistrationService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      PushRegistrationService_MembersInjector.injectContext(
          instance, providesApplicationContextProvider.get());
      PushRegistrationService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      // Unlike OAuthService and PassTicketService, this takes L10NService eagerly. Its provider
      // therefore runs while PushRegistrationService is being injected.
      PushRegistrationService_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      PushRegistrationService_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      PushRegistrationService_MembersInjector.injectEnvironment(
          instance, providesDefaultEnvironmentProvider.get());
      return instance;
    }

    /**
     * RefreshTokenService gets DataLoader directly, so its provider runs whenever this method
     * does.
     */
    private RefreshTokenService injectRefreshTokenService(RefreshTokenService instance) {
      RefreshTokenService_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      return instance;
    }

    private RegistryService injectRegistryService(RegistryService instance) {
      // This field and the one set by injectApplicationContext further down both receive a value
      // from the same application-context provider.
      RegistryService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      RegistryService_MembersInjector.injectMacroRegistry(
          instance, providesMacroRegistryProvider.get());
      RegistryService_MembersInjector.injectMacroStateService(
          instance, providesMacroStateServiceProvider.get());
      RegistryService_MembersInjector.injectStyleRegistry(
          instance, providesStyleRegistryProvider.get());
      RegistryService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      RegistryService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      RegistryService_MembersInjector.injectApplicationContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    private SeatInfoService injectSeatInfoService(SeatInfoService instance) {
      SeatInfoService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      // SeatInfoService and SeatMapService take the OkHttpClient directly, so its provider runs
      // during their injection. L10NService, LogService, OverlayService and the loaders get the
      // client through a Lazy instead.
      SeatInfoService_MembersInjector.injectClient(instance, providesOkHttpClientProvider.get());
      SeatInfoService_MembersInjector.injectRefreshTokenService(
          instance, providesRefreshTokenServiceProvider.get());
      SeatInfoService_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      return instance;
    }

    private SeatMapService injectSeatMapService(SeatMapService instance) {
      SeatMapService_MembersInjector.injectClient(instance, providesOkHttpClientProvider.get());
      SeatMapService_MembersInjector.injectRefreshTokenService(
          instance, providesRefreshTokenServiceProvider.get());
      return instance;
    }

    private StateCheckJob injectStateCheckJob(StateCheckJob instance) {
      StateCheckJob_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      StateCheckJob_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      StateCheckJob_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      StateCheckJob_MembersInjector.injectTimerService(
          instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * StateService receives only the environment. It is the same DefaultEnvironment provider that
     * PushRegistrationService uses.
     */
    private StateService injectStateService(StateService instance) {
      StateService_MembersInjector.injectDefaultEnvironment(
          instance, providesDefaultEnvironmentProvider.get());
      return instance;
    }

    private TimerService injectTimerService(TimerService instance) {
      TimerService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    private TrackingService injectTrackingService(TrackingService instance) {
      TrackingService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      // CookieService, DatabaseService and ConsentService are deferred behind Lazy handles. The
      // bus and ABTestingService are fetched immediately.
      TrackingService_MembersInjector.injectLazyCookieService(
          instance, DoubleCheck.lazy(providesCookieServiceProvider));
      TrackingService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      TrackingService_MembersInjector.injectLazyDatabaseService(
          instance, DoubleCheck.lazy(providesDatabaseServiceProvider));
      TrackingService_MembersInjector.injectLazyConsentService(
          instance, DoubleCheck.lazy(provideConsentServiceProvider));
      TrackingService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      TrackingService_MembersInjector.injectAbTestingService(
          instance, provideABTestingServiceProvider.get());
      return instance;
    }

    private BrainTreePaymentService injectBrainTreePaymentService(
        BrainTreePaymentService instance) {
      BrainTreePaymentService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * RxSharedPreferences is fetched eagerly, so its provider runs before this method returns.
     */
    private SharedPreferencesService injectSharedPreferencesService(
        SharedPreferencesService instance) {
      SharedPreferencesService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      SharedPreferencesService_MembersInjector.injectRxShared(
          instance, providesRxSharedPreferencesProvider.get());
      return instance;
    }

    private RxSharedPreferences injectRxSharedPreferences(RxSharedPreferences instance) {
      RxSharedPreferences_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }

    private HintService injectHintService(HintService instance) {
      HintService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      HintService_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    private QueueItContinuesWaitingRoomService injectQueueItContinuesWaitingRoomService(
        QueueItContinuesWaitingRoomService instance) {
      QueueItContinuesWaitingRoomService_MembersInjector.injectLazyDataLoader(
          instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Five dependencies are fetched at injection: both preference services, ContextService, the
     * bus and IntentBuilder. The other six, OAuthService, PassLoader, SectionLoader,
     * TrackingService, L10NService and NativeViewBuildService, are built only on their first
     * get().
     */
    private PassTicketService injectPassTicketService(PassTicketService instance) {
      PassTicketService_MembersInjector.injectSharedPreferencesService(
          instance, providesSharedPreferencesServiceProvider.get());
      PassTicketService_MembersInjector.injectTanValidateSharedPreferencesService(
          instance, providesTanValidateSharedPreferencesServiceProvider.get());
      PassTicketService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      // OAuthService is deferred here, while LoginService takes it eagerly from the same provider.
      PassTicketService_MembersInjector.injectLazyOAuthService(
          instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      PassTicketService_MembersInjector.injectLazyPassLoader(
          instance, DoubleCheck.lazy(providePassLoaderProvider));
      PassTicketService_MembersInjector.injectLazySectionLoader(
          instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      PassTicketService_MembersInjector.injectLazyTrackingService(
          instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      PassTicketService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      PassTicketService_MembersInjector.injectLazyL10NService(
          instance, DoubleCheck.lazy(providesL10NServiceProvider));
      PassTicketService_MembersInjector.injectLazyNativeViewBuildService(
          instance, DoubleCheck.lazy(providesNativeViewBuildServiceProvider));
      PassTicketService_MembersInjector.injectIntentBuilder(
          instance, providesIntentBuilderProvider.get());
      return instance;
    }

    private PassLoader injectPassLoader(PassLoader instance) {
      // Fields declared on the loader base type are set first, through
      // AbstractLoader_MembersInjector, and PassLoader's own fields after them. This follows
      // Dagger's rule of injecting supertype members before subtype members.
      AbstractLoader_MembersInjector.injectAssetManager(
          instance, providesAssetManagerProvider.get());
      AbstractLoader_MembersInjector.injectLazyClient(
          instance, DoubleCheck.lazy(providesOkHttpClientProvider));
      AbstractLoader_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      // This setter's name lacks the Lazy prefix used elsewhere, but it still takes a Lazy handle.
      // CookieService is therefore not built while a PassLoader is injected.
      AbstractLoader_MembersInjector.injectCookieService(
          instance, DoubleCheck.lazy(providesCookieServiceProvider));
      AbstractLoader_MembersInjector.injectLazyOAuthService(
          instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      AbstractLoader_MembersInjector.injectLazyL10NService(
          instance, DoubleCheck.lazy(providesL10NServiceProvider));
      AbstractLoader_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      AbstractLoader_MembersInjector.injectAbTestingService(
          instance, provideABTestingServiceProvider.get());
      // PassLoader's own setters start here, after all base-type fields are in place.
      PassLoader_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      PassLoader_MembersInjector.injectSharedPreferencesService(
          instance, providesSharedPreferencesServiceProvider.get());
      return instance;
    }

    /**
     * ConsentService takes DataLoader, the bus and L10NService eagerly and only SectionLoader
     * lazily. Injecting it therefore runs most of its providers at once.
     */
    private ConsentService injectConsentService(ConsentService instance) {
      ConsentService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      ConsentService_MembersInjector.injectContextService(
          instance, providesContextServiceProvider.get());
      ConsentService_MembersInjector.injectSharedPreferencesService(
          instance, providesSharedPreferencesServiceProvider.get());
      ConsentService_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      ConsentService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      ConsentService_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ConsentService_MembersInjector.injectLazySectionLoader(
          instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      return instance;
    }

    private SpotifyService injectSpotifyService(SpotifyService instance) {
      SpotifyService_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      SpotifyService_MembersInjector.injectDeviceUtils(
          instance, providesAndroidDeviceUtilsProvider.get());
      return instance;
    }

    /**
     * Every dependency here is fetched eagerly, so all seven providers run during
     * SynchronizeService injection.
     */
    private SynchronizeService injectSynchronizeService(SynchronizeService instance) {
      SynchronizeService_MembersInjector.injectMacroRegistry(
          instance, providesMacroRegistryProvider.get());
      SynchronizeService_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      SynchronizeService_MembersInjector.injectInAppNavigatorService(
          instance, providesInAppNavigatorServiceProvider.get());
      SynchronizeService_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      SynchronizeService_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      SynchronizeService_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      SynchronizeService_MembersInjector.injectApplicationContext(
          instance, providesApplicationContextProvider.get());
      return instance;
    }
  }
}
