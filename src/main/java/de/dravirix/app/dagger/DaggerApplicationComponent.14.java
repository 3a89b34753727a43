package de.dravirix.app.dagger;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import de.dravirix.app.ComponentEnvironment;
import de.dravirix.app.ComponentEnvironment_MembersInjector;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.IntentBuilder_MembersInjector;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.MacroRegistry_MembersInjector;
import de.dravirix.app.OkHttpLibraryGlideModule;
import de.dravirix.app.OkHttpLibraryGlideModule_MembersInjector;
import de.dravirix.app.activities.ComponentContentActivity_MembersInjector;
import de.dravirix.app.activities.tanvalidate.PassFragmentBase;
import de.dravirix.app.activities.tanvalidate.PassFragmentBase_MembersInjector;
import de.dravirix.app.activities.tanvalidate.PassTanInfoFragment;
import de.dravirix.app.activities.tanvalidate.PassTanValidateFragment;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity_MembersInjector;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.bus.LifeCycleHandler_MembersInjector;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.bottomNavigation.BottomNavFragement;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Style;
import de.dravirix.app.model.Style_Insets_MembersInjector;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.qrscan.TanValidateFragment;
import de.dravirix.app.qrscan.TanValidateFragment_MembersInjector;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.scripting.runtime.DefaultEnvironment_MembersInjector;
import de.dravirix.app.seatmap.view.GroupTicketDialog;
import de.dravirix.app.seatmap.view.GroupTicketDialog_MembersInjector;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.PriceCategoryDialog_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.views.HTMLDialog;
import de.dravirix.app.views.HTMLDialog_MembersInjector;
import de.dravirix.app.views.SectionDialog;
import de.dravirix.app.views.SectionDialog_MembersInjector;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherCategoryDialog_MembersInjector;
import de.dravirix.app.widget.NewsViewsFactory;
import de.dravirix.app.widget.NewsViewsFactory_MembersInjector;
import de.dravirix.app.widget.NewsWidgetProvider;
import de.dravirix.app.widget.NewsWidgetProvider_MembersInjector;
import de.dravirix.app.widget.NewsWidgetService;
import de.dravirix.app.widget.NewsWidgetService_MembersInjector;
import de.dravirix.app.widget.model.NewsDataService;
import de.dravirix.app.widget.model.NewsDataService_MembersInjector;

import okhttp3.OkHttpClient;

/**
 * Generated component. Its nested implementation wires cached providers into dialogs,
 * activities, fragments, widgets and other app objects through their members injectors.
 */
public final class DaggerApplicationComponent {

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Each inject helper reads these fields when it runs. A field still null at that point makes
     * its get() throw NullPointerException, and the members after it stay unset.
     */
    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<DefaultEnvironment> providesDefaultEnvironmentProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<MacroStateService> providesMacroStateServiceProvider;

    private Provider<NewsDataService> newsDataServiceProvider;

    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<AddressDatabaseServiceJ256> providesAddressDatabaseServiceJ256Provider;

    private Provider<AndroidDeviceUtils> providesAndroidDeviceUtilsProvider;

    private Provider<AnimationHelper> providesAnimationHelperProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<DatabaseService> providesDatabaseServiceProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<HtmlUtils> providesHtmlUtilsProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<IntentBuilder> providesIntentBuilderProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<LifeCycleService> providesLifeCycleServiceProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<OperationRegistry> providesOperationRegistryProvider;

    private Provider<OverlayService> providesOverlayServiceProvider;

    private Provider<PhoneNumberValidationService> providesPhoneNumberValidationServiceProvider;

    private Provider<PushRegistrationService> providesPushRegistrationServiceProvider;

    private Provider<RegistryService> providesRegistryServiceProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<QueueITService> queueITServiceProvider;

    /**
     * This overload has an empty body. The argument is accepted and nothing is set on it.
     */
    @Override
    public void inject(BottomNavFragement bottomNavFragement) {
    }

    @Override
    public void inject(LifeCycleService lifeCycleService) {
    }

    @Override
    public void inject(RxBus rxBus) {
    }

    @Override
    public void inject(ABTestingService abTestingService) {
    }

    /**
     * Each private helper sets members on an instance that already exists and returns that same
     * instance. The object's constructor runs before this, so it cannot see any field set here.
     */
    private GroupTicketDialog injectGroupTicketDialog(GroupTicketDialog groupTicketDialog) {
      GroupTicketDialog_MembersInjector.injectDeviceInfo(groupTicketDialog, providesDeviceInfoProvider.get());
      GroupTicketDialog_MembersInjector.injectTrackingService(groupTicketDialog, providesTrackingServiceProvider.get());
      GroupTicketDialog_MembersInjector.injectL10NService(groupTicketDialog, providesL10NServiceProvider.get());
      return groupTicketDialog;
    }

    private HTMLDialog injectHTMLDialog(HTMLDialog htmlDialog) {
      HTMLDialog_MembersInjector.injectDeviceInfo(htmlDialog, providesDeviceInfoProvider.get());
      HTMLDialog_MembersInjector.injectL10NService(htmlDialog, providesL10NServiceProvider.get());
      HTMLDialog_MembersInjector.injectDataLoader(htmlDialog, providesDataLoaderProvider.get());
      HTMLDialog_MembersInjector.injectBus(htmlDialog, providesRxBusProvider.get());
      HTMLDialog_MembersInjector.injectHtmlUtils(htmlDialog, providesHtmlUtilsProvider.get());
      return htmlDialog;
    }

    private PriceCategoryDialog injectPriceCategoryDialog(PriceCategoryDialog priceCategoryDialog) {
      PriceCategoryDialog_MembersInjector.injectDeviceInfo(priceCategoryDialog, providesDeviceInfoProvider.get());
      PriceCategoryDialog_MembersInjector.injectTrackingService(priceCategoryDialog, providesTrackingServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectL10NService(priceCategoryDialog, providesL10NServiceProvider.get());
      PriceCategoryDialog_MembersInjector.injectStateService(priceCategoryDialog, providesStateServiceProvider.get());
      return priceCategoryDialog;
    }

    private SectionDialog injectSectionDialog(SectionDialog sectionDialog) {
      SectionDialog_MembersInjector.injectDeviceInfo(sectionDialog, providesDeviceInfoProvider.get());
      SectionDialog_MembersInjector.injectBus(sectionDialog, providesRxBusProvider.get());
      return sectionDialog;
    }

    private VoucherCategoryDialog injectVoucherCategoryDialog(
        VoucherCategoryDialog voucherCategoryDialog) {
      VoucherCategoryDialog_MembersInjector.injectDeviceInfo(voucherCategoryDialog, providesDeviceInfoProvider.get());
      VoucherCategoryDialog_MembersInjector.injectL10NService(voucherCategoryDialog, providesL10NServiceProvider.get());
      VoucherCategoryDialog_MembersInjector.injectImageService(voucherCategoryDialog, providesImageServiceProvider.get());
      VoucherCategoryDialog_MembersInjector.injectBus(voucherCategoryDialog, providesRxBusProvider.get());
      VoucherCategoryDialog_MembersInjector.injectTrackingService(voucherCategoryDialog, providesTrackingServiceProvider.get());
      return voucherCategoryDialog;
    }

    private LifeCycleHandler injectLifeCycleHandler(LifeCycleHandler lifeCycleHandler) {
      LifeCycleHandler_MembersInjector.injectDeviceInfo(lifeCycleHandler, providesDeviceInfoProvider.get());
      LifeCycleHandler_MembersInjector.injectBus(lifeCycleHandler, providesRxBusProvider.get());
      LifeCycleHandler_MembersInjector.injectLifeCycleService(lifeCycleHandler, providesLifeCycleServiceProvider.get());
      return lifeCycleHandler;
    }

    /**
     * Like the other empty overloads, this sets nothing on the instance it receives.
     */
    @Override
    public void inject(HtmlUtils htmlUtils) {
    }

    /**
     * The widget helpers all read newsDataServiceProvider. They share one NewsDataService only if
     * that provider returns the same object on each get().
     */
    private NewsViewsFactory injectNewsViewsFactory(NewsViewsFactory newsViewsFactory) {
      NewsViewsFactory_MembersInjector.injectAppContext(newsViewsFactory, providesApplicationContextProvider.get());
      NewsViewsFactory_MembersInjector.injectDataService(newsViewsFactory, newsDataServiceProvider.get());
      return newsViewsFactory;
    }

    private NewsWidgetProvider injectNewsWidgetProvider(NewsWidgetProvider newsWidgetProvider) {
      NewsWidgetProvider_MembersInjector.injectL10NService(newsWidgetProvider, providesL10NServiceProvider.get());
      NewsWidgetProvider_MembersInjector.injectNewsDataService(newsWidgetProvider, newsDataServiceProvider.get());
      return newsWidgetProvider;
    }

    private NewsWidgetService injectNewsWidgetService(NewsWidgetService newsWidgetService) {
      NewsWidgetService_MembersInjector.injectNewsDataService(newsWidgetService, newsDataServiceProvider.get());
      return newsWidgetService;
    }

    @Override
    public void inject(HttpParametersUtil httpParametersUtil) {
    }

    @Override
    public void inject(ResponseStatus responseStatus) {
    }

    private NewsDataService injectNewsDataService(NewsDataService newsDataService) {
      NewsDataService_MembersInjector.injectAppContext(newsDataService, providesApplicationContextProvider.get());
      NewsDataService_MembersInjector.injectDeviceUtils(newsDataService, providesAndroidDeviceUtilsProvider.get());
      NewsDataService_MembersInjector.injectDatabaseService(newsDataService, providesDatabaseServiceProvider.get());
      return newsDataService;
    }

    private ComponentEnvironment injectComponentEnvironment(
        ComponentEnvironment componentEnvironment) {
      // MacroRegistry also takes its DefaultEnvironment from this provider. Component environments
      // and the macro registry have the same parent only if the provider caches its value.
      ComponentEnvironment_MembersInjector.injectParent(componentEnvironment, providesDefaultEnvironmentProvider.get());
      return componentEnvironment;
    }

    private DefaultEnvironment injectDefaultEnvironment(DefaultEnvironment defaultEnvironment) {
      // The default environment receives only the operation registry. No parent is set on it here.
      DefaultEnvironment_MembersInjector.injectOperationRegistry(defaultEnvironment, providesOperationRegistryProvider.get());
      return defaultEnvironment;
    }

    private IntentBuilder injectIntentBuilder(IntentBuilder intentBuilder) {
      IntentBuilder_MembersInjector.injectAppContext(intentBuilder, providesApplicationContextProvider.get());
      // DoubleCheck.lazy does not call the provider here. The SectionLoader is first requested on
      // the first get() of the Lazy, and every later get() on that Lazy returns that same value. A
      // plain get() in its place would create the loader while this builder is still being
      // injected.
      IntentBuilder_MembersInjector.injectLazySectionLoader(intentBuilder, DoubleCheck.lazy(providesSectionLoaderProvider));
      return intentBuilder;
    }

    private MacroRegistry injectMacroRegistry(MacroRegistry macroRegistry) {
      MacroRegistry_MembersInjector.injectAppContext(macroRegistry, providesApplicationContextProvider.get());
      // The ComponentFactory is deferred the same way. Nothing is requested until the registry
      // first calls get() on the Lazy, and that first result is kept for the Lazy. Every other
      // member of the registry is fetched eagerly by the calls around it.
      MacroRegistry_MembersInjector.injectLazyComponentFactory(macroRegistry, DoubleCheck.lazy(providesComponentFactoryProvider));
      MacroRegistry_MembersInjector.injectContextService(macroRegistry, providesContextServiceProvider.get());
      MacroRegistry_MembersInjector.injectMacroStateService(macroRegistry, providesMacroStateServiceProvider.get());
      MacroRegistry_MembersInjector.injectDefaultEnvironment(macroRegistry, providesDefaultEnvironmentProvider.get());
      return macroRegistry;
    }

    private OkHttpLibraryGlideModule injectOkHttpLibraryGlideModule(
        OkHttpLibraryGlideModule okHttpLibraryGlideModule) {
      // The client is requested as soon as the Glide module is injected, not when the first image
      // is loaded.
      OkHttpLibraryGlideModule_MembersInjector.injectOkHttpClient(okHttpLibraryGlideModule, providesOkHttpClientProvider.get());
      return okHttpLibraryGlideModule;
    }

    private Style.Insets injectInsets(Style.Insets insets) {
      // LanguageUtils is the only member set on the insets object.
      Style_Insets_MembersInjector.injectLanguageUtils(insets, provicesLanguageUtilsProvider.get());
      return insets;
    }

    private TanValidateActivity injectTanValidateActivity(TanValidateActivity tanValidateActivity) {
      // Members declared by the content-activity base are set first, in a fixed order. If one
      // get() throws, injection stops there and every later field, including the activity's own,
      // stays unset.
      ComponentContentActivity_MembersInjector.injectBus(tanValidateActivity, providesRxBusProvider.get());
      ComponentContentActivity_MembersInjector.injectDeviceInfo(tanValidateActivity, providesDeviceInfoProvider.get());
      ComponentContentActivity_MembersInjector.injectComponentFactory(tanValidateActivity, providesComponentFactoryProvider.get());
      ComponentContentActivity_MembersInjector.injectIntentBuilder(tanValidateActivity, providesIntentBuilderProvider.get());
      ComponentContentActivity_MembersInjector.injectSectionLoader(tanValidateActivity, providesSectionLoaderProvider.get());
      ComponentContentActivity_MembersInjector.injectErrorHandler(tanValidateActivity, providesErrorHandlerProvider.get());
      ComponentContentActivity_MembersInjector.injectMacroRegistry(tanValidateActivity, providesMacroRegistryProvider.get());
      ComponentContentActivity_MembersInjector.injectContextService(tanValidateActivity, providesContextServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectL10NService(tanValidateActivity, providesL10NServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectRegistryService(tanValidateActivity, providesRegistryServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPushRegistrationService(tanValidateActivity, providesPushRegistrationServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectNativeViewBuildService(tanValidateActivity, providesNativeViewBuildServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectStateService(tanValidateActivity, providesStateServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOverlayService(tanValidateActivity, providesOverlayServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectTrackingService(tanValidateActivity, providesTrackingServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectAnimationHelper(tanValidateActivity, providesAnimationHelperProvider.get());
      ComponentContentActivity_MembersInjector.injectGpsService(tanValidateActivity, providesGpsServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectOAuthService(tanValidateActivity, provideOAuthServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectQueueITService(tanValidateActivity, queueITServiceProvider.get());
      ComponentContentActivity_MembersInjector.injectPassTicketService(tanValidateActivity, providePassTicketServiceProvider.get());
      // The activity's own injector runs after the base-activity calls, so ContextService and
      // DeviceInfo are requested a second time. Whether these are the same objects set by the base
      // calls depends on how the providers were built. If they differ, the activity's own fields
      // end up holding the later values.
      TanValidateActivity_MembersInjector.injectContextService(tanValidateActivity, providesContextServiceProvider.get());
      TanValidateActivity_MembersInjector.injectDeviceInfo(tanValidateActivity, providesDeviceInfoProvider.get());
      return tanValidateActivity;
    }

    private TanValidateFragment injectTanValidateFragment(
        TanValidateFragment tanValidateFragment) {
      TanValidateFragment_MembersInjector.injectL10NService(tanValidateFragment, providesL10NServiceProvider.get());
      TanValidateFragment_MembersInjector.injectAddressDatabaseServiceJ256(tanValidateFragment, providesAddressDatabaseServiceJ256Provider.get());
      TanValidateFragment_MembersInjector.injectPhoneNumberValidationService(tanValidateFragment, providesPhoneNumberValidationServiceProvider.get());
      TanValidateFragment_MembersInjector.injectBus(tanValidateFragment, providesRxBusProvider.get());
      TanValidateFragment_MembersInjector.injectContextService(tanValidateFragment, providesContextServiceProvider.get());
      TanValidateFragment_MembersInjector.injectDataLoader(tanValidateFragment, providesDataLoaderProvider.get());
      TanValidateFragment_MembersInjector.injectNetworkUtils(tanValidateFragment, providesNetworkUtilsProvider.get());
      TanValidateFragment_MembersInjector.injectNativeViewBuildService(tanValidateFragment, providesNativeViewBuildServiceProvider.get());
      return tanValidateFragment;
    }

    /**
     * The same eight calls are repeated for both subclasses below, so a change to this list must
     * be made in all three methods.
     */
    private PassFragmentBase injectPassFragmentBase(PassFragmentBase passFragmentBase) {
      PassFragmentBase_MembersInjector.injectRxbus(passFragmentBase, providesRxBusProvider.get());
      PassFragmentBase_MembersInjector.injectContextService(passFragmentBase, providesContextServiceProvider.get());
      PassFragmentBase_MembersInjector.injectPassTicketService(passFragmentBase, providePassTicketServiceProvider.get());
      PassFragmentBase_MembersInjector.injectL10NService(passFragmentBase, providesL10NServiceProvider.get());
      PassFragmentBase_MembersInjector.injectDataLoader(passFragmentBase, providesDataLoaderProvider.get());
      PassFragmentBase_MembersInjector.injectNetworkUtils(passFragmentBase, providesNetworkUtilsProvider.get());
      PassFragmentBase_MembersInjector.injectNativeViewBuildService(passFragmentBase, providesNativeViewBuildServiceProvider.get());
      PassFragmentBase_MembersInjector.injectErrorHandler(passFragmentBase, providesErrorHandlerProvider.get());
      return passFragmentBase;
    }

    /**
     * Only the base-fragment injector is used here, so this fragment receives exactly the eight
     * PassFragmentBase members, in the same order as the base method. These three methods stay in
     * step only because the list is repeated in each.
     */
    private PassTanInfoFragment injectPassTanInfoFragment(
        PassTanInfoFragment passTanInfoFragment) {
      PassFragmentBase_MembersInjector.injectRxbus(passTanInfoFragment, providesRxBusProvider.get());
      PassFragmentBase_MembersInjector.injectContextService(passTanInfoFragment, providesContextServiceProvider.get());
      PassFragmentBase_MembersInjector.injectPassTicketService(passTanInfoFragment, providePassTicketServiceProvider.get());
      PassFragmentBase_MembersInjector.injectL10NService(passTanInfoFragment, providesL10NServiceProvider.get());
      PassFragmentBase_MembersInjector.injectDataLoader(passTanInfoFragment, providesDataLoaderProvider.get());
      PassFragmentBase_MembersInjector.injectNetworkUtils(passTanInfoFragment, providesNetworkUtilsProvider.get());
      PassFragmentBase_MembersInjector.injectNativeViewBuildService(passTanInfoFragment, providesNativeViewBuildServiceProvider.get());
      PassFragmentBase_MembersInjector.injectErrorHandler(passTanInfoFragment, providesErrorHandlerProvider.get());
      return passTanInfoFragment;
    }

    /**
     * As with the info fragment, only base-class members are set, with an identical list and
     * order.
     */
    private PassTanValidateFragment injectPassTanValidateFragment(
        PassTanValidateFragment passTanValidateFragment) {
      PassFragmentBase_MembersInjector.injectRxbus(passTanValidateFragment, providesRxBusProvider.get());
      PassFragmentBase_MembersInjector.injectContextService(passTanValidateFragment, providesContextServiceProvider.get());
      PassFragmentBase_MembersInjector.injectPassTicketService(passTanValidateFragment, providePassTicketServiceProvider.get());
      PassFragmentBase_MembersInjector.injectL10NService(passTanValidateFragment, providesL10NServiceProvider.get());
      PassFragmentBase_MembersInjector.injectDataLoader(passTanValidateFragment, providesDataLoaderProvider.get());
      PassFragmentBase_MembersInjector.injectNetworkUtils(passTanValidateFragment, providesNetworkUtilsProvider.get());
      PassFragmentBase_MembersInjector.injectNativeViewBuildService(passTanValidateFragment, providesNativeViewBuildServiceProvider.get());
      PassFragmentBase_MembersInjector.injectErrorHandler(passTanValidateFragment, providesErrorHandlerProvider.get());
      return passTanValidateFragment;
    }
  }
}
