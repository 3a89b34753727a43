package de.dravirix.app.dagger;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.DatabaseService_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.loader.StartupLoader_MembersInjector;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.operations.AuthorizeOperation;
import de.dravirix.app.operations.AuthorizeOperation_MembersInjector;
import de.dravirix.app.operations.CheckQueueItLinkOperation;
import de.dravirix.app.operations.CheckQueueItLinkOperation_MembersInjector;
import de.dravirix.app.operations.GetPersistDataOperation;
import de.dravirix.app.operations.GetPersistDataOperation_MembersInjector;
import de.dravirix.app.operations.HasTANValidationRequestOperation;
import de.dravirix.app.operations.HasTANValidationRequestOperation_MembersInjector;
import de.dravirix.app.operations.LoadOfflineTicketsOperation;
import de.dravirix.app.operations.LoadOfflineTicketsOperation_MembersInjector;
import de.dravirix.app.operations.PersistDataOperation;
import de.dravirix.app.operations.PersistDataOperation_MembersInjector;
import de.dravirix.app.operations.StartTicketShareOperation;
import de.dravirix.app.operations.StartTicketShareOperation_MembersInjector;
import de.dravirix.app.operations.UpdateTooltipDataOperation;
import de.dravirix.app.operations.UpdateTooltipDataOperation_MembersInjector;
import de.dravirix.app.operations.ValidateTanOperation;
import de.dravirix.app.operations.ValidateTanOperation_MembersInjector;
import de.dravirix.app.operations.builtin.ConvertDateToStringOperation;
import de.dravirix.app.services.BasketBroadcastReceiver;
import de.dravirix.app.services.BasketBroadcastReceiver_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.ContextService_MembersInjector;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.CookieService_MembersInjector;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.GpsService_MembersInjector;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.ImageService_MembersInjector;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.InAppNavigatorService_MembersInjector;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.MediaSyncService_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.NativeViewBuildService_MembersInjector;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.UserAddressService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.gcm.DravirixFirebaseMessagingService;
import de.dravirix.app.services.gcm.DravirixFirebaseMessagingService_MembersInjector;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.NetworkUtils;

import okhttp3.OkHttpClient;

/**
 * Entry type for the application's dependency graph; the nested implementation does all the wiring
 * and the outer class adds no state of its own.
 */
public final class DaggerApplicationComponent {

  /**
   * Every provider field below must be assigned before any inject method runs. A field still null
   * when an inject method reads it throws NullPointerException at the first get() call, and the
   * instance being filled is left half injected.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<Context> providesApplicationContextProvider;

    private Provider<String> providesAppLanguageProvider;

    private Provider<String> providesAppVersionProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<LogService> logServiceProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<SpotifyService> provideSpotifyServiceProvider;

    private Provider<DravirixPassService> provideDravirixPassServiceProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<ConsentService> provideConsentServiceProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

    private Provider<DatabaseService> providesDatabaseServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<LifeCycleService> providesLifeCycleServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<CrunchifyInMemoryCache> providesCrunchifyInMemoryCacheProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<RegistryService> providesRegistryServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<QueueITService> queueITServiceProvider;

    private Provider<AndroidDeviceUtils> providesAndroidDeviceUtilsProvider;

    private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

    private Provider<QueueItContinuesWaitingRoomService> provideQueueItContinuesWaitingRoomServiceProvider;

    private Provider<MediaSyncService> providesMediaSyncServiceProvider;

    private Provider<UserAddressService> providesUserAddressServiceProvider;

    /**
     * All operation injectors share one pattern: the five fields declared on the common operation
     * base are filled first, then the fields of the concrete operation. Keep that order when
     * adding an operation so base members are already set whenever subclass members are assigned.
     */
    private PersistDataOperation injectPersistDataOperation(PersistDataOperation operation) {
      // get() is called anew for every operation injected. Whether two operations end up holding
      // the same object depends on how each provider is scoped, not on this method.
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      PersistDataOperation_MembersInjector.injectSharedPreferencesService(
          operation, providesSharedPreferencesServiceProvider.get());
      return operation;
    }

    private GetPersistDataOperation injectGetPersistDataOperation(GetPersistDataOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      GetPersistDataOperation_MembersInjector.injectSharedPreferencesService(
          operation, providesSharedPreferencesServiceProvider.get());
      return operation;
    }

    private UpdateTooltipDataOperation injectUpdateTooltipDataOperation(
        UpdateTooltipDataOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once, on first use,
      // and caches the result. The hint service is therefore not built when the operation is
      // injected, only when the operation first asks for it.
      UpdateTooltipDataOperation_MembersInjector.injectLazyHintService(
          operation, DoubleCheck.lazy(provideHintServiceProvider));
      return operation;
    }

    private AuthorizeOperation injectAuthorizeOperation(AuthorizeOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      // Same lazy pattern as the hint service: an operation that never uses Spotify never causes
      // the Spotify service to be constructed.
      AuthorizeOperation_MembersInjector.injectLazySpotifyService(
          operation, DoubleCheck.lazy(provideSpotifyServiceProvider));
      return operation;
    }

    private StartTicketShareOperation injectStartTicketShareOperation(
        StartTicketShareOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      StartTicketShareOperation_MembersInjector.injectLazyPassService(
          operation, DoubleCheck.lazy(provideDravirixPassServiceProvider));
      return operation;
    }

    private LoadOfflineTicketsOperation injectLoadOfflineTicketsOperation(
        LoadOfflineTicketsOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      // Each call to DoubleCheck.lazy creates its own wrapper. The three operations that take the
      // pass ticket service each hold a separate Lazy, so the cached value is per operation.
      // Sharing across them happens only if the provider itself returns a shared instance.
      LoadOfflineTicketsOperation_MembersInjector.injectLazyPassTicketService(
          operation, DoubleCheck.lazy(providePassTicketServiceProvider));
      return operation;
    }

    private CheckQueueItLinkOperation injectCheckQueueItLinkOperation(
        CheckQueueItLinkOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      CheckQueueItLinkOperation_MembersInjector.injectLazyQueueITService(
          operation, DoubleCheck.lazy(queueITServiceProvider));
      return operation;
    }

    /**
     * This operation declares no members of its own, so only the five base fields are filled.
     */
    private ConvertDateToStringOperation injectConvertDateToStringOperation(
        ConvertDateToStringOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      return operation;
    }

    private HasTANValidationRequestOperation injectHasTANValidationRequestOperation(
        HasTANValidationRequestOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      // Same per-operation Lazy wrapping as for the offline tickets operation.
      HasTANValidationRequestOperation_MembersInjector.injectLazyPassTicketService(
          operation, DoubleCheck.lazy(providePassTicketServiceProvider));
      return operation;
    }

    private ValidateTanOperation injectValidateTanOperation(ValidateTanOperation operation) {
      AbstractOperation_MembersInjector.injectAppContext(operation, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(operation, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(operation, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(operation, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(
          operation, providesNativeViewBuildServiceProvider.get());
      // Same per-operation Lazy wrapping as for the offline tickets operation.
      ValidateTanOperation_MembersInjector.injectLazyPassTicketService(
          operation, DoubleCheck.lazy(providePassTicketServiceProvider));
      return operation;
    }

    /**
     * The receiver needs only the intent builder. It is resolved eagerly, so it exists as soon as
     * injection returns.
     */
    private BasketBroadcastReceiver injectBasketBroadcastReceiver(BasketBroadcastReceiver receiver) {
      BasketBroadcastReceiver_MembersInjector.injectIntentBuilder(receiver, providesIntentBuilderProvider.get());
      return receiver;
    }

    /**
     * Fills the one dependency of the context service. Callers keep the instance they passed in,
     * which is also returned for chaining.
     */
    private ContextService injectContextService(ContextService service) {
      ContextService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      return service;
    }

    private CookieService injectCookieService(CookieService service) {
      // The HTTP client is held as a Lazy, so injecting the cookie service does not construct an
      // OkHttpClient. Construction is deferred to the first get() on that Lazy.
      CookieService_MembersInjector.injectLazyClient(service, DoubleCheck.lazy(providesOkHttpClientProvider));
      CookieService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      CookieService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      CookieService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      return service;
    }

    /**
     * All three dependencies are resolved eagerly. A failure while building device info or device
     * utils surfaces here, during injection, rather than on first database use.
     */
    private DatabaseService injectDatabaseService(DatabaseService service) {
      DatabaseService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      DatabaseService_MembersInjector.injectDeviceInfo(service, providesDeviceInfoProvider.get());
      DatabaseService_MembersInjector.injectDeviceUtils(service, providesAndroidDeviceUtilsProvider.get());
      return service;
    }

    /**
     * The startup loader mixes eager and lazy dependencies. Eager ones are constructed right here,
     * so any failure building them surfaces at injection time. Lazy ones are constructed only when
     * the loader first calls get() on them. Turning a lazy one eager moves its construction cost
     * and failures into this method.
     */
    private StartupLoader injectStartupLoader(StartupLoader loader) {
      // Both this field and the app context field set further down come from the same provider.
      // They receive equal values only if that provider returns the same Context on each get().
      StartupLoader_MembersInjector.injectApplicationContext(loader, providesApplicationContextProvider.get());
      StartupLoader_MembersInjector.injectLazySectionLoader(
          loader, DoubleCheck.lazy(providesSectionLoaderProvider));
      // The method name is used as declared by the loader's injector.
      StartupLoader_MembersInjector.injectLayzDataLoader(loader, DoubleCheck.lazy(providesDataLoaderProvider));
      StartupLoader_MembersInjector.injectL10NService(loader, providesL10NServiceProvider.get());
      StartupLoader_MembersInjector.injectContextService(loader, providesContextServiceProvider.get());
      StartupLoader_MembersInjector.injectLazyRegistryService(
          loader, DoubleCheck.lazy(providesRegistryServiceProvider));
      StartupLoader_MembersInjector.injectLazyLoginService(loader, DoubleCheck.lazy(providesLoginServiceProvider));
      StartupLoader_MembersInjector.injectLazyOAuthService(loader, DoubleCheck.lazy(provideOAuthServiceProvider));
      // The QueueIT service is also wrapped lazily for the native view builder and for the link
      // check operation. Each holder gets its own wrapper.
      StartupLoader_MembersInjector.injectLazyQueueITService(loader, DoubleCheck.lazy(queueITServiceProvider));
      StartupLoader_MembersInjector.injectTimerService(loader, providesTimerServiceProvider.get());
      StartupLoader_MembersInjector.injectPushRegistrationService(
          loader, providesPushRegistrationServiceProvider.get());
      StartupLoader_MembersInjector.injectDatabaseService(loader, providesDatabaseServiceProvider.get());
      // Second context field, fed from the same provider as the application context field above.
      StartupLoader_MembersInjector.injectAppContext(loader, providesApplicationContextProvider.get());
      StartupLoader_MembersInjector.injectRxBus(loader, providesRxBusProvider.get());
      StartupLoader_MembersInjector.injectLogService(loader, logServiceProvider.get());
      StartupLoader_MembersInjector.injectStateService(loader, providesStateServiceProvider.get());
      StartupLoader_MembersInjector.injectLazyErrorHandler(loader, DoubleCheck.lazy(providesErrorHandlerProvider));
      StartupLoader_MembersInjector.injectLazyQueueItContinuesWaitingRoomService(
          loader, DoubleCheck.lazy(provideQueueItContinuesWaitingRoomServiceProvider));
      // Language and version strings are read once, when the loader is injected. A later change in
      // what the providers return is not seen by an already injected loader.
      StartupLoader_MembersInjector.injectAppLanguage(loader, providesAppLanguageProvider.get());
      StartupLoader_MembersInjector.injectAppVersion(loader, providesAppVersionProvider.get());
      return loader;
    }

    /**
     * All three messaging dependencies are eager, so they exist before the messaging service
     * handles anything.
     */
    private DravirixFirebaseMessagingService injectDravirixFirebaseMessagingService(
        DravirixFirebaseMessagingService service) {
      DravirixFirebaseMessagingService_MembersInjector.injectIntentBuilder(
          service, providesIntentBuilderProvider.get());
      DravirixFirebaseMessagingService_MembersInjector.injectL10NService(
          service, providesL10NServiceProvider.get());
      DravirixFirebaseMessagingService_MembersInjector.injectPushRegistrationService(
          service, providesPushRegistrationServiceProvider.get());
      return service;
    }

    /**
     * The app context and the application context fields are both filled from one provider.
     * Replacing that provider for one field means changing both lines.
     */
    private GpsService injectGpsService(GpsService service) {
      GpsService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      GpsService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      GpsService_MembersInjector.injectApplicationContext(service, providesApplicationContextProvider.get());
      return service;
    }

    /**
     * Network utilities are resolved eagerly, alongside the context.
     */
    private ImageService injectImageService(ImageService service) {
      ImageService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      ImageService_MembersInjector.injectNetworkUtils(service, providesNetworkUtilsProvider.get());
      return service;
    }

    /**
     * The data loader is injected eagerly here, while the media sync service and the startup
     * loader take it lazily. Building this navigator therefore builds the data loader at once.
     */
    private InAppNavigatorService injectInAppNavigatorService(InAppNavigatorService service) {
      InAppNavigatorService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      InAppNavigatorService_MembersInjector.injectDataLoader(service, providesDataLoaderProvider.get());
      InAppNavigatorService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      InAppNavigatorService_MembersInjector.injectIntentBuilder(service, providesIntentBuilderProvider.get());
      InAppNavigatorService_MembersInjector.injectLazyTrackingService(
          service, DoubleCheck.lazy(providesTrackingServiceProvider));
      InAppNavigatorService_MembersInjector.injectLazyUserAddressService(
          service, DoubleCheck.lazy(providesUserAddressServiceProvider));
      // The in-memory cache is wrapped lazily, so navigators that never touch it never create it.
      InAppNavigatorService_MembersInjector.injectLazyMemoryCache(
          service, DoubleCheck.lazy(providesCrunchifyInMemoryCacheProvider));
      return service;
    }

    /**
     * The data loader is lazy here, so injecting the media sync service does not build a data
     * loader until first use.
     */
    private MediaSyncService injectMediaSyncService(MediaSyncService service) {
      MediaSyncService_MembersInjector.injectLazyDataLoader(service, DoubleCheck.lazy(providesDataLoaderProvider));
      MediaSyncService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      return service;
    }

    /**
     * Every operation injector above also asks for a native view build service. Any eager
     * dependency added to this method therefore runs during each operation's injection whenever
     * the provider does not return a cached instance.
     */
    private NativeViewBuildService injectNativeViewBuildService(NativeViewBuildService service) {
      NativeViewBuildService_MembersInjector.injectAppContext(service, providesApplicationContextProvider.get());
      NativeViewBuildService_MembersInjector.injectL10NService(service, providesL10NServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectLifeCycleService(
          service, providesLifeCycleServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectLazyTrackingService(
          service, DoubleCheck.lazy(providesTrackingServiceProvider));
      NativeViewBuildService_MembersInjector.injectContextService(service, providesContextServiceProvider.get());
      NativeViewBuildService_MembersInjector.injectStateService(service, providesStateServiceProvider.get());
      // Media sync is lazy here. Building the view service does not force the media sync service,
      // or the data loader it waits on, to exist.
      NativeViewBuildService_MembersInjector.injectLazyMediaSyncService(
          service, DoubleCheck.lazy(providesMediaSyncServiceProvider));
      NativeViewBuildService_MembersInjector.injectBus(service, providesRxBusProvider.get());
      NativeViewBuildService_MembersInjector.injectDeviceInfo(service, providesDeviceInfoProvider.get());
      // Consent, hint, OAuth and QueueIT services are all deferred until first use. This keeps
      // them out of the construction path of the view service and of every operation that receives
      // it.
      NativeViewBuildService_MembersInjector.injectLazyConsentService(
          service, DoubleCheck.lazy(provideConsentServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyHintService(
          service, DoubleCheck.lazy(provideHintServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyOAuthService(
          service, DoubleCheck.lazy(provideOAuthServiceProvider));
      NativeViewBuildService_MembersInjector.injectLazyQueueITService(
          service, DoubleCheck.lazy(queueITServiceProvider));
      return service;
    }
  }
}
