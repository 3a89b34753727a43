/*
 * Fills the injectable fields of a BackgroundImageContainerComponent for Dagger from fifteen
 * providers. The constructor, or the static create factory, only stores the providers.
 * injectMembers calls get() on each one and hands the value to a static setter. It writes the
 * thirteen AbstractComponent fields first, then the AbstractContainerComponent component factory,
 * and last imageService. The component's constructor relies on this last step, because it uses
 * imageService only after injection.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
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

public final class BackgroundImageContainerComponent_MembersInjector
    implements MembersInjector<BackgroundImageContainerComponent> {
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

  /**
   * Second provider of the same ComponentFactory type. injectMembers passes it to
   * AbstractContainerComponent's setter, while componentFactoryProvider feeds AbstractComponent's
   * setter, so the two can supply different factories.
   */
  private final Provider<ComponentFactory> containerComponentFactoryProvider;

  private final Provider<ImageService> imageServiceProvider;

  /**
   * Stores each provider as given, without null checks; a null provider only fails in
   * injectMembers.
   */
  public BackgroundImageContainerComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider,
      Provider<ComponentFactory> containerComponentFactoryProvider,
      Provider<ImageService> imageServiceProvider) {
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
    this.containerComponentFactoryProvider = containerComponentFactoryProvider;
    this.imageServiceProvider = imageServiceProvider;
  }

  /**
   * Same argument order as the constructor. The two ComponentFactory providers share a type, so
   * swapping them would still compile but would wire each factory into the other class's field.
   */
  public static MembersInjector<BackgroundImageContainerComponent> create(
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider,
      Provider<ComponentFactory> containerComponentFactoryProvider,
      Provider<ImageService> imageServiceProvider) {
    return new BackgroundImageContainerComponent_MembersInjector(appContextProvider,
        resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider,
        errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider,
        lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider,
        hintServiceProvider, containerComponentFactoryProvider, imageServiceProvider);
  }

  @Override
  public void injectMembers(BackgroundImageContainerComponent instance) {
    AbstractComponent_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractComponent_MembersInjector.injectResources(instance, resourcesProvider.get());
    AbstractComponent_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AbstractComponent_MembersInjector.injectStyles(instance, stylesProvider.get());
    AbstractComponent_MembersInjector.injectTrackingService(instance,
        trackingServiceProvider.get());
    AbstractComponent_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AbstractComponent_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractComponent_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractComponent_MembersInjector.injectBus(instance, busProvider.get());
    AbstractComponent_MembersInjector.injectLifeCycleService(instance,
        lifeCycleServiceProvider.get());
    AbstractComponent_MembersInjector.injectComponentFactory(instance,
        componentFactoryProvider.get());
    AbstractComponent_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractComponent_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    // This is the container-level factory field, written through AbstractContainerComponent's
    // injector and separate from the one set three lines above.
    AbstractContainerComponent_MembersInjector.injectComponentFactory(instance,
        containerComponentFactoryProvider.get());
    injectImageService(instance, imageServiceProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It writes the
   * package-visible field directly, with no null check, and replaces any earlier value.
   */
  public static void injectImageService(BackgroundImageContainerComponent instance,
      ImageService imageService) {
    instance.imageService = imageService;
  }
}
