package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel_MembersInjector;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel_MembersInjector;
import de.dravirix.app.components.viewmodel.AbstractViewModel_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.operations.AddEntry2PersistListOperation;
import de.dravirix.app.operations.AddEntry2PersistListOperation_MembersInjector;
import de.dravirix.app.operations.AskPermissionOperation;
import de.dravirix.app.operations.AskPermissionOperation_MembersInjector;
import de.dravirix.app.operations.CheckAndPostGPSOperation;
import de.dravirix.app.operations.CheckAndPostGPSOperation_MembersInjector;
import de.dravirix.app.operations.ClearCookiesOperation;
import de.dravirix.app.operations.ClearCookiesOperation_MembersInjector;
import de.dravirix.app.operations.DelEntryFromPersistListOperation;
import de.dravirix.app.operations.DelEntryFromPersistListOperation_MembersInjector;
import de.dravirix.app.operations.FavoritesImportOperation;
import de.dravirix.app.operations.FavoritesImportOperation_MembersInjector;
import de.dravirix.app.operations.GetLatLongForSearchFilterOperation;
import de.dravirix.app.operations.GetLatLongForSearchFilterOperation_MembersInjector;
import de.dravirix.app.operations.GetPersistListItemOperation;
import de.dravirix.app.operations.GetPersistListItemOperation_MembersInjector;
import de.dravirix.app.operations.GetPersistListOperation;
import de.dravirix.app.operations.GetPersistListOperation_MembersInjector;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation_MembersInjector;
import de.dravirix.app.operations.builtin.FilterCreateOperation;
import de.dravirix.app.operations.builtin.FilterCreateOperation_MembersInjector;
import de.dravirix.app.operations.forms.AbstractUserOperation;
import de.dravirix.app.operations.forms.AbstractUserOperation_MembersInjector;
import de.dravirix.app.operations.forms.FillDataOperation;
import de.dravirix.app.operations.forms.FillDataOperation_MembersInjector;
import de.dravirix.app.operations.unused.BatchPostOperation;
import de.dravirix.app.operations.unused.BatchPostOperation_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.tooltips.Tooltip_MembersInjector;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

/**
 * Holds the Dagger-built component. Every type wired here gets its dependencies by members
 * injection: the object already exists and the methods below fill its fields.
 */
public final class DaggerApplicationComponent {

  /**
   * Each field is a Provider that the inject methods read. Java leaves an unset field null, so
   * every Provider must be assigned before any inject method runs, or the first get() throws a
   * NullPointerException. Whether get() hands back a shared instance or a new one depends on how
   * each Provider was built, not on these methods.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<ConsentService> provideConsentServiceProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<CookieService> providesCookieServiceProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<MediaLibService> providesMediaLibServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<PersistService> providesPersistServiceProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<SharedPreferencesService> providesSharedPreferencesServiceProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<StyleRegistry> providesStyleRegistryProvider;

    private Provider<Styles> providesStylesProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    /**
     * Tooltip receives only DeviceInfo. The method returns the same object it was given, so a
     * caller can inject and use it in one expression.
     */
    private Tooltip injectTooltip(Tooltip instance) {
      Tooltip_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Fills the AbstractViewModel base members first, then the two members declared by
     * BottomNavigationComponentViewModel. All are eager: each get() runs now, so a failure to
     * build any of them escapes from this method.
     */
    private BottomNavigationComponentViewModel injectBottomNavigationComponentViewModel(
        BottomNavigationComponentViewModel instance) {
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
      // Subclass members come after the base members, the same superclass-first order Dagger uses
      // for members injection.
      BottomNavigationComponentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      BottomNavigationComponentViewModel_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * No AbstractViewModel base injection is done here. BottomNavFragmentViewModel gets only its
     * own ten members, so base fields such as Styles or TrackingService are not set by this
     * method.
     */
    private BottomNavFragmentViewModel injectBottomNavFragmentViewModel(
        BottomNavFragmentViewModel instance) {
      BottomNavFragmentViewModel_MembersInjector.injectMacroRegistry(instance, providesMacroRegistryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectStyleRegistry(instance, providesStyleRegistryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectSectionLoader(instance, providesSectionLoaderProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectComponentFactory(instance, providesComponentFactoryProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      BottomNavFragmentViewModel_MembersInjector.injectInAppNavigatorService(instance, providesInAppNavigatorServiceProvider.get());
      return instance;
    }

    /**
     * The five AbstractOperation members are set eagerly. The error handler is wrapped in a Lazy
     * and is only built on the first get() on that Lazy.
     */
    private AbstractAwaitOperation injectAbstractAwaitOperation(AbstractAwaitOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // DoubleCheck.lazy calls the Provider at most once, on the first get(), and caches the
      // result. Each call here makes a new Lazy, so that cache belongs to this one operation
      // instance, not to every operation.
      AbstractAwaitOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      return instance;
    }

    /**
     * This is the base set shared by every operation below: context, bus, L10N, state and native
     * view building. All five are read at injection time.
     */
    private AbstractOperation injectAbstractOperation(AbstractOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * LoginService is deferred through a Lazy. TimerService and ContextService are fetched at
     * once, so building them must already work whenever a user operation is injected.
     */
    private AbstractUserOperation injectAbstractUserOperation(AbstractUserOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // Login is only built if the operation calls get() on this Lazy. An operation that never
      // logs in never triggers that Provider.
      AbstractUserOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(providesLoginServiceProvider));
      AbstractUserOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      AbstractUserOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * Apart from the shared base set, the only dependency is a Lazy PersistService.
     */
    private AddEntry2PersistListOperation injectAddEntry2PersistListOperation(
        AddEntry2PersistListOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // This is lazy here and in GetPersistListOperation, but DelEntryFromPersistListOperation and
      // GetPersistListItemOperation read PersistService eagerly. Changing either group changes
      // when PersistService is first requested.
      AddEntry2PersistListOperation_MembersInjector.injectLazyPersistService(instance, DoubleCheck.lazy(providesPersistServiceProvider));
      return instance;
    }

    /**
     * Gets GPS, tracking and consent services as Lazy wrappers, and context, shared preferences
     * and state eagerly. StateService is set once through the AbstractOperation injector and again
     * through the AskPermissionOperation injector, each with its own get().
     */
    private AskPermissionOperation injectAskPermissionOperation(AskPermissionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // Until a caller invokes get() on this wrapper, the GPS service is not requested.
      AskPermissionOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(providesGpsServiceProvider));
      AskPermissionOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectSharedPref(instance, providesSharedPreferencesServiceProvider.get());
      AskPermissionOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      AskPermissionOperation_MembersInjector.injectLazyConsentService(instance, DoubleCheck.lazy(provideConsentServiceProvider));
      AskPermissionOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * Only the DataLoader is added to the base set, and it is deferred through a Lazy.
     */
    private BatchPostOperation injectBatchPostOperation(BatchPostOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      BatchPostOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Both the DataLoader and the GPS service are deferred. Each gets its own Lazy, so fetching
     * one does not trigger the other's Provider.
     */
    private CheckAndPostGPSOperation injectCheckAndPostGPSOperation(
        CheckAndPostGPSOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      CheckAndPostGPSOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      CheckAndPostGPSOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(providesGpsServiceProvider));
      return instance;
    }

    /**
     * CookieService is requested only when the operation first calls get() on its Lazy.
     */
    private ClearCookiesOperation injectClearCookiesOperation(ClearCookiesOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      ClearCookiesOperation_MembersInjector.injectLazyCookieService(instance, DoubleCheck.lazy(providesCookieServiceProvider));
      return instance;
    }

    /**
     * PersistService is read at injection time. Any error while providing it surfaces here, not
     * when the entry is deleted.
     */
    private DelEntryFromPersistListOperation injectDelEntryFromPersistListOperation(
        DelEntryFromPersistListOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      DelEntryFromPersistListOperation_MembersInjector.injectPersistService(instance, providesPersistServiceProvider.get());
      return instance;
    }

    /**
     * MediaLibService is deferred through a Lazy, so merely injecting this operation does not
     * request it.
     */
    private FavoritesImportOperation injectFavoritesImportOperation(
        FavoritesImportOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      FavoritesImportOperation_MembersInjector.injectLazyMediaLibService(instance, DoubleCheck.lazy(providesMediaLibServiceProvider));
      return instance;
    }

    /**
     * Login and data loading are both deferred. Each Lazy caches its own result after the first
     * get().
     */
    private FillDataOperation injectFillDataOperation(FillDataOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      FillDataOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(providesLoginServiceProvider));
      FillDataOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * StateService arrives twice: once eagerly through the AbstractOperation injector and once as
     * a Lazy through the FilterCreateOperation injector. The DataLoader and error handler are also
     * deferred.
     */
    private FilterCreateOperation injectFilterCreateOperation(FilterCreateOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // This takes a Lazy, not the instance. The Provider behind it is called again on the first
      // get(), apart from the eager call made by the base injection above.
      FilterCreateOperation_MembersInjector.injectStateService(instance, DoubleCheck.lazy(providesStateServiceProvider));
      FilterCreateOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      FilterCreateOperation_MembersInjector.injectLayzErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      return instance;
    }

    /**
     * The GPS service is the only addition to the base set, and it is deferred.
     */
    private GetLatLongForSearchFilterOperation injectGetLatLongForSearchFilterOperation(
        GetLatLongForSearchFilterOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      GetLatLongForSearchFilterOperation_MembersInjector.injectLazyGpsService(instance, DoubleCheck.lazy(providesGpsServiceProvider));
      return instance;
    }

    /**
     * PersistService is fetched eagerly here, unlike the Lazy used by GetPersistListOperation.
     */
    private GetPersistListItemOperation injectGetPersistListItemOperation(
        GetPersistListItemOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      GetPersistListItemOperation_MembersInjector.injectPersistService(instance, providesPersistServiceProvider.get());
      return instance;
    }

    /**
     * PersistService is deferred through a Lazy, so the list read path does not request it until
     * the operation calls get().
     */
    private GetPersistListOperation injectGetPersistListOperation(
        GetPersistListOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      GetPersistListOperation_MembersInjector.injectLazyPersistService(instance, DoubleCheck.lazy(providesPersistServiceProvider));
      return instance;
    }
  }
}
