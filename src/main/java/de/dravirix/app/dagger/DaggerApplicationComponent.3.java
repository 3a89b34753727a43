package de.dravirix.app.dagger;
import dagger.internal.Provider;

import de.dravirix.app.ComponentEnvironment;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.OkHttpLibraryGlideModule;
import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.BasicWebViewActivity_MembersInjector;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.BasketWebViewActivity_MembersInjector;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.ComponentContentActivity_MembersInjector;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.activities.add.BasicWebViewClient_MembersInjector;
import de.dravirix.app.activities.overlay.OverlayPagerAdapter;
import de.dravirix.app.activities.tanvalidate.PassFragmentBase;
import de.dravirix.app.activities.tanvalidate.PassTanInfoFragment;
import de.dravirix.app.activities.tanvalidate.PassTanValidateFragment;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.TabContainerPageAdapter;
import de.dravirix.app.components.listcomponent.ComponentViewHolder;
import de.dravirix.app.components.listcomponent.ComponentsAdapter;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Style;
import de.dravirix.app.qrscan.TanValidateFragment;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.seatmap.view.GroupTicketDialog;
import de.dravirix.app.seatmap.view.MaxHeightListView;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView;
import de.dravirix.app.seatmap.view.SeatMapToolbarView;
import de.dravirix.app.seatmap.view.SeatMapView;
import de.dravirix.app.seatmap.view.StageIndicatorView;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.TanValidateSharedPreferencesService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.ExceptionHandler;
import de.dravirix.app.utils.ExceptionMailReporter;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Styles;
import de.dravirix.app.utils.documentation.ComponentDocumenter;
import de.dravirix.app.utils.html.HtmlTagHandler;
import de.dravirix.app.views.CalendarDayFramelayout;
import de.dravirix.app.views.CalendarView;
import de.dravirix.app.views.ClearableEditText;
import de.dravirix.app.views.DravirixRecyclerView;
import de.dravirix.app.views.HTMLDialog;
import de.dravirix.app.views.SectionDialog;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherExpandableButtonView;
import de.dravirix.app.widget.NewsViewsFactory;
import de.dravirix.app.widget.NewsWidgetProvider;
import de.dravirix.app.widget.NewsWidgetService;
import de.dravirix.app.widget.model.NewsDataService;

/**
 * Holds the object graph for the application. All wiring goes through the nested implementation,
 * which reaches every dependency through a Provider field.
 */
public final class DaggerApplicationComponent {

  /**
   * Implements ApplicationComponent in two ways. The inject methods fill fields on objects that
   * already exist, and the get methods hand out a dependency on request. Nothing here builds a
   * target through its constructor, so the caller must create the object before passing it in.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * None of these Provider fields is final, and none is assigned in this class body. Each must
     * be set before any inject or get method runs, or the first get() on it throws a
     * NullPointerException. Every lookup calls get() again and never caches the result here.
     * Whether two callers share one instance therefore depends on how each Provider is built, not
     * on this class.
     */
    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<RegistryService> providesRegistryServiceProvider;

    private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<OverlayService> providesOverlayServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<AnimationHelper> providesAnimationHelperProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<QueueITService> queueITServiceProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<CookieService> providesCookieServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<BrainTreePaymentService> provicesBrainTreePaymentServiceProvider;

    private Provider<GoogleWalletService> provideGoogleWalletServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    /**
     * Each public inject overload forwards to a private helper with a matching name. The overload
     * is chosen by the static type of the argument. A subclass instance passed as its base type
     * only receives the base type's members.
     */
    @Override
    public final void inject(ConsentService consentService) {
      injectConsentService(consentService);
    }

    @Override
    public final void inject(SpotifyService spotifyService) {
      injectSpotifyService(spotifyService);
    }

    @Override
    public final void inject(SynchronizeService synchronizeService) {
      injectSynchronizeService(synchronizeService);
    }

    @Override
    public final void inject(DravirixPassService dravirixPassService) {
      injectDravirixPassService(dravirixPassService);
    }

    @Override
    public final void inject(QueueITService queueITService) {
      injectQueueITService(queueITService);
    }

    @Override
    public final void inject(TanValidateSharedPreferencesService tanValidateSharedPreferencesService) {
      injectTanValidateSharedPreferencesService(tanValidateSharedPreferencesService);
    }

    @Override
    public final void inject(AndroidDeviceUtils androidDeviceUtils) {
      injectAndroidDeviceUtils(androidDeviceUtils);
    }

    @Override
    public final void inject(ComponentFactory componentFactory) {
      injectComponentFactory(componentFactory);
    }

    @Override
    public final void inject(AnimationHelper animationHelper) {
      injectAnimationHelper(animationHelper);
    }

    @Override
    public final void inject(CrunchifyInMemoryCache crunchifyInMemoryCache) {
      injectCrunchifyInMemoryCache(crunchifyInMemoryCache);
    }

    @Override
    public final void inject(ComponentDocumenter componentDocumenter) {
      injectComponentDocumenter(componentDocumenter);
    }

    @Override
    public final void inject(DeviceInfo deviceInfo) {
      injectDeviceInfo(deviceInfo);
    }

    @Override
    public final void inject(ErrorHandler errorHandler) {
      injectErrorHandler(errorHandler);
    }

    /**
     * The parameter is the nested DravirixNotification.Builder, but the helper is named after the
     * simple name Builder. Another nested Builder type added later would need a different helper
     * name to avoid a clash.
     */
    @Override
    public final void inject(DravirixNotification.Builder builder) {
      injectBuilder(builder);
    }

    @Override
    public final void inject(ExceptionHandler exceptionHandler) {
      injectExceptionHandler(exceptionHandler);
    }

    @Override
    public final void inject(ExceptionMailReporter exceptionMailReporter) {
      injectExceptionMailReporter(exceptionMailReporter);
    }

    @Override
    public final void inject(NetworkUtils networkUtils) {
      injectNetworkUtils(networkUtils);
    }

    @Override
    public final void inject(Styles styles) {
      injectStyles(styles);
    }

    @Override
    public final void inject(LanguageUtils languageUtils) {
      injectLanguageUtils(languageUtils);
    }

    @Override
    public final void inject(HtmlTagHandler htmlTagHandler) {
      injectHtmlTagHandler(htmlTagHandler);
    }

    @Override
    public final void inject(CalendarDayFramelayout calendarDayFramelayout) {
      injectCalendarDayFramelayout(calendarDayFramelayout);
    }

    @Override
    public final void inject(CalendarView calendarView) {
      injectCalendarView(calendarView);
    }

    @Override
    public final void inject(ComponentsAdapter componentsAdapter) {
      injectComponentsAdapter(componentsAdapter);
    }

    @Override
    public final void inject(ComponentViewHolder componentViewHolder) {
      injectComponentViewHolder(componentViewHolder);
    }

    @Override
    public final void inject(DravirixRecyclerView dravirixRecyclerView) {
      injectDravirixRecyclerView(dravirixRecyclerView);
    }

    @Override
    public final void inject(MaxHeightListView maxHeightListView) {
      injectMaxHeightListView(maxHeightListView);
    }

    @Override
    public final void inject(OverlayPagerAdapter overlayPagerAdapter) {
      injectOverlayPagerAdapter(overlayPagerAdapter);
    }

    @Override
    public final void inject(SeatMapSeatInfoView seatMapSeatInfoView) {
      injectSeatMapSeatInfoView(seatMapSeatInfoView);
    }

    @Override
    public final void inject(SeatMapToolbarView seatMapToolbarView) {
      injectSeatMapToolbarView(seatMapToolbarView);
    }

    @Override
    public final void inject(SeatMapView seatMapView) {
      injectSeatMapView(seatMapView);
    }

    @Override
    public final void inject(StageIndicatorView stageIndicatorView) {
      injectStageIndicatorView(stageIndicatorView);
    }

    @Override
    public final void inject(TabContainerPageAdapter tabContainerPageAdapter) {
      injectTabContainerPageAdapter(tabContainerPageAdapter);
    }

    @Override
    public final void inject(ClearableEditText clearableEditText) {
      injectClearableEditText(clearableEditText);
    }

    @Override
    public final void inject(VoucherExpandableButtonView voucherExpandableButtonView) {
      injectVoucherExpandableButtonView(voucherExpandableButtonView);
    }

    @Override
    public final void inject(SortableListComponentViewModel sortableListComponentViewModel) {
      injectSortableListComponentViewModel(sortableListComponentViewModel);
    }

    @Override
    public final void inject(SortableComponentsAdapter sortableComponentsAdapter) {
      injectSortableComponentsAdapter(sortableComponentsAdapter);
    }

    /**
     * The nested holder type has its own overload, separate from ContentWrapperHolder below. Each
     * overload selects only the members wired for its exact parameter type.
     */
    @Override
    public final void inject(ContentWrapperHolder.SortableComponentViewHolder sortableComponentViewHolder) {
      injectSortableComponentViewHolder(sortableComponentViewHolder);
    }

    @Override
    public final void inject(ContentWrapperHolder contentWrapperHolder) {
      injectContentWrapperHolder(contentWrapperHolder);
    }

    @Override
    public final void inject(GroupTicketDialog groupTicketDialog) {
      injectGroupTicketDialog(groupTicketDialog);
    }

    @Override
    public final void inject(HTMLDialog hTMLDialog) {
      injectHTMLDialog(hTMLDialog);
    }

    @Override
    public final void inject(PriceCategoryDialog priceCategoryDialog) {
      injectPriceCategoryDialog(priceCategoryDialog);
    }

    @Override
    public final void inject(SectionDialog sectionDialog) {
      injectSectionDialog(sectionDialog);
    }

    @Override
    public final void inject(VoucherCategoryDialog voucherCategoryDialog) {
      injectVoucherCategoryDialog(voucherCategoryDialog);
    }

    @Override
    public final void inject(LifeCycleHandler lifeCycleHandler) {
      injectLifeCycleHandler(lifeCycleHandler);
    }

    @Override
    public final void inject(NewsViewsFactory newsViewsFactory) {
      injectNewsViewsFactory(newsViewsFactory);
    }

    @Override
    public final void inject(NewsWidgetProvider newsWidgetProvider) {
      injectNewsWidgetProvider(newsWidgetProvider);
    }

    @Override
    public final void inject(NewsWidgetService newsWidgetService) {
      injectNewsWidgetService(newsWidgetService);
    }

    @Override
    public final void inject(NewsDataService newsDataService) {
      injectNewsDataService(newsDataService);
    }

    @Override
    public final void inject(ComponentEnvironment componentEnvironment) {
      injectComponentEnvironment(componentEnvironment);
    }

    @Override
    public final void inject(DefaultEnvironment defaultEnvironment) {
      injectDefaultEnvironment(defaultEnvironment);
    }

    @Override
    public final void inject(IntentBuilder intentBuilder) {
      injectIntentBuilder(intentBuilder);
    }

    @Override
    public final void inject(MacroRegistry macroRegistry) {
      injectMacroRegistry(macroRegistry);
    }

    @Override
    public final void inject(OkHttpLibraryGlideModule okHttpLibraryGlideModule) {
      injectOkHttpLibraryGlideModule(okHttpLibraryGlideModule);
    }

    /**
     * Style.Insets is a nested type, and its helper takes only the simple name Insets.
     */
    @Override
    public final void inject(Style.Insets insets) {
      injectInsets(insets);
    }

    @Override
    public final void inject(TanValidateActivity tanValidateActivity) {
      injectTanValidateActivity(tanValidateActivity);
    }

    @Override
    public final void inject(TanValidateFragment tanValidateFragment) {
      injectTanValidateFragment(tanValidateFragment);
    }

    @Override
    public final void inject(PassFragmentBase passFragmentBase) {
      injectPassFragmentBase(passFragmentBase);
    }

    @Override
    public final void inject(PassTanInfoFragment passTanInfoFragment) {
      injectPassTanInfoFragment(passTanInfoFragment);
    }

    @Override
    public final void inject(PassTanValidateFragment passTanValidateFragment) {
      injectPassTanValidateFragment(passTanValidateFragment);
    }

    /**
     * Fills a BasicWebViewActivity field by field, in place, and returns the same object. The base
     * ComponentContentActivity members are set first and the subclass's own members after them.
     * Adding a field to either class means adding a call to every helper that covers that class,
     * not just one.
     */
    private BasicWebViewActivity injectBasicWebViewActivity(BasicWebViewActivity instance) {
      // Each line calls get() separately. Two fields of the same type land on the same object only
      // if the Provider returns a shared instance.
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
      // NativeViewBuildService is set a second time, now through the BasicWebViewActivity
      // injector, because that class declares its own field of this type. Both values come from
      // the same Provider with separate get() calls. They are the same object only if that
      // Provider returns a shared instance.
      BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectCookieService(instance, providesCookieServiceProvider.get());
      return instance;
    }

    /**
     * Sets only localization and native-view building on the web view client. The client receives
     * no RxBus, error handler or tracking service from this helper.
     */
    private BasicWebViewClient injectBasicWebViewClient(BasicWebViewClient instance) {
      BasicWebViewClient_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      BasicWebViewClient_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * Fills a BasketWebViewActivity across three class levels. The order is the
     * ComponentContentActivity members, then the BasicWebViewActivity members, then the basket's
     * own members. The first two blocks match injectBasicWebViewActivity line for line, so a
     * change to either hierarchy level must be mirrored in both helpers.
     */
    private BasketWebViewActivity injectBasketWebViewActivity(BasketWebViewActivity instance) {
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
      // The BasicWebViewActivity members come second. As in injectBasicWebViewActivity,
      // NativeViewBuildService is assigned once per declaring class.
      BasicWebViewActivity_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      BasicWebViewActivity_MembersInjector.injectCookieService(instance, providesCookieServiceProvider.get());
      // The basket activity's own members come last. These are navigation, data loading, images,
      // login and BrainTree payment, which the other activity helpers never set.
      BasketWebViewActivity_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      BasketWebViewActivity_MembersInjector.injectImageService(instance, providesImageServiceProvider.get());
      // OAuthService is assigned again here because BasketWebViewActivity declares its own field
      // of that type, apart from the one on ComponentContentActivity. The two fields get separate
      // get() calls on the same Provider.
      BasketWebViewActivity_MembersInjector.injectOAuthService(instance, provideOAuthServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectLoginService(instance, providesLoginServiceProvider.get());
      BasketWebViewActivity_MembersInjector.injectBrainTreePaymentService(instance, provicesBrainTreePaymentServiceProvider.get());
      return instance;
    }

    /**
     * Each getter returns a fresh get() from its Provider and keeps no copy in the component.
     * Calling a getter twice gives the same object only if the Provider returns a shared instance.
     */
    @Override
    public final DataLoader getDataLoader() {
      return providesDataLoaderProvider.get();
    }

    @Override
    public final SectionLoader getSectionLoader() {
      return providesSectionLoaderProvider.get();
    }

    /**
     * GoogleWalletService and TimerService are reachable only through these getters. No inject
     * helper in this class sets either of them on a target.
     */
    @Override
    public final GoogleWalletService getGoogleWalletService() {
      return provideGoogleWalletServiceProvider.get();
    }

    @Override
    public final LoginService getLoginService() {
      return providesLoginServiceProvider.get();
    }

    @Override
    public final TimerService getTimerService() {
      return providesTimerServiceProvider.get();
    }

    @Override
    public final TrackingService getTrackingService() {
      return providesTrackingServiceProvider.get();
    }

    /**
     * IntentBuilder is both handed out here and set on content activities. It also has its own
     * inject overload above, so an IntentBuilder can receive members as well as serve as one.
     */
    @Override
    public final IntentBuilder getIntentBuilder() {
      return providesIntentBuilderProvider.get();
    }

    /**
     * Sets the twenty members every content activity shares, starting with the RxBus. These are
     * the same twenty calls that open the web view and basket helpers. This helper stops there, so
     * it suits a plain ComponentContentActivity but leaves the extra fields of its subclasses
     * unset.
     */
    private ComponentContentActivity injectComponentContentActivity(ComponentContentActivity instance) {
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
      return instance;
    }
  }
}
