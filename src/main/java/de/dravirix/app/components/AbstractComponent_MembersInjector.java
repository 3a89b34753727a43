/*
 * Fills the dependency fields of an AbstractComponent from thirteen Dagger providers. The
 * providers are handed in once, through the constructor or the static create factory, and kept in
 * final fields. injectMembers then asks each provider for a value and writes it into the matching
 * component field through a static setter. Each setter can also be called directly to set one
 * field without touching the others.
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
 * Keeps no state apart from the providers, so one injector can fill any number of components, each
 * with values from its own round of get() calls.
 */
public final class AbstractComponent_MembersInjector implements MembersInjector<AbstractComponent> {
  /**
   * Each provider field pairs with one AbstractComponent field and one static inject method below;
   * a new dependency needs all three, plus a parameter in both the constructor and create.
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

  /**
   * Stores the providers exactly as given, with no null checks; a null provider only fails later,
   * with a NullPointerException when injectMembers calls get() on it.
   */
  public AbstractComponent_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider) {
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
  }

  /**
   * Takes the same parameters as the constructor and forwards them one to one, so callers see only
   * the MembersInjector interface.
   */
  public static MembersInjector<AbstractComponent> create(
      Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider) {
    return new AbstractComponent_MembersInjector(
        appContextProvider,
        resourcesProvider,
        deviceInfoProvider,
        stylesProvider,
        trackingServiceProvider,
        errorHandlerProvider,
        l10NServiceProvider,
        stateServiceProvider,
        busProvider,
        lifeCycleServiceProvider,
        componentFactoryProvider,
        languageUtilsProvider,
        hintServiceProvider);
  }

  /**
   * Calls get() once per dependency on every call, so whether two components end up sharing an
   * object depends on each provider's binding, not on this class.
   */
  @Override
  public void injectMembers(AbstractComponent instance) {
    // Each get() runs before its field write, so with a null instance the context provider is
    // still queried before the NullPointerException; if a later get() throws, the fields already
    // written stay set.
    injectAppContext(instance, appContextProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectStyles(instance, stylesProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectLifeCycleService(instance, lifeCycleServiceProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    injectHintService(instance, hintServiceProvider.get());
  }

  /**
   * Assigns the field directly, which requires AbstractComponent's fields to be visible from this
   * package; any value, null included, is stored as is and replaces an earlier one.
   */
  public static void injectAppContext(AbstractComponent instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectResources(AbstractComponent instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectDeviceInfo(AbstractComponent instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectStyles(AbstractComponent instance, Styles styles) {
    instance.styles = styles;
  }

  public static void injectTrackingService(
      AbstractComponent instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectErrorHandler(AbstractComponent instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectL10NService(AbstractComponent instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectStateService(AbstractComponent instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectBus(AbstractComponent instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectLifeCycleService(
      AbstractComponent instance, LifeCycleService lifeCycleService) {
    instance.lifeCycleService = lifeCycleService;
  }

  public static void injectComponentFactory(
      AbstractComponent instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectLanguageUtils(
      AbstractComponent instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  /**
   * Last setter in the sequence injectMembers follows, so hintService stays unset whenever any
   * earlier provider throws during injection.
   */
  public static void injectHintService(AbstractComponent instance, HintService hintService) {
    instance.hintService = hintService;
  }
}
