package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Provider;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel_MembersInjector;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.AbstractViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.HtmlLabelComponentViewModel;
import de.dravirix.app.components.viewmodel.HtmlLabelComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.components.viewmodel.PageComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.VoucherComponentViewModel;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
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
import de.dravirix.app.tooltips.TooltipHelper;
import de.dravirix.app.tooltips.TooltipHelper_MembersInjector;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Styles;

/*
 * Private helpers of the component implementation that inject dependencies into
 * view models and tooltip helpers from the component's providers.
 */
public final class DaggerApplicationComponent {

    /**
     * Holds one provider per dependency and fills each object's members from them. Every provider
     * field must be assigned before any inject method runs. A null field throws
     * NullPointerException at its get() call, and members set before that call stay set, leaving
     * the instance partly injected.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private Provider<Context> providesApplicationContextProvider;

        private Provider<Styles> providesStylesProvider;

        private Provider<RxBus> providesRxBusProvider;

        private Provider<MacroRegistry> providesMacroRegistryProvider;

        private Provider<StyleRegistry> providesStyleRegistryProvider;

        private Provider<IntentBuilder> providesIntentBuilderProvider;

        private Provider<HtmlUtils> providesHtmlUtilsProvider;

        private Provider<HttpParametersUtil> provideHttpParametersUtilProvider;

        private Provider<Resources> providesResourcesProvider;

        private Provider<DeviceInfo> providesDeviceInfoProvider;

        private Provider<LanguageUtils> provicesLanguageUtilsProvider;

        private Provider<RegistryService> providesRegistryServiceProvider;

        private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

        private Provider<SectionLoader> providesSectionLoaderProvider;

        private Provider<TrackingService> providesTrackingServiceProvider;

        private Provider<L10NService> providesL10NServiceProvider;

        private Provider<NetworkUtils> providesNetworkUtilsProvider;

        private Provider<MediaLibService> providesMediaLibServiceProvider;

        private Provider<GpsService> providesGpsServiceProvider;

        private Provider<ContextService> providesContextServiceProvider;

        private Provider<OverlayService> providesOverlayServiceProvider;

        private Provider<MediaPlayerService> providesMediaPlayerServiceProvider;

        private Provider<OAuthService> provideOAuthServiceProvider;

        private Provider<SpotifyService> provideSpotifyServiceProvider;

        private Provider<DravirixPassService> provideDravirixPassServiceProvider;

        private Provider<HintService> provideHintServiceProvider;

        private Provider<SynchronizeService> provideSynchronizeServiceProvider;

        private Provider<ConsentService> provideConsentServiceProvider;

        private Provider<PassTicketService> providePassTicketServiceProvider;

        private Provider<GoogleWalletService> provideGoogleWalletServiceProvider;

        private Provider<DataLoader> providesDataLoaderProvider;

        private Provider<DatabaseService> providesDatabaseServiceProvider;

        private Provider<ErrorHandler> providesErrorHandlerProvider;

        private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

        private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

        private Provider<StartupLoader> providesStartupLoaderProvider;

        private Provider<StateService> providesStateServiceProvider;

        private Provider<QueueITService> queueITServiceProvider;

        /**
         * Sets every injected member of a ComponentContentViewModel, with one provider lookup per
         * member, in the listed order. Each get() runs at injection time, so a provider that
         * throws here aborts the rest of the injection.
         */
        private ComponentContentViewModel injectComponentContentViewModel(
                ComponentContentViewModel instance) {
            ComponentContentViewModel_MembersInjector.injectAppContext(instance,
                    providesApplicationContextProvider.get());
            ComponentContentViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
            ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            ComponentContentViewModel_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
            ComponentContentViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
            ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
            ComponentContentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
            ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectMediaLibService(instance, providesMediaLibServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, providesMediaPlayerServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            ComponentContentViewModel_MembersInjector.injectConsentService(instance, provideConsentServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectPassService(instance, provideDravirixPassServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, providesStartupLoaderProvider.get());
            ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, provideHttpParametersUtilProvider.get());
            ComponentContentViewModel_MembersInjector.injectSpotifyService(instance, provideSpotifyServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectSynchronizeService(instance, provideSynchronizeServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, provideGoogleWalletServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
            // Returns the same object it was given, so a caller can inject and use the result in
            // one expression.
            return instance;
        }

        /**
         * An AppFrameViewModel is passed to ComponentContentViewModel_MembersInjector, so it is a
         * ComponentContentViewModel. Every member injected by the method above is repeated here in
         * the same order. A member added to ComponentContentViewModel must be added to both lists,
         * or AppFrameViewModel instances are left without it.
         */
        private AppFrameViewModel injectAppFrameViewModel(AppFrameViewModel instance) {
            ComponentContentViewModel_MembersInjector.injectAppContext(instance,
                    providesApplicationContextProvider.get());
            ComponentContentViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            ComponentContentViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            ComponentContentViewModel_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
            ComponentContentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            ComponentContentViewModel_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
            ComponentContentViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
            ComponentContentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
            ComponentContentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectPushRegistrationService(instance, providesPushRegistrationServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
            ComponentContentViewModel_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectMediaLibService(instance, providesMediaLibServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectGpsService(instance, providesGpsServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectOverlayService(instance, providesOverlayServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectMediaPlayerService(instance, providesMediaPlayerServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            ComponentContentViewModel_MembersInjector.injectConsentService(instance, provideConsentServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectPassService(instance, provideDravirixPassServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectStartupLoader(instance, providesStartupLoaderProvider.get());
            ComponentContentViewModel_MembersInjector.injectHttpParametersUtil(instance, provideHttpParametersUtilProvider.get());
            ComponentContentViewModel_MembersInjector.injectSpotifyService(instance, provideSpotifyServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectSynchronizeService(instance, provideSynchronizeServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectGoogleWalletService(instance, provideGoogleWalletServiceProvider.get());
            ComponentContentViewModel_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
            // This runs after all ComponentContentViewModel members are set, so the instance is
            // first filled as its superclass. This second context service goes through
            // AppFrameViewModel's own injector, and providesContextServiceProvider.get() is called
            // once for each. Whether both members get the same object depends on how that provider
            // is bound.
            AppFrameViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
            return instance;
        }

        /**
         * Sets the eleven members shared by the component view models below. Styles, Resources,
         * ErrorHandler and HintService are injected only through AbstractViewModel's injector,
         * never into ComponentContentViewModel.
         */
        private AbstractViewModel injectAbstractViewModel(AbstractViewModel instance) {
            AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
            AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
            AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            return instance;
        }

        /**
         * The first eleven calls match injectAbstractViewModel one for one. The subclass methods
         * repeat them instead of calling that method. A new AbstractViewModel member has to be
         * added here and in each method below that does the same.
         */
        private PageComponentViewModel injectPageComponentViewModel(
                PageComponentViewModel instance) {
            AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
            AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
            AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            // Page view models also get the section loader and the pass service, after all base
            // members are set.
            PageComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            PageComponentViewModel_MembersInjector.injectPassService(instance, provideDravirixPassServiceProvider.get());
            return instance;
        }

        /**
         * Base members plus a section loader, set through ListComponentViewModel's own injector.
         */
        private ListComponentViewModel injectListComponentViewModel(
                ListComponentViewModel instance) {
            AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
            AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
            AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            ListComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            return instance;
        }

        /**
         * Base members followed by four of its own: section loader, localisation, state and the
         * queue service. Two of these repeat base members.
         */
        private AsyncSectionComponentViewModel injectAsyncSectionComponentViewModel(
                AsyncSectionComponentViewModel instance) {
            AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
            AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
            AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            AsyncSectionComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
            // L10NService and StateService are injected a second time here, through this class's
            // own injector, after the AbstractViewModel calls above have set them. Each call
            // fetches from the provider again.
            AsyncSectionComponentViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AsyncSectionComponentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AsyncSectionComponentViewModel_MembersInjector.injectQueueITService(instance, queueITServiceProvider.get());
            return instance;
        }

        /**
         * Base members plus HtmlUtils. This is the only method here that hands out
         * providesHtmlUtilsProvider.
         */
        private HtmlLabelComponentViewModel injectHtmlLabelComponentViewModel(
                HtmlLabelComponentViewModel instance) {
            AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
            AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
            AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            HtmlLabelComponentViewModel_MembersInjector.injectHtmlUtils(instance, providesHtmlUtilsProvider.get());
            return instance;
        }

        /**
         * Only the AbstractViewModel members are set. This method calls no
         * VoucherComponentViewModel injector, so nothing beyond the base members is filled here.
         */
        private VoucherComponentViewModel injectVoucherComponentViewModel(
                VoucherComponentViewModel instance) {
            AbstractViewModel_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            AbstractViewModel_MembersInjector.injectStyles(instance, providesStylesProvider.get());
            AbstractViewModel_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
            AbstractViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
            AbstractViewModel_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
            AbstractViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
            AbstractViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
            AbstractViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            AbstractViewModel_MembersInjector.injectResources(instance, providesResourcesProvider.get());
            AbstractViewModel_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            AbstractViewModel_MembersInjector.injectHintService(instance, provideHintServiceProvider.get());
            return instance;
        }

        /**
         * TooltipHelper is not a view model. It receives only device info, the application context
         * and language utilities, through its own injector.
         */
        private TooltipHelper injectTooltipHelper(TooltipHelper instance) {
            TooltipHelper_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
            TooltipHelper_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
            TooltipHelper_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
            return instance;
        }
    }
}
