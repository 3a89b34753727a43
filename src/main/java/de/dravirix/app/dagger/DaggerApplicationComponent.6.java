package de.dravirix.app.dagger;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Provider;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AbstractComponent_MembersInjector;
import de.dravirix.app.components.AbstractContainerComponent_MembersInjector;
import de.dravirix.app.components.GoogleWalletComponent;
import de.dravirix.app.components.GoogleWalletComponent_MembersInjector;
import de.dravirix.app.components.HtmlLabelComponent_MembersInjector;
import de.dravirix.app.components.LoginPageComponent;
import de.dravirix.app.components.LoginPageComponent_MembersInjector;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.PageComponent_MembersInjector;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.SubcategorySelectorComponent_MembersInjector;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.TabContainerComponent_MembersInjector;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.TextFieldComponent_MembersInjector;
import de.dravirix.app.components.TicketImageContainer;
import de.dravirix.app.components.TicketImageContainer_MembersInjector;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.ToolbarComponent_MembersInjector;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent_MembersInjector;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.VoucherComponent_MembersInjector;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent_MembersInjector;
import de.dravirix.app.components.sortablelist.holders.HeaderHolder;
import de.dravirix.app.components.sortablelist.holders.HeaderHolder_HeaderViewHolder_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import java.util.Locale;

/**
 * Injects already-provided dependencies into various UI components and view holders
 * by calling the matching members injectors.
 */
public final class DaggerApplicationComponent {

  /**
   * Holds one provider per shared dependency and copies their values into UI components and view
   * holders. Each inject method writes into the instance it is given and returns that same object,
   * so callers can chain on the result.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Every provider field must be assigned before any inject method runs. A provider that is
     * still null throws NullPointerException at its get() call, leaving the instance only partly
     * filled.
     */
    private Provider<Context> providesApplicationContextProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<Styles> providesStylesProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<LifeCycleService> providesLifeCycleServiceProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<ComponentFactory> providesComponentFactoryProvider;

    private Provider<LanguageUtils> provicesLanguageUtilsProvider;

    private Provider<HintService> provideHintServiceProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<ImageService> providesImageServiceProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<HtmlUtils> providesHtmlUtilsProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<GoogleWalletService> provideGoogleWalletServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private TabContainerComponent injectTabContainerComponent(TabContainerComponent instance) {
      // The thirteen AbstractComponent members always come first, in the same order in every
      // component method. Members of intermediate classes follow them, and the concrete class's
      // own members come last. New members should keep that base-to-subclass order so all methods
      // stay aligned.
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      // providesComponentFactoryProvider.get() is called a second time here. Whether this and the
      // AbstractComponent member end up holding the same object depends on how that binding is
      // provided.
      TabContainerComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      return instance;
    }

    /**
     * Page-level injection is the AbstractComponent set plus PageComponent's own ComponentFactory
     * member. injectLoginPageComponent repeats this sequence and then adds LoginService.
     */
    private PageComponent injectPageComponent(PageComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      PageComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      return instance;
    }

    private TextFieldComponent injectTextFieldComponent(TextFieldComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      // The Locale is read once, at injection time, and the component keeps that reference. A
      // locale change after this call reaches the component only if it is injected again.
      TextFieldComponent_MembersInjector.injectLocale(
          instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * TicketImageContainer adds only an ImageService on top of the AbstractComponent set.
     */
    private TicketImageContainer injectTicketImageContainer(TicketImageContainer instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      TicketImageContainer_MembersInjector.injectImageService(
          instance, providesImageServiceProvider.get());
      return instance;
    }

    /**
     * Fills three levels in order: the AbstractComponent set, then the HtmlLabelComponent members
     * (DataLoader, HtmlUtils), then this class's own ImageService.
     */
    private VenueDirectionAccordionComponent injectVenueDirectionAccordionComponent(
        VenueDirectionAccordionComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      // HtmlLabelComponent's injector accepts this instance. Without these two calls the
      // DataLoader and HtmlUtils members it declares would stay unset.
      HtmlLabelComponent_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      HtmlLabelComponent_MembersInjector.injectHtmlUtils(
          instance, providesHtmlUtilsProvider.get());
      VenueDirectionAccordionComponent_MembersInjector.injectImageService(
          instance, providesImageServiceProvider.get());
      return instance;
    }

    private SubcategorySelectorComponent injectSubcategorySelectorComponent(
        SubcategorySelectorComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      // SubcategorySelectorComponent declares its own DataLoader and L10NService members.
      SubcategorySelectorComponent_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      // L10NService is also injected at the AbstractComponent level above. Both calls use a
      // separate get() on the same provider.
      SubcategorySelectorComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * The toolbar takes the AbstractComponent set, then AbstractContainerComponent's
     * ComponentFactory, then its own NativeViewBuildService.
     */
    private ToolbarComponent injectToolbarComponent(ToolbarComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      // This fills the ComponentFactory member that AbstractContainerComponent declares. It is
      // separate from the AbstractComponent one injected a few lines above, so dropping either
      // call leaves one of them unset.
      AbstractContainerComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      ToolbarComponent_MembersInjector.injectNativeViewBuildService(
          instance, providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * Voucher injection adds ImageService, DataLoader and a second TrackingService member after
     * the AbstractComponent set.
     */
    private VoucherComponent injectVoucherComponent(VoucherComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      VoucherComponent_MembersInjector.injectImageService(
          instance, providesImageServiceProvider.get());
      VoucherComponent_MembersInjector.injectDataLoader(
          instance, providesDataLoaderProvider.get());
      // VoucherComponent's own TrackingService member is filled by a fresh get() call, independent
      // of the base-level one. Removing it leaves the subclass member unset even though the base
      // member is filled.
      VoucherComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      return instance;
    }

    /**
     * HeaderViewHolder receives only the bus and the state service, with none of the
     * AbstractComponent members. Code in the holder cannot rely on context, styles or the other
     * services being injected here.
     */
    private HeaderHolder.HeaderViewHolder injectHeaderViewHolder(HeaderHolder.HeaderViewHolder instance) {
      HeaderHolder_HeaderViewHolder_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      HeaderHolder_HeaderViewHolder_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * Wallet injection adds GoogleWalletService and a second TrackingService member after the
     * AbstractComponent set.
     */
    private GoogleWalletComponent injectGoogleWalletComponent(GoogleWalletComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      GoogleWalletComponent_MembersInjector.injectGoogleWalletService(
          instance, provideGoogleWalletServiceProvider.get());
      // As in injectVoucherComponent, the subclass's TrackingService is fetched with its own get()
      // call, separate from the base-level member.
      GoogleWalletComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      return instance;
    }

    /**
     * Bottom navigation adds only InAppNavigatorService after the AbstractComponent set.
     */
    private BottomNavigationComponent injectBottomNavigationComponent(
        BottomNavigationComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      BottomNavigationComponent_MembersInjector.injectInAppNavigatorService(
          instance, providesInAppNavigatorServiceProvider.get());
      return instance;
    }

    /**
     * The login page is filled like a page (AbstractComponent set plus PageComponent's
     * ComponentFactory) and then gets LoginService. Dropping the PageComponent step would leave
     * that inherited member unset.
     */
    private LoginPageComponent injectLoginPageComponent(LoginPageComponent instance) {
      AbstractComponent_MembersInjector.injectAppContext(
          instance, providesApplicationContextProvider.get());
      AbstractComponent_MembersInjector.injectResources(
          instance, providesResourcesProvider.get());
      AbstractComponent_MembersInjector.injectDeviceInfo(
          instance, providesDeviceInfoProvider.get());
      AbstractComponent_MembersInjector.injectStyles(
          instance, providesStylesProvider.get());
      AbstractComponent_MembersInjector.injectTrackingService(
          instance, providesTrackingServiceProvider.get());
      AbstractComponent_MembersInjector.injectErrorHandler(
          instance, providesErrorHandlerProvider.get());
      AbstractComponent_MembersInjector.injectL10NService(
          instance, providesL10NServiceProvider.get());
      AbstractComponent_MembersInjector.injectStateService(
          instance, providesStateServiceProvider.get());
      AbstractComponent_MembersInjector.injectBus(
          instance, providesRxBusProvider.get());
      AbstractComponent_MembersInjector.injectLifeCycleService(
          instance, providesLifeCycleServiceProvider.get());
      AbstractComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      AbstractComponent_MembersInjector.injectLanguageUtils(
          instance, provicesLanguageUtilsProvider.get());
      AbstractComponent_MembersInjector.injectHintService(
          instance, provideHintServiceProvider.get());
      // PageComponent's injector accepts this instance. The inherited ComponentFactory member is
      // therefore set here, before the LoginService member that belongs only to the login page.
      PageComponent_MembersInjector.injectComponentFactory(
          instance, providesComponentFactoryProvider.get());
      LoginPageComponent_MembersInjector.injectLoginService(
          instance, providesLoginServiceProvider.get());
      return instance;
    }
  }
}
