package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractComponent_MembersInjector;
import de.dravirix.app.components.AbstractContainerComponent;
import de.dravirix.app.components.AbstractContainerComponent_MembersInjector;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.AsyncSectionComponent_MembersInjector;
import de.dravirix.app.components.AutoCompleteSearchComponent;
import de.dravirix.app.components.AutoCompleteSearchComponent_MembersInjector;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent_MembersInjector;
import de.dravirix.app.components.CountdownTimerComponent;
import de.dravirix.app.components.CountdownTimerComponent_MembersInjector;
import de.dravirix.app.components.ErrorComponent;
import de.dravirix.app.components.ErrorComponent_MembersInjector;
import de.dravirix.app.components.HtmlLabelComponent;
import de.dravirix.app.components.HtmlLabelComponent_MembersInjector;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.ImageComponent_MembersInjector;
import de.dravirix.app.components.ImageGalleryComponent;
import de.dravirix.app.components.ImageGalleryComponent_MembersInjector;
import de.dravirix.app.components.LocationRangeSelectorComponent;
import de.dravirix.app.components.LocationRangeSelectorComponent_MembersInjector;
import de.dravirix.app.components.TextFieldComponent_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Styles;

import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * Holder for the application-wide object graph. The nested implementation fills components field
 * by field after they exist; it never constructs them.
 */
public final class DaggerApplicationComponent {
  /**
   * Keeps one provider per bound type. Every provider field must be set before any inject method
   * runs. Each method dereferences them without a check, so an unset one throws
   * NullPointerException partway through and leaves the component half filled.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<ContextService> providesContextServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<LifeCycleService> providesLifeCycleServiceProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<HtmlUtils> providesHtmlUtilsProvider;

    private Provider<Styles> providesStylesProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<GpsService> providesGpsServiceProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    /**
     * The name is spelled "provices" as it stands. Every inject method refers to it by this
     * spelling, so a rename has to touch all of them.
     */
    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<MacroStateService> providesMacroStateServiceProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    /**
     * Fills the fields declared on AbstractComponent and returns the same instance it was given,
     * so the call can be chained. Every other inject method repeats these thirteen steps first, in
     * this order. A new base dependency has to be added to each of them, or those component types
     * are left without it.
     */
    private AbstractComponent injectAbstractComponent(AbstractComponent component) {
      // get() is called once per field and per component. Whether two components share an instance
      // depends on each provider's scope, not on this method.
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      // The base class gets its own ComponentFactory here. Subclasses with a factory field of
      // their own receive a second get() from the same provider further down.
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      return component;
    }

    /**
     * Container variant: base fields first, then the container's own factory. Reordering is
     * harmless only as long as no injector step reads a field that another step sets.
     */
    private AbstractContainerComponent injectAbstractContainerComponent(AbstractContainerComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      // The factory is set a second time through the container's injector, after the base injector
      // already set one. Each call asks the provider again, so the two fields hold one object only
      // if that provider returns the same instance every time.
      AbstractContainerComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      return component;
    }

    /**
     * Fills the base fields, then AsyncSectionComponent's own factory and NativeViewBuildService.
     */
    private AsyncSectionComponent injectAsyncSectionComponent(AsyncSectionComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      // As with containers, the factory is pulled twice: once for the base field and once for this
      // type's field.
      AsyncSectionComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      AsyncSectionComponent_MembersInjector.injectNativeViewBuildService(component,
          providesNativeViewBuildServiceProvider.get());
      return component;
    }

    /**
     * Runs three injector levels: base, TextFieldComponent and AutoCompleteSearchComponent.
     */
    private AutoCompleteSearchComponent injectAutoCompleteSearchComponent(AutoCompleteSearchComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      // Locale goes in through TextFieldComponent's injector, so this component also gets that
      // injector's field. The component must stay assignable to that injector's parameter type for
      // this call to compile.
      TextFieldComponent_MembersInjector.injectLocale(component, providesLocaleProvider.get());
      // ContextService and DataLoader are set only after the base and text-field fields, so both
      // levels are complete before the search-specific ones.
      AutoCompleteSearchComponent_MembersInjector.injectContextService(component,
          providesContextServiceProvider.get());
      AutoCompleteSearchComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      return component;
    }

    /**
     * Runs three injector levels: base, container and background image. Dropping the container
     * step would leave the container's factory unset even though the base one is filled.
     */
    private BackgroundImageContainerComponent injectBackgroundImageContainerComponent(
        BackgroundImageContainerComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      AbstractContainerComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      // ImageService is the only dependency this type adds on top of the container.
      BackgroundImageContainerComponent_MembersInjector.injectImageService(component,
          providesImageServiceProvider.get());
      return component;
    }

    /**
     * CountdownTimerComponent adds four services beyond the base set: NetworkUtils, DataLoader,
     * NativeViewBuildService and LoginService. They come after the base block. This method sets no
     * order among them beyond the listed sequence.
     */
    private CountdownTimerComponent injectCountdownTimerComponent(CountdownTimerComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      CountdownTimerComponent_MembersInjector.injectNetworkUtils(component, providesNetworkUtilsProvider.get());
      CountdownTimerComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      CountdownTimerComponent_MembersInjector.injectNativeViewBuildService(component,
          providesNativeViewBuildServiceProvider.get());
      CountdownTimerComponent_MembersInjector.injectLoginService(component, providesLoginServiceProvider.get());
      return component;
    }

    /**
     * ErrorComponent is filled through the container injector as well. It gets both factory
     * assignments before its MacroStateService.
     */
    private ErrorComponent injectErrorComponent(ErrorComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      AbstractContainerComponent_MembersInjector.injectComponentFactory(component,
          providesComponentFactoryProvider.get());
      // MacroStateService is set last. It is the one service here that no other inject method
      // hands out.
      ErrorComponent_MembersInjector.injectMacroStateService(component, providesMacroStateServiceProvider.get());
      return component;
    }

    /**
     * Fills the base fields, then HtmlLabelComponent's DataLoader and HtmlUtils.
     */
    private HtmlLabelComponent injectHtmlLabelComponent(HtmlLabelComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      HtmlLabelComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      HtmlLabelComponent_MembersInjector.injectHtmlUtils(component, providesHtmlUtilsProvider.get());
      return component;
    }

    /**
     * Fills the base fields plus one ImageService. The gallery method below has the same shape but
     * a separate injector, so the two must be kept in step by hand.
     */
    private ImageComponent injectImageComponent(ImageComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      ImageComponent_MembersInjector.injectImageService(component, providesImageServiceProvider.get());
      return component;
    }

    /**
     * Same dependency set as ImageComponent, through ImageGalleryComponent's own injector.
     */
    private ImageGalleryComponent injectImageGalleryComponent(ImageGalleryComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      ImageGalleryComponent_MembersInjector.injectImageService(component, providesImageServiceProvider.get());
      return component;
    }

    /**
     * Fills the base fields, then the HTTP client, localisation, GPS and data loading used by the
     * location range selector.
     */
    private LocationRangeSelectorComponent injectLocationRangeSelectorComponent(
        LocationRangeSelectorComponent component) {
      AbstractComponent_MembersInjector.injectAppContext(component, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(component, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(component, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(component, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(component, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(component, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(component, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(component, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(component, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(component, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(component, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(component, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(component, provideHintServiceProvider.get());
      LocationRangeSelectorComponent_MembersInjector.injectOkHttpClient(component,
          providesOkHttpClientProvider.get());
      // L10NService is injected twice here: once into the base field and once through this type's
      // own injector. Both come from separate get() calls on the same provider.
      LocationRangeSelectorComponent_MembersInjector.injectL10NService(component,
          providesL10NServiceProvider.get());
      // GpsService is handed out only here among these methods. A change to its provider affects
      // just this component type.
      LocationRangeSelectorComponent_MembersInjector.injectGpsService(component, providesGpsServiceProvider.get());
      LocationRangeSelectorComponent_MembersInjector.injectDataLoader(component, providesDataLoaderProvider.get());
      return component;
    }
  }
}
