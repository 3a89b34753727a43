/*
 * Dagger members injector for PageComponentViewModel. It holds one Provider per dependency, and
 * injectMembers fills an instance's fields from them. The eleven fields of AbstractViewModel are
 * set through AbstractViewModel_MembersInjector's static helpers first; then sectionLoader and
 * passService, which belong to PageComponentViewModel, are set through this class's own static
 * helpers. Every injection calls get() on each provider again, so whether instances are shared
 * depends on the binding behind each provider, not on this class.
 */
package de.dravirix.app.components.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

public final class PageComponentViewModel_MembersInjector implements MembersInjector<PageComponentViewModel> {
  /**
   * Providers are stored instead of values, so each injectMembers call fetches its values at that
   * moment rather than at construction.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Styles> stylesProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<HintService> hintServiceProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<DravirixPassService> passServiceProvider;

  /**
   * Each argument is stored in the field of the same type; every Provider has a distinct type
   * parameter, so a swapped argument does not compile.
   */
  public PageComponentViewModel_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<DravirixPassService> passServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.stylesProvider = stylesProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.appContextProvider = appContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.hintServiceProvider = hintServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.passServiceProvider = passServiceProvider;
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor and only wraps them.
   */
  public static MembersInjector<PageComponentViewModel> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<DravirixPassService> passServiceProvider) {
    return new PageComponentViewModel_MembersInjector(deviceInfoProvider, stylesProvider,
        trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider,
        busProvider, appContextProvider, resourcesProvider, languageUtilsProvider,
        hintServiceProvider, sectionLoaderProvider, passServiceProvider);
  }

  @Override
  public void injectMembers(PageComponentViewModel instance) {
    // Base-class fields are filled before the page's own two fields, in the order the helpers are
    // called here.
    AbstractViewModel_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AbstractViewModel_MembersInjector.injectStyles(instance, stylesProvider.get());
    AbstractViewModel_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    AbstractViewModel_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AbstractViewModel_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractViewModel_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractViewModel_MembersInjector.injectBus(instance, busProvider.get());
    AbstractViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractViewModel_MembersInjector.injectResources(instance, resourcesProvider.get());
    AbstractViewModel_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractViewModel_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    // These two helpers are public and static, so other injectors can set the page fields the same
    // way this class sets the base-class fields.
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectPassService(instance, passServiceProvider.get());
  }

  public static void injectSectionLoader(PageComponentViewModel instance,
      SectionLoader sectionLoader) {
    // Assigns the field directly, so sectionLoader and passService in PageComponentViewModel must
    // stay visible within this package.
    instance.sectionLoader = sectionLoader;
  }

  public static void injectPassService(PageComponentViewModel instance,
      DravirixPassService passService) {
    instance.passService = passService;
  }
}
