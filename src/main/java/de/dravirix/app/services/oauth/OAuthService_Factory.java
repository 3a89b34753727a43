/*
 * Builds OAuthService objects for dependency injection. get creates a bare instance and then fills
 * each field through OAuthService_MembersInjector's static setters, one provider per field. Most
 * providers are queried on every get. The L10N and tracking providers are wrapped in
 * DoubleCheck.lazy, so each is resolved only when first used and then reused within that Lazy.
 * Every get call returns a new OAuthService, and this class does no caching.
 */
package de.dravirix.app.services.oauth;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

public final class OAuthService_Factory implements Factory<OAuthService> {
  /**
   * The providers are only stored here. Nothing is resolved until get runs.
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
public OAuthService_Factory(
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<String> appLanguageProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<TrackingService> trackingServiceLazyProvider

) {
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

  @Override
  public OAuthService get() {
    // The fields are set in the same order as in OAuthService_MembersInjector.injectMembers. A
    // provider that throws leaves the instance half-filled, and it is never returned.
    OAuthService instance = newInstance();
    OAuthService_MembersInjector.injectAppContext(instance, appContextProvider.get());
    OAuthService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    OAuthService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    OAuthService_MembersInjector.injectBus(instance, busProvider.get());
    OAuthService_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
    OAuthService_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    // The provider is not called here. DoubleCheck.lazy calls it on the first Lazy.get and caches
    // the result for later calls on that Lazy.
    OAuthService_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    OAuthService_MembersInjector.injectAppLanguage(instance, appLanguageProvider.get());
    OAuthService_MembersInjector.injectDeviceUtils(instance, deviceUtilsProvider.get());
    // Resolving the tracking service is deferred in the same way, so building OAuthService does
    // not create a TrackingService.
    OAuthService_MembersInjector.injectTrackingServiceLazy(instance, DoubleCheck.lazy(trackingServiceLazyProvider));
    return instance;
  }

  /**
   * The parameter order must match the constructor, since the arguments are passed through
   * position by position.
   */
  public static OAuthService_Factory create(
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
    return new OAuthService_Factory(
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
   * Returns an instance with every injected field unset. Callers must inject its members before
   * using it.
   */
  public static OAuthService newInstance() {
    return new OAuthService();
  }
}
