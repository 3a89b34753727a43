package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.ComponentFactory_MembersInjector;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.overlay.OverlayPagerAdapter;
import de.dravirix.app.activities.overlay.OverlayPagerAdapter_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.TabContainerPageAdapter;
import de.dravirix.app.components.TabContainerPageAdapter_MembersInjector;
import de.dravirix.app.components.listcomponent.ComponentViewHolder;
import de.dravirix.app.components.listcomponent.ComponentViewHolder_MembersInjector;
import de.dravirix.app.components.listcomponent.ComponentsAdapter;
import de.dravirix.app.components.listcomponent.ComponentsAdapter_MembersInjector;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter_MembersInjector;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder_MembersInjector;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder_SortableComponentViewHolder_MembersInjector;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.AbstractViewModel_MembersInjector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.seatmap.view.MaxHeightListView;
import de.dravirix.app.seatmap.view.MaxHeightListView_MembersInjector;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView_MembersInjector;
import de.dravirix.app.seatmap.view.SeatMapToolbarView;
import de.dravirix.app.seatmap.view.SeatMapToolbarView_MembersInjector;
import de.dravirix.app.seatmap.view.SeatMapView;
import de.dravirix.app.seatmap.view.SeatMapView_MembersInjector;
import de.dravirix.app.seatmap.view.StageIndicatorView;
import de.dravirix.app.seatmap.view.StageIndicatorView_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.DravirixPassService_MembersInjector;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.RxSharedPreferences;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TanValidateSharedPreferencesService;
import de.dravirix.app.services.TanValidateSharedPreferencesService_MembersInjector;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueITService_MembersInjector;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.services.utils.DravirixNotification_Builder_MembersInjector;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AndroidDeviceUtils_MembersInjector;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.AnimationHelper_MembersInjector;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.CrunchifyInMemoryCache_MembersInjector;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.DeviceInfo_MembersInjector;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.ErrorHandler_MembersInjector;
import de.dravirix.app.utils.ExceptionHandler;
import de.dravirix.app.utils.ExceptionHandler_MembersInjector;
import de.dravirix.app.utils.ExceptionMailReporter;
import de.dravirix.app.utils.ExceptionMailReporter_MembersInjector;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.LanguageUtils_MembersInjector;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.NetworkUtils_MembersInjector;
import de.dravirix.app.utils.Styles;
import de.dravirix.app.utils.Styles_MembersInjector;
import de.dravirix.app.utils.documentation.ComponentDocumenter;
import de.dravirix.app.utils.documentation.ComponentDocumenter_MembersInjector;
import de.dravirix.app.utils.html.HtmlTagHandler;
import de.dravirix.app.utils.html.HtmlTagHandler_MembersInjector;
import de.dravirix.app.views.CalendarDayFramelayout;
import de.dravirix.app.views.CalendarDayFramelayout_MembersInjector;
import de.dravirix.app.views.CalendarView;
import de.dravirix.app.views.CalendarView_MembersInjector;
import de.dravirix.app.views.ClearableEditText;
import de.dravirix.app.views.ClearableEditText_MembersInjector;
import de.dravirix.app.views.DravirixRecyclerView;
import de.dravirix.app.views.DravirixRecyclerView_MembersInjector;
import de.dravirix.app.views.VoucherExpandableButtonView;
import de.dravirix.app.views.VoucherExpandableButtonView_MembersInjector;

import java.util.Locale;

// Holds the component implementation's provider fields and the methods that
// inject dependencies into the app's services, views, adapters and view models.
public final class DaggerApplicationComponent {

  /**
   * Holds one provider per dependency the app hands out, plus one inject method per class that
   * takes its dependencies through fields. Every provider field must be assigned before any inject
   * method runs. Otherwise the matching get() call throws a NullPointerException partway through,
   * leaving the instance partly filled.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Whether two get() calls on any of these providers return the same object depends on how the
     * provider was built. The inject methods below call get() once per member and do not cache the
     * result themselves.
     */
    private Provider<Context> providesApplicationContextProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<HttpParametersUtil> provideHttpParametersUtilProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<StyleRegistry> providesStyleRegistryProvider;

    private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<Styles> providesStylesProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<DatabaseService> providesDatabaseServiceProvider;

    private Provider<RegistryService> providesRegistryServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<StateService> providesStateServiceProvider;

    /**
     * The field name is kept as spelled. ClearableEditText and the view models reach LanguageUtils
     * only through this field.
     */
    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<HtmlUtils> providesHtmlUtilsProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<SeatMapService> providesSeatMapServiceProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<RxSharedPreferences> providesRxSharedPreferencesProvider;

    private Provider<SeatInfoService> providesSeatInfoServiceProvider;

    /**
     * Unlike the other fields, this one has no "provides" prefix. ErrorHandler reads it only
     * through a lazy wrapper.
     */
    private Provider<QueueITService> queueITServiceProvider;

    /**
     * Fills every injected field of the pass service and returns the same instance it was given,
     * so a caller can inject and use it in one expression. The calls run in the order listed, so
     * each provider is asked for its value in that order.
     */
    private DravirixPassService injectDravirixPassService(DravirixPassService instance) {
      DravirixPassService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      DravirixPassService_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      DravirixPassService_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      DravirixPassService_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      DravirixPassService_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      DravirixPassService_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      DravirixPassService_MembersInjector.injectHttpParametersUtil(instance, provideHttpParametersUtilProvider.get());
      DravirixPassService_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      DravirixPassService_MembersInjector.injectPassTicketService(instance, providePassTicketServiceProvider.get());
      return instance;
    }

    /**
     * Gets both the ContextService and the raw application Context, plus the locale and
     * preferences. Each one comes from its own provider.
     */
    private QueueITService injectQueueITService(QueueITService instance) {
      QueueITService_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      QueueITService_MembersInjector.injectApplicationContext(instance, providesApplicationContextProvider.get());
      QueueITService_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      QueueITService_MembersInjector.injectSharedPreferencesService(instance, providesSharedPreferencesServiceProvider.get());
      QueueITService_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Fills in the application context and the reactive preferences wrapper. Both are taken when
     * this method runs, not on first use.
     */
    private TanValidateSharedPreferencesService injectTanValidateSharedPreferencesService(
        TanValidateSharedPreferencesService instance) {
      TanValidateSharedPreferencesService_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      TanValidateSharedPreferencesService_MembersInjector.injectRxShared(instance, providesRxSharedPreferencesProvider.get());
      return instance;
    }

    private AndroidDeviceUtils injectAndroidDeviceUtils(AndroidDeviceUtils instance) {
      AndroidDeviceUtils_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * ComponentFactory receives only the application context here. Several adapters, holders and
     * ComponentDocumenter in turn get their factory from providesComponentFactoryProvider.
     */
    private ComponentFactory injectComponentFactory(ComponentFactory instance) {
      ComponentFactory_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    private AnimationHelper injectAnimationHelper(AnimationHelper instance) {
      AnimationHelper_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    private CrunchifyInMemoryCache injectCrunchifyInMemoryCache(CrunchifyInMemoryCache instance) {
      CrunchifyInMemoryCache_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * Takes the factory from the provider rather than building a new one. Whether it shares the
     * adapters' factory depends on that provider.
     */
    private ComponentDocumenter injectComponentDocumenter(ComponentDocumenter instance) {
      ComponentDocumenter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
      DeviceInfo_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    /**
     * Wires the handler with its direct dependencies and with lazy handles for the services it may
     * only need while handling an error.
     */
    private ErrorHandler injectErrorHandler(ErrorHandler instance) {
      ErrorHandler_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ErrorHandler_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      ErrorHandler_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      ErrorHandler_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      // Wrapping the provider in DoubleCheck.lazy defers creating the SectionLoader until the
      // handler first calls get() on it. That Lazy then keeps returning the same object. Passing
      // providesSectionLoaderProvider.get() here instead would build the loader as soon as the
      // handler is injected.
      ErrorHandler_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ErrorHandler_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      // The tracking service and the macro registry on the next injection are lazy for the same
      // reason. The style registry between them is resolved immediately, so it must be obtainable
      // by the time ErrorHandler is injected.
      ErrorHandler_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      ErrorHandler_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      ErrorHandler_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      // QueueITService is also passed as a lazy handle. Its own injection pulls in the context
      // service, application context, locale, preferences and bus, so none of that is built until
      // the handler asks for it.
      ErrorHandler_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      return instance;
    }

    /**
     * Only the nested DravirixNotification.Builder is injected here, not DravirixNotification
     * itself.
     */
    private DravirixNotification.Builder injectBuilder(DravirixNotification.Builder instance) {
      DravirixNotification_Builder_MembersInjector.injectIntentBuilder(instance, providesIntentBuilderProvider.get());
      DravirixNotification_Builder_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * Reads tracking, state, registry and context services eagerly. All of them must be
     * constructible when the exception handler is injected.
     */
    private ExceptionHandler injectExceptionHandler(ExceptionHandler instance) {
      ExceptionHandler_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      ExceptionHandler_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      ExceptionHandler_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      ExceptionHandler_MembersInjector.injectRegistryService(instance, providesRegistryServiceProvider.get());
      ExceptionHandler_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * Needs localized strings and the database service.
     */
    private ExceptionMailReporter injectExceptionMailReporter(ExceptionMailReporter instance) {
      ExceptionMailReporter_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      ExceptionMailReporter_MembersInjector.injectDatabaseService(instance, providesDatabaseServiceProvider.get());
      return instance;
    }

    private NetworkUtils injectNetworkUtils(NetworkUtils instance) {
      NetworkUtils_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      return instance;
    }

    private Styles injectStyles(Styles instance) {
      Styles_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * The resources and the locale come from separate providers, so they can differ if those
     * providers change independently.
     */
    private LanguageUtils injectLanguageUtils(LanguageUtils instance) {
      LanguageUtils_MembersInjector.injectResources(instance, providesResourcesProvider.get());
      LanguageUtils_MembersInjector.injectAppLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    private HtmlTagHandler injectHtmlTagHandler(HtmlTagHandler instance) {
      HtmlTagHandler_MembersInjector.injectHtmlUtils(instance, providesHtmlUtilsProvider.get());
      return instance;
    }

    private CalendarDayFramelayout injectCalendarDayFramelayout(CalendarDayFramelayout instance) {
      CalendarDayFramelayout_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    private CalendarView injectCalendarView(CalendarView instance) {
      CalendarView_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * The same three dependencies are given to SortableComponentsAdapter. Keep the two methods in
     * step when a dependency is added to one adapter.
     */
    private ComponentsAdapter injectComponentsAdapter(ComponentsAdapter instance) {
      ComponentsAdapter_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      ComponentsAdapter_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentsAdapter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * The same two dependencies go to ContentWrapperHolder.SortableComponentViewHolder. Keep them
     * aligned when either holder changes.
     */
    private ComponentViewHolder injectComponentViewHolder(ComponentViewHolder instance) {
      ComponentViewHolder_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ComponentViewHolder_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    private DravirixRecyclerView injectDravirixRecyclerView(DravirixRecyclerView instance) {
      DravirixRecyclerView_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    private MaxHeightListView injectMaxHeightListView(MaxHeightListView instance) {
      MaxHeightListView_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Injects the image service, data loader, bus and HTML utilities along with the context, all
     * resolved at injection time.
     */
    private OverlayPagerAdapter injectOverlayPagerAdapter(OverlayPagerAdapter instance) {
      OverlayPagerAdapter_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      OverlayPagerAdapter_MembersInjector.injectImageService(instance, providesImageServiceProvider.get());
      OverlayPagerAdapter_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      OverlayPagerAdapter_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      OverlayPagerAdapter_MembersInjector.injectHtmlUtils(instance, providesHtmlUtilsProvider.get());
      return instance;
    }

    /**
     * SeatInfoService is provided separately from the SeatMapService used by SeatMapView.
     */
    private SeatMapSeatInfoView injectSeatMapSeatInfoView(SeatMapSeatInfoView instance) {
      SeatMapSeatInfoView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      SeatMapSeatInfoView_MembersInjector.injectSeatInfoService(instance, providesSeatInfoServiceProvider.get());
      return instance;
    }

    /**
     * The toolbar sends tracking calls directly, so TrackingService must be available whenever
     * this view is inflated and injected.
     */
    private SeatMapToolbarView injectSeatMapToolbarView(SeatMapToolbarView instance) {
      SeatMapToolbarView_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      SeatMapToolbarView_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      SeatMapToolbarView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      SeatMapToolbarView_MembersInjector.injectTrackingService(instance, providesTrackingServiceProvider.get());
      return instance;
    }

    private SeatMapView injectSeatMapView(SeatMapView instance) {
      SeatMapView_MembersInjector.injectSeatMapService(instance, providesSeatMapServiceProvider.get());
      return instance;
    }

    private StageIndicatorView injectStageIndicatorView(StageIndicatorView instance) {
      StageIndicatorView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      return instance;
    }

    private TabContainerPageAdapter injectTabContainerPageAdapter(TabContainerPageAdapter instance) {
      TabContainerPageAdapter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    private ClearableEditText injectClearableEditText(ClearableEditText instance) {
      ClearableEditText_MembersInjector.injectLanguageUtils(instance, provicesLanguageUtilsProvider.get());
      return instance;
    }

    private VoucherExpandableButtonView injectVoucherExpandableButtonView(
        VoucherExpandableButtonView instance) {
      VoucherExpandableButtonView_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      VoucherExpandableButtonView_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * Injects the view model's inherited AbstractViewModel fields and then its own loaders and
     * registries. The inherited fields include the ErrorHandler, whose own lazy members are not
     * resolved here.
     */
    private SortableListComponentViewModel injectSortableListComponentViewModel(
        SortableListComponentViewModel instance) {
      // The AbstractViewModel members are injected before the SortableListComponentViewModel
      // members. Keep that order when adding fields, so the base-class fields are already set when
      // the subclass fields arrive.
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
      SortableListComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      SortableListComponentViewModel_MembersInjector.injectDataLoader(instance, providesDataLoaderProvider.get());
      SortableListComponentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      SortableListComponentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      return instance;
    }

    private SortableComponentsAdapter injectSortableComponentsAdapter(
        SortableComponentsAdapter instance) {
      SortableComponentsAdapter_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      SortableComponentsAdapter_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      SortableComponentsAdapter_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * This nested holder uses an injector named after both the outer and the inner class. It is
     * injected separately from its outer ContentWrapperHolder.
     */
    private ContentWrapperHolder.SortableComponentViewHolder injectSortableComponentViewHolder(
        ContentWrapperHolder.SortableComponentViewHolder instance) {
      ContentWrapperHolder_SortableComponentViewHolder_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      ContentWrapperHolder_SortableComponentViewHolder_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      return instance;
    }

    /**
     * The outer holder only needs the component factory. Its nested SortableComponentViewHolder
     * gets device info and the bus through the method above.
     */
    private ContentWrapperHolder injectContentWrapperHolder(ContentWrapperHolder instance) {
      ContentWrapperHolder_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }
  }
}
