/*
 * Fills the eleven @Inject fields of AbstractViewModel from Provider instances passed in through
 * the constructor or create. injectMembers asks each provider for a value once per call and
 * assigns it through the matching static inject method, in the order listed there. The static
 * methods can also be called alone to set a single field. They can write the fields directly
 * because this class is in the same package as the view model and the fields are protected.
 */
package de.dravirix.app.components.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

/**
 * Keeps one provider per injected dependency rather than the values themselves, so every
 * injectMembers call fetches a value from each provider again.
 */
public final class AbstractViewModel_MembersInjector implements MembersInjector<AbstractViewModel> {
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

  /**
   * Stores each provider unchanged with no null check, so a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public AbstractViewModel_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider) {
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
  }

  /**
   * Passes the arguments straight to the constructor in the same order, so callers must keep this
   * parameter order; the declared return type exposes only the MembersInjector interface.
   */
  public static MembersInjector<AbstractViewModel> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider) {
    return new AbstractViewModel_MembersInjector(deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, appContextProvider, resourcesProvider, languageUtilsProvider, hintServiceProvider);
  }

  @Override
  public void injectMembers(AbstractViewModel instance) {
    // Providers are asked one after another in this order. If one get() throws, the fields
    // assigned before it stay set and the fields after it are left as they were.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectStyles(instance, stylesProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    injectHintService(instance, hintServiceProvider.get());
  }

  /**
   * Each inject method writes straight to the protected field with no check, so passing null sets
   * that dependency to null.
   */
  public static void injectDeviceInfo(AbstractViewModel instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectStyles(AbstractViewModel instance, Styles styles) {
    instance.styles = styles;
  }

  public static void injectTrackingService(AbstractViewModel instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectErrorHandler(AbstractViewModel instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectL10NService(AbstractViewModel instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectStateService(AbstractViewModel instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  /**
   * Uses the same direct assignment as the other inject methods; the method is named after the
   * field bus, not after the type RxBus.
   */
  public static void injectBus(AbstractViewModel instance, RxBus bus) {
    instance.bus = bus;
  }

  /**
   * Stores whatever Context the provider returns; this class does not choose which kind of context
   * is supplied.
   */
  public static void injectAppContext(AbstractViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectResources(AbstractViewModel instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectLanguageUtils(AbstractViewModel instance,
      LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  public static void injectHintService(AbstractViewModel instance, HintService hintService) {
    instance.hintService = hintService;
  }
}
