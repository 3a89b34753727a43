/*
 * Fills the injectable fields of an AutoCompleteSearchComponent for Dagger from sixteen providers,
 * one per dependency. The constructor, or the static create factory, only stores the providers.
 * injectMembers then calls get() on each one and passes the value to a static setter. The setters
 * run in a set order: the AbstractComponent base fields first, then the locale through
 * TextFieldComponent's injector, and last the two fields declared by this component's own class.
 * Because get() runs again on every injectMembers call, the provider's binding decides whether two
 * injected components share an object or get separate ones.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import java.util.Locale;

import javax.inject.Provider;

public final class AutoCompleteSearchComponent_MembersInjector
    implements MembersInjector<AutoCompleteSearchComponent> {
  /**
   * The providers are stored but only read in injectMembers, so building the injector resolves no
   * dependency.
   */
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

  private final Provider<Locale> localeProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  /**
   * Stores each provider as given, with no null check. A null provider only fails later, with a
   * NullPointerException on its get() inside injectMembers.
   */
  public AutoCompleteSearchComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider, Provider<Locale> localeProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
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
    this.localeProvider = localeProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Every provider type here is
   * distinct, so swapping two arguments would not compile.
   */
  public static MembersInjector<AutoCompleteSearchComponent> create(
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider, Provider<Locale> localeProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
    return new AutoCompleteSearchComponent_MembersInjector(appContextProvider, resourcesProvider,
        deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider,
        l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider,
        componentFactoryProvider, languageUtilsProvider, hintServiceProvider, localeProvider,
        contextServiceProvider, dataLoaderProvider);
  }

  @Override
  public void injectMembers(AutoCompleteSearchComponent instance) {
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
    TextFieldComponent_MembersInjector.injectLocale(instance, localeProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance, the same way
   * injectMembers calls the base-class setters. It writes the package-visible field directly and
   * replaces any earlier value, even with null.
   */
  public static void injectContextService(AutoCompleteSearchComponent instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * Last setter run by injectMembers. Like injectContextService, it writes the field with no
   * check, so passing null clears the loader.
   */
  public static void injectDataLoader(AutoCompleteSearchComponent instance,
      DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
