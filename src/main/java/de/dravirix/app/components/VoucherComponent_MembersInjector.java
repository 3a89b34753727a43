/*
 * Dagger members injector for VoucherComponent, holding one Provider per injected field and
 * pulling a value from each one whenever injectMembers runs. The fields handled by
 * AbstractComponent's injector are set first, then VoucherComponent's own imageService, dataLoader
 * and trackingService through the static methods below. TrackingService is requested twice, from
 * two separate providers: one for the AbstractComponent injection and one for the component's own
 * trackingService field.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

public final class VoucherComponent_MembersInjector implements MembersInjector<VoucherComponent> {
  private final Provider<Context> appContextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Styles> stylesProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<LifeCycleService> lifeCycleServiceProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<HintService> hintServiceProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  /**
   * Second TrackingService provider, feeding injectTrackingService rather than the base injection.
   */
  private final Provider<TrackingService> secondTrackingServiceProvider;

  /**
   * Stores the providers without calling them. The parameter order differs from the accordion
   * injector: imageService precedes dataLoader here.
   */
  public VoucherComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<ImageService> imageServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> secondTrackingServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.stylesProvider = stylesProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.lifeCycleServiceProvider = lifeCycleServiceProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.hintServiceProvider = hintServiceProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.secondTrackingServiceProvider = secondTrackingServiceProvider;
  }

  /**
   * Must forward the providers in constructor order. trackingServiceProvider and
   * secondTrackingServiceProvider share a type, so swapping them would still compile and quietly
   * route each provider to the other injection.
   */
  public static MembersInjector<VoucherComponent> create(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<ImageService> imageServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> secondTrackingServiceProvider) {
    return new VoucherComponent_MembersInjector(appContextProvider, resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider, hintServiceProvider, imageServiceProvider, dataLoaderProvider, secondTrackingServiceProvider);
  }

  /**
   * Each provider's get runs once per injected instance, and an exception from any of them leaves
   * the remaining fields unset.
   */
  @Override
  public void injectMembers(VoucherComponent instance) {
    // Base-class injections through AbstractComponent's injector, in the same order as in the
    // accordion injector.
    AbstractComponent_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractComponent_MembersInjector.injectResources(instance, resourcesProvider.get());
    AbstractComponent_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AbstractComponent_MembersInjector.injectStyles(instance, stylesProvider.get());
    AbstractComponent_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    AbstractComponent_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AbstractComponent_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractComponent_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractComponent_MembersInjector.injectBus(instance, busProvider.get());
    AbstractComponent_MembersInjector.injectLifeCycleService(instance, lifeCycleServiceProvider.get());
    AbstractComponent_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
    AbstractComponent_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractComponent_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    // The component's own fields follow the base ones, using the static methods of this class.
    injectImageService(instance, imageServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    // The component's own trackingService receives the second provider's value, after the
    // AbstractComponent trackingService injection above.
    injectTrackingService(instance, secondTrackingServiceProvider.get());
  }

  /**
   * Direct field assignment; it needs imageService to be visible from this package, as do
   * dataLoader and trackingService for the methods below.
   */
  public static void injectImageService(VoucherComponent instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  public static void injectDataLoader(VoucherComponent instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectTrackingService(VoucherComponent instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
