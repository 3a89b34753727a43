/*
 * Assigns the injected fields of an existing OAuthService. injectMembers takes a value from each
 * provider and passes it to a static setter. OAuthService_Factory.get uses those same static
 * setters, so both paths fill the same fields in the same order. Each setter writes the field
 * directly, which requires the fields to be visible within this package. Two dependencies are
 * stored as Lazy wrappers from DoubleCheck.lazy rather than as resolved values.
 */
package de.dravirix.app.services.oauth;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Named;
import javax.inject.Provider;

public final class OAuthService_MembersInjector implements MembersInjector<OAuthService> {
  /**
   * Kept unresolved until injectMembers asks each provider for a value.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<String> appLanguageProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<TrackingService> trackingServiceLazyProvider;

  @SuppressWarnings("rawtypes")
public OAuthService_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<String> appLanguageProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<TrackingService> trackingServiceLazyProvider) {
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.appLanguageProvider = appLanguageProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.trackingServiceLazyProvider = trackingServiceLazyProvider;
  }

  /**
   * A static entry point that returns the injector through its interface type. Arguments are
   * passed in constructor order.
   */
  public static MembersInjector<OAuthService> create(
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<String> appLanguageProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<TrackingService> trackingServiceLazyProvider) {
    return new OAuthService_MembersInjector(
        appContextProvider,
            contextServiceProvider,
            stateServiceProvider,
            busProvider,
            timerServiceProvider,
            networkUtilsProvider,
            l10NServiceProvider,
            appLanguageProvider,
            deviceUtilsProvider,
            trackingServiceLazyProvider

    );
  }

  /**
   * Overwrites whatever the fields held before. Calling it twice queries the eager providers again
   * and installs new Lazy wrappers, whose cached values start out empty.
   */
  @Override
  public void injectMembers(OAuthService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectTimerService(instance, timerServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    // L10NService is fetched only on the first Lazy.get and then kept by that wrapper.
    injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    injectAppLanguage(instance, appLanguageProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectTrackingServiceLazy(instance, DoubleCheck.lazy(trackingServiceLazyProvider));
  }

  /**
   * Each static setter assigns one field with no checks, so a null argument is stored as is.
   */
  public static void injectAppContext(OAuthService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectContextService(OAuthService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(OAuthService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectBus(OAuthService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectTimerService(OAuthService instance, TimerService timerService) {
    instance.timerService = timerService;
  }

  public static void injectNetworkUtils(OAuthService instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectLazyL10NService(
      OAuthService instance, Lazy<L10NService> lazyL10NService) {
    instance.lazyL10NService = lazyL10NService;
  }

  /**
   * The qualifier separates this String binding from other String bindings. The value itself comes
   * from appLanguageProvider.
   */
  @Named("appLanguage")
  public static void injectAppLanguage(OAuthService instance, String appLanguage) {
    instance.appLanguage = appLanguage;
  }

  public static void injectDeviceUtils(OAuthService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  /**
   * Stores the wrapper, not a TrackingService. The service is created only when OAuthService first
   * calls get on it.
   */
  public static void injectTrackingServiceLazy(
      OAuthService instance, Lazy<TrackingService> trackingServiceLazy) {
    instance.trackingServiceLazy = trackingServiceLazy;
  }
}
