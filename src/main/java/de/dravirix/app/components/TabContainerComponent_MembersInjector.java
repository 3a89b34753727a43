/*
 * Fills the injected fields of a TabContainerComponent from fourteen Providers. injectMembers
 * first hands the values for the fields TabContainerComponent inherits to
 * AbstractComponent_MembersInjector, then sets the class's own componentFactory field directly.
 * Each Provider's get is called anew on every injectMembers call, so each instance receives
 * whatever the provider yields at that moment.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

/**
 * Holds one Provider per field. The constructor and create take them in the same order that
 * injectMembers uses them.
 */
public final class TabContainerComponent_MembersInjector implements MembersInjector<TabContainerComponent> {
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

  /**
   * Supplies the ComponentFactory field that the base class declares.
   */
  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<HintService> hintServiceProvider;

  /**
   * Supplies TabContainerComponent's own componentFactory field. It is kept as a separate provider
   * even though its type matches componentFactoryProvider.
   */
  private final Provider<ComponentFactory> componentFactoryProvider2;

  /**
   * Only stores the providers; no get is called until injectMembers.
   */
  public TabContainerComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider2) {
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
    this.componentFactoryProvider2 = componentFactoryProvider2;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor. The two
   * ComponentFactory providers share a type, so swapping them would still compile.
   */
  public static MembersInjector<TabContainerComponent> create(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider2) {
    return new TabContainerComponent_MembersInjector(appContextProvider, resourcesProvider,
        deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider,
        l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider,
        componentFactoryProvider, languageUtilsProvider, hintServiceProvider,
        componentFactoryProvider2);
  }

  @Override
  public void injectMembers(TabContainerComponent instance) {
    // The inherited fields are set first, in the order of the constructor's parameters.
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
    // Gives the base class its ComponentFactory from the first of the two providers.
    AbstractComponent_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
    AbstractComponent_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractComponent_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    // The subclass field is set last, from the second ComponentFactory provider, so both fields
    // are filled even when the two providers yield different objects.
    injectComponentFactory(instance, componentFactoryProvider2.get());
  }

  /**
   * Static, so it can be called on an instance without building this injector. It writes the
   * package-visible field directly, which requires this class to be in the same package as
   * TabContainerComponent.
   */
  public static void injectComponentFactory(TabContainerComponent instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}
