/*
 * Fills the dependency fields of a LocationRangeSelectorComponent from seventeen javax.inject
 * providers. The constructor and create both take the providers in one fixed positional order.
 * injectMembers calls get() on each provider and passes the value to a static setter. The first
 * thirteen values go through AbstractComponent_MembersInjector's setters for the base-level
 * fields. The last four go through this class's own setters, which assign the component's
 * okHttpClient, l10NService, gpsService and dataLoader fields directly, and these setters can be
 * called without an injector instance.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LocationRangeSelectorComponent_MembersInjector implements MembersInjector<LocationRangeSelectorComponent> {
  /**
   * Each field backs one injected field of the component. Its provider is asked for a value again
   * on every injectMembers call, so whether components share an object depends on how the provider
   * was built.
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

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * This second L10NService provider is kept apart from l10NServiceProvider. The first one feeds
   * the base-level field through AbstractComponent_MembersInjector, and this one feeds the field
   * set in injectL10NService below. Both have the same type, so swapping them in a constructor or
   * create call still compiles.
   */
  private final Provider<L10NService> l10NServiceProvider2;

  private final Provider<GpsService> gpsServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  public LocationRangeSelectorComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<L10NService> l10NServiceProvider2,
      Provider<GpsService> gpsServiceProvider, Provider<DataLoader> dataLoaderProvider) {
    // The providers are stored as given without checks. A null provider only fails later, with a
    // NullPointerException when injectMembers calls get() on it.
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
    this.okHttpClientProvider = okHttpClientProvider;
    this.l10NServiceProvider2 = l10NServiceProvider2;
    this.gpsServiceProvider = gpsServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor. Callers must keep exactly this positional
   * order, because the compiler cannot tell the two L10NService providers apart.
   */
  public static MembersInjector<LocationRangeSelectorComponent> create(
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<L10NService> l10NServiceProvider2,
      Provider<GpsService> gpsServiceProvider, Provider<DataLoader> dataLoaderProvider) {
    return new LocationRangeSelectorComponent_MembersInjector(appContextProvider, resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider, hintServiceProvider, okHttpClientProvider, l10NServiceProvider2, gpsServiceProvider, dataLoaderProvider);
  }

  @Override
  public void injectMembers(LocationRangeSelectorComponent instance) {
    // Base-level fields are set first and the component's own four fields last. A provider that
    // throws part-way leaves every field after it in this sequence unset.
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
    // These four setters write fields declared on LocationRangeSelectorComponent itself. The
    // L10NService here comes from l10NServiceProvider2, not from the provider used for the
    // base-level field above.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectL10NService(instance, l10NServiceProvider2.get());
    injectGpsService(instance, gpsServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
  }

  /**
   * The field is assigned directly, so okHttpClient must stay visible to this package in
   * LocationRangeSelectorComponent. The same holds for the three setters below.
   */
  public static void injectOkHttpClient(LocationRangeSelectorComponent instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectL10NService(LocationRangeSelectorComponent instance,
      L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectGpsService(LocationRangeSelectorComponent instance,
      GpsService gpsService) {
    instance.gpsService = gpsService;
  }

  /**
   * Like the other setters, it stores whatever it is given, including null, without checks.
   */
  public static void injectDataLoader(LocationRangeSelectorComponent instance,
      DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
