package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.ComponentContentActivity_MembersInjector;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.SeatMapActivity_MembersInjector;
import de.dravirix.app.activities.SeatMapOpenGLPanoramaActivity;
import de.dravirix.app.activities.SeatMapOpenGLPanoramaActivity_MembersInjector;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.activities.StartActivity_MembersInjector;
import de.dravirix.app.activities.add.JavaScriptHelper;
import de.dravirix.app.activities.add.JavaScriptHelper_MembersInjector;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.activities.overlay.OverlayActivity_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.AbstractLoader_MembersInjector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.DataLoader_MembersInjector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.SectionLoader_MembersInjector;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;

import okhttp3.OkHttpClient;

/**
 * Holds the ApplicationComponent implementation, which fills the injectable members of activities,
 * helpers and loaders from the provider fields below.
 */
public final class DaggerApplicationComponent {

    /**
     * Every inject method calls get() on these fields, so each must be assigned before the first
     * inject call, or that call throws a NullPointerException. Whether repeated get() calls return
     * one shared object or a new one depends on how each provider was built, for example a
     * DoubleCheck wrapper for a single instance.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private Provider<BrainTreePaymentService> provicesBrainTreePaymentServiceProvider;
        private Provider<LanguageUtils> provicesLanguageUtilsProvider;
        private Provider<ABTestingService> provideABTestingServiceProvider;
        private Provider<ConsentService> provideConsentServiceProvider;
        private Provider<HintService> provideHintServiceProvider;
        private Provider<OAuthService> provideOAuthServiceProvider;
        private Provider<PassTicketService> providePassTicketServiceProvider;
        private Provider<QueueItContinuesWaitingRoomService> provideQueueItContinuesWaitingRoomServiceProvider;
        private Provider<AndroidDeviceUtils> providesAndroidDeviceUtilsProvider;
        private Provider<AnimationHelper> providesAnimationHelperProvider;
        private Provider<Context> providesApplicationContextProvider;
        private Provider<AssetManager> providesAssetManagerProvider;
        private Provider<ComponentFactory> providesComponentFactoryProvider;
        private Provider<ContextService> providesContextServiceProvider;
        private Provider<CookieService> providesCookieServiceProvider;
        private Provider<CrunchifyInMemoryCache> providesCrunchifyInMemoryCacheProvider;
        private Provider<DataLoader> providesDataLoaderProvider;
        private Provider<DatabaseService> providesDatabaseServiceProvider;
        private Provider<DeviceInfo> providesDeviceInfoProvider;
        private Provider<ErrorHandler> providesErrorHandlerProvider;
        private Provider<GpsService> providesGpsServiceProvider;
        private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;
        private Provider<IntentBuilder> providesIntentBuilderProvider;
        private Provider<L10NService> providesL10NServiceProvider;
        private Provider<MacroRegistry> providesMacroRegistryProvider;
        private Provider<MacroStateService> providesMacroStateServiceProvider;
        private Provider<MediaSyncService> providesMediaSyncServiceProvider;
        private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;
        private Provider<NetworkUtils> providesNetworkUtilsProvider;
        private Provider<OkHttpClient> providesOkHttpClientProvider;
        private Provider<OperationRegistry> providesOperationRegistryProvider;
        private Provider<OverlayService> providesOverlayServiceProvider;
        private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;
        private Provider<RegistryService> providesRegistryServiceProvider;
        private Provider<RxBus> providesRxBusProvider;
        private Provider<SeatInfoService> providesSeatInfoServiceProvider;
        private Provider<SectionLoader> providesSectionLoaderProvider;
        private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;
        private Provider<StartupLoader> providesStartupLoaderProvider;
        private Provider<StateService> providesStateServiceProvider;
        private Provider<StyleRegistry> providesStyleRegistryProvider;
        private Provider<TrackingService> providesTrackingServiceProvider;
        private Provider<QueueITService> queueITServiceProvider;

        /**
         * Sets JavaScriptHelper's four members. All are fetched eagerly, so each provider runs
         * during this call.
         */
        private JavaScriptHelper injectJavaScriptHelper(JavaScriptHelper instance) {
            JavaScriptHelper_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            JavaScriptHelper_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            JavaScriptHelper_MembersInjector.injectBtPaymentService(instance, provicesBrainTreePaymentServiceProvider.get());
            JavaScriptHelper_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
            return instance;
        }

        /**
         * The ComponentContentActivity members are set first, then OverlayActivity's own. If a
         * provider throws partway through, the members after it stay unset and the exception
         * reaches the caller.
         */
        private OverlayActivity injectOverlayActivity(OverlayActivity instance) {
            // This block of ComponentContentActivity calls is repeated in injectSeatMapActivity. A
            // member added to ComponentContentActivity must be added in both places, or one
            // activity is left with that field unset.
            ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
            ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
            ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
            ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
            ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
            // L10NService, TrackingService and DeviceInfo are fetched again for OverlayActivity's
            // own fields. They match the base-class fields only if the provider returns a shared
            // instance.
            OverlayActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            OverlayActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            OverlayActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            return instance;
        }

        /**
         * Same base-class block as injectOverlayActivity, followed by SeatMapActivity's seven
         * members.
         */
        private SeatMapActivity injectSeatMapActivity(SeatMapActivity instance) {
            ComponentContentActivity_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            ComponentContentActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            ComponentContentActivity_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
            ComponentContentActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
            ComponentContentActivity_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            ComponentContentActivity_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            ComponentContentActivity_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
            ComponentContentActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
            ComponentContentActivity_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
            ComponentContentActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
            // SeatMapActivity's own members come after the base-class ones. L10NService is
            // requested a second time here for SeatMapActivity's own field.
            SeatMapActivity_MembersInjector.injectSeatInfoService(instance, providesSeatInfoServiceProvider.get());
            SeatMapActivity_MembersInjector.injectCookieService(instance, providesCookieServiceProvider.get());
            SeatMapActivity_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
            SeatMapActivity_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
            SeatMapActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            SeatMapActivity_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            SeatMapActivity_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            return instance;
        }

        /**
         * Only SeatMapOpenGLPanoramaActivity's own injector is called here, so no
         * ComponentContentActivity members are set on this activity by this method.
         */
        private SeatMapOpenGLPanoramaActivity injectSeatMapOpenGLPanoramaActivity(SeatMapOpenGLPanoramaActivity instance) {
            SeatMapOpenGLPanoramaActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            SeatMapOpenGLPanoramaActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
            SeatMapOpenGLPanoramaActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            SeatMapOpenGLPanoramaActivity_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
            SeatMapOpenGLPanoramaActivity_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            SeatMapOpenGLPanoramaActivity_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            return instance;
        }

        /**
         * StartActivity takes some members directly and some as Lazy. The direct ones run their
         * providers during this call, in the order listed. The Lazy ones run nothing until the
         * activity first asks for the value.
         */
        private StartActivity injectStartActivity(StartActivity instance) {
            StartActivity_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            StartActivity_MembersInjector.injectDeviceUtils(instance, providesAndroidDeviceUtilsProvider.get());
            StartActivity_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
            StartActivity_MembersInjector.injectStartupLoader(instance, providesStartupLoaderProvider.get());
            // DoubleCheck.lazy wraps the provider. The first get() on the Lazy calls the provider,
            // and later get() calls on that same Lazy return the cached result. Each inject call
            // builds a new Lazy, so two StartActivity instances do not share one cache.
            StartActivity_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
            StartActivity_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
            StartActivity_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            // With a Lazy, a failure inside the OkHttpClient provider surfaces at the activity's
            // first get(), not during injection.
            StartActivity_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
            StartActivity_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
            StartActivity_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            StartActivity_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
            StartActivity_MembersInjector.injectMediaSyncService(instance, providesMediaSyncServiceProvider.get());
            StartActivity_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
            StartActivity_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
            StartActivity_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            StartActivity_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            // The member name is used exactly as StartActivity_MembersInjector spells it.
            StartActivity_MembersInjector.injectLazyeErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
            StartActivity_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(provideConsentServiceProvider));
            StartActivity_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
            StartActivity_MembersInjector.injectLazyNativeViewBuildService(instance, DoubleCheck.lazy(providesNativeViewBuildServiceProvider));
            StartActivity_MembersInjector.injectAnimationHelper(instance, providesAnimationHelperProvider.get());
            StartActivity_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
            StartActivity_MembersInjector.injectOperationRegistry(instance, providesOperationRegistryProvider.get());
            // This is a Lazy like the others in this method. The QueueITService below it is
            // fetched eagerly, so its provider runs during this call even if the waiting-room
            // service is never used.
            StartActivity_MembersInjector.injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(provideQueueItContinuesWaitingRoomServiceProvider));
            StartActivity_MembersInjector.injectQueueItService(instance, queueITServiceProvider.get());
            StartActivity_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
            return instance;
        }

        /**
         * These eight AbstractLoader calls are repeated at the start of injectDataLoader and
         * injectSectionLoader, which do not call this method. A member added to AbstractLoader
         * must be mirrored in all three.
         */
        private AbstractLoader injectAbstractLoader(AbstractLoader instance) {
            AbstractLoader_MembersInjector.injectAssetManager(instance, providesAssetManagerProvider.get());
            // The HTTP client, CookieService, OAuthService and L10NService go in as Lazy. Their
            // providers run only when the loader first reads them. StateService, ContextService
            // and ABTestingService are fetched now.
            AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
            AbstractLoader_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
            AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
            AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(providesL10NServiceProvider));
            AbstractLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            AbstractLoader_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
            return instance;
        }

        /**
         * DataLoader receives the AbstractLoader members first and then its own. The order matters
         * only if a provider throws, because the calls after the failing one are never made.
         */
        private DataLoader injectDataLoader(DataLoader instance) {
            AbstractLoader_MembersInjector.injectAssetManager(instance, providesAssetManagerProvider.get());
            AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
            AbstractLoader_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
            AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
            AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(providesL10NServiceProvider));
            AbstractLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            AbstractLoader_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
            // The application Context comes from its own provider, separate from ContextService.
            DataLoader_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            // ContextService is fetched a second time for DataLoader's own field. This field and
            // the AbstractLoader one refer to the same object only if the provider returns a
            // shared instance.
            DataLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            DataLoader_MembersInjector.injectMacroStateService(instance, providesMacroStateServiceProvider.get());
            DataLoader_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            DataLoader_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
            return instance;
        }

        /**
         * SectionLoader receives the AbstractLoader members first and then eight of its own. All
         * of its own members are fetched eagerly, so their providers run during this call.
         */
        private SectionLoader injectSectionLoader(SectionLoader instance) {
            AbstractLoader_MembersInjector.injectAssetManager(instance, providesAssetManagerProvider.get());
            AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(providesOkHttpClientProvider));
            AbstractLoader_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
            AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
            AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(providesL10NServiceProvider));
            AbstractLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            AbstractLoader_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
            SectionLoader_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
            SectionLoader_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
            // As in injectDataLoader, ContextService is fetched again for the subclass field. It
            // matches the AbstractLoader field only when the provider is shared.
            SectionLoader_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            SectionLoader_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
            SectionLoader_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
            SectionLoader_MembersInjector.injectMacroStateService(instance, providesMacroStateServiceProvider.get());
            SectionLoader_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
            // The CrunchifyInMemoryCache is fetched per injection. Loaders share its entries only
            // if the provider returns the same instance each time.
            SectionLoader_MembersInjector.injectCache(instance, providesCrunchifyInMemoryCacheProvider.get());
            return instance;
        }
    }
}
