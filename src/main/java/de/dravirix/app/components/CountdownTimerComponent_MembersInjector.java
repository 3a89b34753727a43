/*
 * Dagger members injector for CountdownTimerComponent. It keeps one Provider for each of the
 * seventeen dependencies, and injectMembers calls get() on each one and assigns the result. The
 * first thirteen go through AbstractComponent_MembersInjector's static setters for fields declared
 * higher in the class hierarchy. The last four set this class's own package-visible @Inject fields
 * through this injector's static inject methods. create is a static factory that forwards its
 * arguments unchanged to the constructor.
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
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

/**
 * Providers are only stored here; none of them is called until injectMembers runs.
 */
public final class CountdownTimerComponent_MembersInjector implements MembersInjector<CountdownTimerComponent> {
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

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * Every provider has a different type, so passing arguments in the wrong order fails to compile
   * instead of injecting the wrong object.
   */
  public CountdownTimerComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider) {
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
    this.networkUtilsProvider = networkUtilsProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a new injector.
   */
  public static MembersInjector<CountdownTimerComponent> create(
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider, Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider) {
    return new CountdownTimerComponent_MembersInjector(appContextProvider, resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider, hintServiceProvider, networkUtilsProvider, dataLoaderProvider, nativeViewBuildServiceProvider, loginServiceProvider);
  }

  /**
   * Each call overwrites all seventeen fields with whatever the providers return at that moment,
   * so injecting twice replaces the earlier objects.
   */
  @Override
  public void injectMembers(CountdownTimerComponent instance) {
    // Base-class fields come first, using the setters that the superclass injector exposes for
    // them.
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
    // This class's own fields; their default access in CountdownTimerComponent lets these
    // same-package setters reach them.
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Static so that it can be used without an injector instance; it only assigns the field and does
   * no checks.
   */
  public static void injectNetworkUtils(CountdownTimerComponent instance,
      NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  /**
   * Sets the loader that tryAgainHandling uses for its posts.
   */
  public static void injectDataLoader(CountdownTimerComponent instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  /**
   * Sets the service that opens and dismisses the expired and network alerts.
   */
  public static void injectNativeViewBuildService(CountdownTimerComponent instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  /**
   * Sets the service whose pause startTimer enables and onDestroy disables.
   */
  public static void injectLoginService(CountdownTimerComponent instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }
}
