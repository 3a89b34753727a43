package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.SeatMapOpenGLPanoramaActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractContainerComponent;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LogService_Factory;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.RxSharedPreferences;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.TanValidateSharedPreferencesService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.UserAddressService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueITService_Factory;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Styles;
import de.dravirix.app.widget.model.NewsDataService;
import de.dravirix.app.widget.model.NewsDataService_Factory;

import java.util.Locale;

import okhttp3.OkHttpClient;

/*
 * Builder and application component wiring: providers are created and stored in initialize(),
 * and the inject overloads forward to the matching injection methods.
 */
public final class DaggerApplicationComponent {
  /**
   * This class is only a holder for the builder and the implementation. It cannot be instantiated.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * This is the only way to get a component, because the outer class cannot be instantiated.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * A null module fails here with NullPointerException, not later at build(). If this is called
     * again, the later module replaces the earlier one.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationModule(...) was never called. Every build() call
     * creates a new, independent component around the same module.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  /**
   * This object owns the only instance of each service. A second component from another build()
   * call would hold its own separate set, so state such as preferences, the bus or the cache would
   * not be shared with this one.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Each field is assigned exactly once, in initialize(), and is never reassigned after
     * construction.
     */
    private Provider<LogService> logServiceProvider;

    private Provider<NewsDataService> newsDataServiceProvider;

    private Provider<BrainTreePaymentService> provicesBrainTreePaymentServiceProvider;

    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<ABTestingService> provideABTestingServiceProvider;

    private Provider<ConsentService> provideConsentServiceProvider;

    private Provider<DravirixPassService> provideDravirixPassServiceProvider;

    private Provider<GoogleWalletService> provideGoogleWalletServiceProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<HttpParametersUtil> provideHttpParametersUtilProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<PassLoader> providePassLoaderProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<QueueItContinuesWaitingRoomService> provideQueueItContinuesWaitingRoomServiceProvider;

    private Provider<SpotifyService> provideSpotifyServiceProvider;

    private Provider<SynchronizeService> provideSynchronizeServiceProvider;

    private Provider<AddressDatabaseServiceJ256> providesAddressDatabaseServiceJ256Provider;

    private Provider<AndroidDeviceUtils> providesAndroidDeviceUtilsProvider;

    private Provider<AnimationHelper> providesAnimationHelperProvider;

    private Provider<String> providesAppLanguageProvider;

    private Provider<String> providesAppVersionProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<AssetManager> providesAssetManagerProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<CookieService> providesCookieServiceProvider;

    private Provider<CrunchifyInMemoryCache> providesCrunchifyInMemoryCacheProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<DatabaseService> providesDatabaseServiceProvider;

    private Provider<DefaultEnvironment> providesDefaultEnvironmentProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<HtmlUtils> providesHtmlUtilsProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<LifeCycleService> providesLifeCycleServiceProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<MacroStateService> providesMacroStateServiceProvider;

    private Provider<MediaLibService> providesMediaLibServiceProvider;

    private Provider<MediaPlayerService> providesMediaPlayerServiceProvider;

    private Provider<MediaSyncService> providesMediaSyncServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<OperationRegistry> providesOperationRegistryProvider;

    private Provider<OverlayService> providesOverlayServiceProvider;

    private Provider<PersistService> providesPersistServiceProvider;

    private Provider<PhoneNumberValidationService> providesPhoneNumberValidationServiceProvider;

    private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

    private Provider<RefreshTokenService> providesRefreshTokenServiceProvider;

    private Provider<RegistryService> providesRegistryServiceProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<RxSharedPreferences> providesRxSharedPreferencesProvider;

    private Provider<SeatInfoService> providesSeatInfoServiceProvider;

    private Provider<SeatMapService> providesSeatMapServiceProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

    private Provider<StartupLoader> providesStartupLoaderProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<StyleRegistry> providesStyleRegistryProvider;

    private Provider<Styles> providesStylesProvider;

    private Provider<TanValidateSharedPreferencesService> providesTanValidateSharedPreferencesServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<UserAddressService> providesUserAddressServiceProvider;

    private Provider<QueueITService> queueITServiceProvider;

    /**
     * This field only holds a reference to this same object.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The constructor does all the wiring in one pass. Every provider field is set before any
     * accessor or inject method can be reached.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModule) {
      initialize(applicationModule);
    }

    /**
     * Every binding is wrapped in DoubleCheck.provider, so each service is built lazily on the
     * first get() and the same instance is returned after that, also across threads. Nothing is
     * built here: this method only wires providers. A binding that skips the DoubleCheck wrap
     * would get a new instance on every get() and would stop being shared between the accessors
     * and the injected objects.
     */
    private void initialize(ApplicationModule applicationModule) {
      // Module-backed bindings read only the module, not each other's providers, so the order
      // among these lines does not matter. The three lines built from factories that take other
      // providers are the exception.
      this.providesContextServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesContextServiceFactory.create(applicationModule));
      this.providesOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesOkHttpClientFactory.create(applicationModule));
      this.providesStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesStateServiceFactory.create(applicationModule));
      this.providesTimerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesTimerServiceFactory.create(applicationModule));
      this.providesApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationContextFactory.create(applicationModule));
      // This line must stay below the five providers it reads. They are fields that are still null
      // until assigned. Moving it above any of them would hand the factory a null provider, and
      // the first logService() call would then fail. The first get() here also builds the context
      // service, HTTP client, state service, timer service and application context, if they do not
      // exist yet.
      this.logServiceProvider = DoubleCheck.provider(LogService_Factory.create(providesContextServiceProvider,
          providesOkHttpClientProvider, providesStateServiceProvider, providesTimerServiceProvider,
          providesApplicationContextProvider));
      this.providesL10NServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesL10NServiceFactory.create(applicationModule));
      this.providesLocaleProvider = DoubleCheck.provider(ApplicationModule_ProvidesLocaleFactory.create(applicationModule));
      this.providesSharedPreferencesServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesSharedPreferencesServiceFactory.create(applicationModule));
      this.providesTanValidateSharedPreferencesServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesTanValidateSharedPreferencesServiceFactory.create(applicationModule));
      this.providesErrorHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidesErrorHandlerFactory.create(applicationModule));
      this.providesRxBusProvider = DoubleCheck.provider(ApplicationModule_ProvidesRxBusFactory.create(applicationModule));
      this.providesDeviceInfoProvider = DoubleCheck.provider(ApplicationModule_ProvidesDeviceInfoFactory.create(applicationModule));
      this.providesComponentFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvidesComponentFactoryFactory.create(applicationModule));
      this.providesIntentBuilderProvider = DoubleCheck.provider(ApplicationModule_ProvidesIntentBuilderFactory.create(applicationModule));
      this.providesSectionLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesSectionLoaderFactory.create(applicationModule));
      this.providesMacroRegistryProvider = DoubleCheck.provider(ApplicationModule_ProvidesMacroRegistryFactory.create(applicationModule));
      this.providesRegistryServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesRegistryServiceFactory.create(applicationModule));
      this.providesPushRegistrationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesPushRegistrationServiceFactory.create(applicationModule));
      this.providesNativeViewBuildServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesNativeViewBuildServiceFactory.create(applicationModule));
      this.providesOverlayServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesOverlayServiceFactory.create(applicationModule));
      this.providesTrackingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesTrackingServiceFactory.create(applicationModule));
      this.providesAnimationHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesAnimationHelperFactory.create(applicationModule));
      this.providesGpsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesGpsServiceFactory.create(applicationModule));
      this.provideOAuthServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideOAuthServiceFactory.create(applicationModule));
      // Same ordering rule as for the log service. The context service, application context,
      // locale, shared preferences and RxBus providers are all assigned above this line and must
      // stay there. QueueITService is built from these providers directly, without going through
      // the module.
      this.queueITServiceProvider = DoubleCheck.provider(QueueITService_Factory.create(providesContextServiceProvider,
          providesApplicationContextProvider, providesLocaleProvider,
          providesSharedPreferencesServiceProvider, providesRxBusProvider));
      this.providePassTicketServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePassTicketServiceFactory.create(applicationModule));
      this.providesCookieServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesCookieServiceFactory.create(applicationModule));
      this.providesInAppNavigatorServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesInAppNavigatorServiceFactory.create(applicationModule));
      this.providesDataLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesDataLoaderFactory.create(applicationModule));
      this.providesImageServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesImageServiceFactory.create(applicationModule));
      this.providesLoginServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesLoginServiceFactory.create(applicationModule));
      this.provicesBrainTreePaymentServiceProvider = DoubleCheck.provider(ApplicationModule_ProvicesBrainTreePaymentServiceFactory.create(applicationModule));
      this.providesSeatInfoServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesSeatInfoServiceFactory.create(applicationModule));
      this.provideHintServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideHintServiceFactory.create(applicationModule));
      this.provicesLanguageUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvicesLanguageUtilsFactory.create(applicationModule));
      this.providesNetworkUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesNetworkUtilsFactory.create(applicationModule));
      this.providesAndroidDeviceUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesAndroidDeviceUtilsFactory.create(applicationModule));
      this.providesStartupLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesStartupLoaderFactory.create(applicationModule));
      this.providesDatabaseServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesDatabaseServiceFactory.create(applicationModule));
      this.providesMediaSyncServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMediaSyncServiceFactory.create(applicationModule));
      this.provideConsentServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideConsentServiceFactory.create(applicationModule));
      this.providesOperationRegistryProvider = DoubleCheck.provider(ApplicationModule_ProvidesOperationRegistryFactory.create(applicationModule));
      this.provideQueueItContinuesWaitingRoomServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideQueueItContinuesWaitingRoomServiceFactory.create(applicationModule));
      this.provideABTestingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideABTestingServiceFactory.create(applicationModule));
      this.providesAssetManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesAssetManagerFactory.create(applicationModule));
      this.providesMacroStateServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMacroStateServiceFactory.create(applicationModule));
      this.providesStyleRegistryProvider = DoubleCheck.provider(ApplicationModule_ProvidesStyleRegistryFactory.create(applicationModule));
      this.providesCrunchifyInMemoryCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidesCrunchifyInMemoryCacheFactory.create(applicationModule));
      this.providesResourcesProvider = DoubleCheck.provider(ApplicationModule_ProvidesResourcesFactory.create(applicationModule));
      this.providesStylesProvider = DoubleCheck.provider(ApplicationModule_ProvidesStylesFactory.create(applicationModule));
      this.providesLifeCycleServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesLifeCycleServiceFactory.create(applicationModule));
      this.providesHtmlUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesHtmlUtilsFactory.create(applicationModule));
      this.provideGoogleWalletServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleWalletServiceFactory.create(applicationModule));
      this.providesMediaLibServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMediaLibServiceFactory.create(applicationModule));
      this.providesMediaPlayerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesMediaPlayerServiceFactory.create(applicationModule));
      this.provideDravirixPassServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDravirixPassServiceFactory.create(applicationModule));
      this.provideHttpParametersUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideHttpParametersUtilFactory.create(applicationModule));
      this.provideSpotifyServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSpotifyServiceFactory.create(applicationModule));
      this.provideSynchronizeServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSynchronizeServiceFactory.create(applicationModule));
      this.providesPersistServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesPersistServiceFactory.create(applicationModule));
      this.providesAppLanguageProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppLanguageFactory.create(applicationModule));
      this.providesAppVersionProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppVersionFactory.create(applicationModule));
      this.providesUserAddressServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesUserAddressServiceFactory.create(applicationModule));
      this.providesDefaultEnvironmentProvider = DoubleCheck.provider(ApplicationModule_ProvidesDefaultEnvironmentFactory.create(applicationModule));
      this.providesRefreshTokenServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesRefreshTokenServiceFactory.create(applicationModule));
      this.providesRxSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesRxSharedPreferencesFactory.create(applicationModule));
      this.providePassLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidePassLoaderFactory.create(applicationModule));
      this.providesSeatMapServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesSeatMapServiceFactory.create(applicationModule));
      // The first two arguments are the same provider, so both receive the one cached Context
      // instance. The application context, device utils and database service providers are
      // assigned earlier in this method, and that order has to hold.
      this.newsDataServiceProvider = DoubleCheck.provider(NewsDataService_Factory.create(providesApplicationContextProvider,
          providesApplicationContextProvider, providesAndroidDeviceUtilsProvider,
          providesDatabaseServiceProvider));
      this.providesAddressDatabaseServiceJ256Provider = DoubleCheck.provider(ApplicationModule_ProvidesAddressDatabaseServiceJ256Factory.create(applicationModule));
      this.providesPhoneNumberValidationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidesPhoneNumberValidationServiceFactory.create(applicationModule));
    }

    /**
     * The first call creates the log service and, if needed, its five dependencies. Later calls
     * return the cached instance.
     */
    @Override
    public LogService logService() {
      return logServiceProvider.get();
    }

    /**
     * Each of these accessors returns the single cached instance for its binding. The first call
     * runs the matching module method.
     */
    @Override
    public L10NService l10NService() {
      return providesL10NServiceProvider.get();
    }

    @Override
    public Locale getLocale() {
      return providesLocaleProvider.get();
    }

    @Override
    public SharedPreferencesService getSharedPreferencesService() {
      return providesSharedPreferencesServiceProvider.get();
    }

    @Override
    public TanValidateSharedPreferencesService getTanValidateSharedPreferencesService() {
      return providesTanValidateSharedPreferencesServiceProvider.get();
    }

    @Override
    public ErrorHandler getErrorHandler() {
      return providesErrorHandlerProvider.get();
    }

    /**
     * These overloads are picked at compile time from the argument's declared type, not its
     * runtime class. An object held in a variable typed as a supertype goes to the supertype's
     * overload. Each overload hands the object to the matching injection method.
     */
    @Override
    public void inject(BasicWebViewActivity basicWebViewActivity) {
      injectBasicWebViewActivity(basicWebViewActivity);
    }

    @Override
    public void inject(BasicWebViewClient basicWebViewClientImpl) {
      injectBasicWebViewClient(basicWebViewClientImpl);
    }

    @Override
    public void inject(BasketWebViewActivity basketWebViewActivity) {
      injectBasketWebViewActivity(basketWebViewActivity);
    }

    @Override
    public void inject(ComponentContentActivity componentContentActivity) {
      injectComponentContentActivity(componentContentActivity);
    }

    @Override
    public void inject(JavaScriptHelper javaScriptHelper) {
      injectJavaScriptHelper(javaScriptHelper);
    }

    @Override
    public void inject(OverlayActivity overlayActivity) {
      injectOverlayActivity(overlayActivity);
    }

    @Override
    public void inject(SeatMapActivity seatMapActivity) {
      injectSeatMapActivity(seatMapActivity);
    }

    @Override
    public void inject(SeatMapOpenGLPanoramaActivity seatMapContainerActivity) {
      injectSeatMapOpenGLPanoramaActivity(seatMapContainerActivity);
    }

    @Override
    public void inject(StartActivity startActivity) {
      injectStartActivity(startActivity);
    }

    /**
     * Which of the loader overloads runs depends on the variable type the caller uses, not on the
     * object's actual class.
     */
    @Override
    public void inject(AbstractLoader abstractLoader) {
      injectAbstractLoader(abstractLoader);
    }

    @Override
    public void inject(DataLoader dataLoader) {
      injectDataLoader(dataLoader);
    }

    @Override
    public void inject(SectionLoader sectionLoader) {
      injectSectionLoader(sectionLoader);
    }

    /**
     * Same rule for components: the declared type of the argument decides between this overload
     * and the container overload.
     */
    @Override
    public void inject(AbstractComponent abstractComponent) {
      injectAbstractComponent(abstractComponent);
    }

    @Override
    public void inject(AbstractContainerComponent abstractContainerComponent) {
      injectAbstractContainerComponent(abstractContainerComponent);
    }
  }
}
