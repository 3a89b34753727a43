/*
 * Fills the injectable fields of an AsyncSectionComponent from fifteen javax.inject Providers,
 * which are supplied once through create or the constructor. injectMembers first hands thirteen
 * values to the static setters of AbstractComponent_MembersInjector, which cover the fields
 * handled at the base-class level. It then writes the two fields that AsyncSectionComponent
 * declares itself, through the static helpers at the bottom. The providers are held rather than
 * their values, so every injectMembers call asks each provider again.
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
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

public final class AsyncSectionComponent_MembersInjector implements MembersInjector<AsyncSectionComponent> {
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
   * Second ComponentFactory provider, kept apart from componentFactoryProvider. Its value goes
   * into AsyncSectionComponent's own componentFactory field rather than through the base-class
   * setter.
   */
  private final Provider<ComponentFactory> asyncComponentFactoryProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Stores the providers without calling get, so nothing is resolved until injectMembers runs.
   * Arguments are matched by position only. The two Provider<ComponentFactory> parameters have the
   * same type, so swapping them still compiles but silently exchanges which factory the base-level
   * and subclass-level fields receive.
   */
  public AsyncSectionComponent_MembersInjector(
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
      Provider<HintService> hintServiceProvider,
      Provider<ComponentFactory> asyncComponentFactoryProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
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
    this.asyncComponentFactoryProvider = asyncComponentFactoryProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  /**
   * Entry point with the same parameter order as the constructor. It only forwards its arguments,
   * so the positional rule for the two ComponentFactory providers applies here too.
   */
  public static MembersInjector<AsyncSectionComponent> create(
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
      Provider<HintService> hintServiceProvider,
      Provider<ComponentFactory> asyncComponentFactoryProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new AsyncSectionComponent_MembersInjector(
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
        hintServiceProvider,
        asyncComponentFactoryProvider,
        nativeViewBuildServiceProvider);
  }

  /**
   * Each run calls get once on each of the fifteen providers, in field declaration order, and
   * assigns the results to instance. The fields are set directly, so instance must already be
   * constructed before this is called.
   */
  @Override
  public void injectMembers(AsyncSectionComponent instance) {
    AbstractComponent_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractComponent_MembersInjector.injectResources(instance, resourcesProvider.get());
    AbstractComponent_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AbstractComponent_MembersInjector.injectStyles(instance, stylesProvider.get());
    AbstractComponent_MembersInjector.injectTrackingService(
        instance, trackingServiceProvider.get());
    AbstractComponent_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AbstractComponent_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractComponent_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractComponent_MembersInjector.injectBus(instance, busProvider.get());
    AbstractComponent_MembersInjector.injectLifeCycleService(
        instance, lifeCycleServiceProvider.get());
    AbstractComponent_MembersInjector.injectComponentFactory(
        instance, componentFactoryProvider.get());
    AbstractComponent_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractComponent_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    // Runs after all the base-class setters, so the subclass-level componentFactory and
    // nativeViewBuildService are written last. This value comes from
    // asyncComponentFactoryProvider, not from the componentFactoryProvider passed to the
    // base-class setter above.
    injectComponentFactory(instance, asyncComponentFactoryProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  /**
   * Assigns the componentFactory field declared on AsyncSectionComponent. It is static, so a
   * single field can be set without building the whole injector. A null instance throws
   * NullPointerException here, while a null componentFactory is stored as is.
   */
  public static void injectComponentFactory(
      AsyncSectionComponent instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * Same direct assignment for nativeViewBuildService, with the same behaviour on a null instance
   * or a null value.
   */
  public static void injectNativeViewBuildService(
      AsyncSectionComponent instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
