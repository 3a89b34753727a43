/*
 * Injects the dependencies of a BottomNavigationComponent as a Dagger MembersInjector. It keeps
 * one Provider for each of fourteen dependencies. injectMembers asks every provider for a value
 * and hands thirteen of them to the static setters of AbstractComponent_MembersInjector, then sets
 * the component's own inAppNavigatorService. create is a static factory taking the same parameters
 * in the same order as the constructor. Whether repeated injections share instances depends on
 * each provider's scope, not on this class.
 */
package de.dravirix.app.components.bottomNavigation;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.AbstractComponent_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings for the Provider-typed members.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomNavigationComponent_MembersInjector implements MembersInjector<BottomNavigationComponent> {
  // Providers rather than values are stored, so nothing is resolved until injectMembers runs.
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

  // This is the only provider for a field declared in BottomNavigationComponent itself; the other
  // thirteen feed fields set through AbstractComponent_MembersInjector.
  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  // Stores each provider as given; no value is requested here.
  public BottomNavigationComponent_MembersInjector(
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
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
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
  }

  // Static factory that returns a new injector. Callers supply the providers in the constructor's
  // order.
  public static MembersInjector<BottomNavigationComponent> create(
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    return new BottomNavigationComponent_MembersInjector(appContextProvider, resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider, hintServiceProvider, inAppNavigatorServiceProvider);
  }

  @Override
  public void injectMembers(BottomNavigationComponent instance) {
    // Base-class fields are set first, in this fixed order, and each get() call happens at this
    // point. If a provider throws, the exception propagates and the fields after it stay unset.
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
    // The subclass field is set last; handleFurtherEvents in the component depends on it.
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
  }

  // Writes the field directly. This works because inAppNavigatorService has package access and
  // this class is in the same package; declaring the field private would break this assignment.
  public static void injectInAppNavigatorService(BottomNavigationComponent instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }
}
