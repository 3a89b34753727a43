/*
 * Fills the dependency fields of a NativeViewBuildService instance from thirteen providers handed
 * to the constructor or to create. injectMembers resolves seven dependencies at once with get():
 * context, localisation, life cycle, context service, state, bus and device info. It wraps the
 * other six in DoubleCheck.lazy, so the tracking, media sync, consent, hint, OAuth and queue
 * services are built only when the instance first calls get() on its Lazy field. The static inject
 * methods each write one field directly and can be used on their own, without an injector object.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class NativeViewBuildService_MembersInjector implements MembersInjector<NativeViewBuildService> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them afresh; whether
   * that yields a new object or a shared one depends on how the dependency is bound.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<LifeCycleService> lifeCycleServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<MediaSyncService> mediaSyncServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<HintService> hintServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  /**
   * The argument order must match create and injectMembers, because all thirteen parameters are
   * providers and most differ only in their type argument.
   */
  public NativeViewBuildService_MembersInjector(
      Provider<Context> appContextProvider, Provider<L10NService> l10NServiceProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<MediaSyncService> mediaSyncServiceProvider, Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ConsentService> consentServiceProvider, Provider<HintService> hintServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.lifeCycleServiceProvider = lifeCycleServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.mediaSyncServiceProvider = mediaSyncServiceProvider;
    this.busProvider = busProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.hintServiceProvider = hintServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
  }

  /**
   * Static factory that forwards the thirteen providers unchanged to the constructor and keeps no
   * state of its own.
   */
  public static MembersInjector<NativeViewBuildService> create(
      Provider<Context> appContextProvider, Provider<L10NService> l10NServiceProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<MediaSyncService> mediaSyncServiceProvider, Provider<RxBus> busProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ConsentService> consentServiceProvider, Provider<HintService> hintServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider) {
    return new NativeViewBuildService_MembersInjector(appContextProvider, l10NServiceProvider, lifeCycleServiceProvider, trackingServiceProvider, contextServiceProvider, stateServiceProvider, mediaSyncServiceProvider, busProvider, deviceInfoProvider, consentServiceProvider, hintServiceProvider, oAuthServiceProvider, queueITServiceProvider);
  }

  /**
   * Each call writes all thirteen fields and overwrites any earlier values, so injecting the same
   * instance twice swaps in whatever the providers return on the second call.
   */
  @Override
  public void injectMembers(NativeViewBuildService instance) {
    // Eager dependencies are fetched here in field order, so a provider that fails on get() stops
    // injection and leaves the later fields unset.
    injectAppContext(instance, appContextProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectLifeCycleService(instance, lifeCycleServiceProvider.get());
    // DoubleCheck.lazy defers trackingServiceProvider.get() to the first Lazy.get() and returns
    // that same cached value on every later call, even across threads.
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectLazyMediaSyncService(instance, DoubleCheck.lazy(mediaSyncServiceProvider));
    injectBus(instance, busProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
    injectLazyHintService(instance, DoubleCheck.lazy(hintServiceProvider));
    injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
  }

  /**
   * The static setters assign fields directly, so the matching fields in NativeViewBuildService
   * must not be private.
   */
  public static void injectAppContext(NativeViewBuildService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectL10NService(NativeViewBuildService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectLifeCycleService(NativeViewBuildService instance,
      LifeCycleService lifeCycleService) {
    instance.lifeCycleService = lifeCycleService;
  }

  /**
   * This setter receives the Lazy wrapper, not the service, so no TrackingService is created by
   * this assignment.
   */
  public static void injectLazyTrackingService(NativeViewBuildService instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectContextService(NativeViewBuildService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(NativeViewBuildService instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectLazyMediaSyncService(NativeViewBuildService instance,
      Lazy<MediaSyncService> lazyMediaSyncService) {
    instance.lazyMediaSyncService = lazyMediaSyncService;
  }

  public static void injectBus(NativeViewBuildService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectDeviceInfo(NativeViewBuildService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectLazyConsentService(NativeViewBuildService instance,
      Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  public static void injectLazyHintService(NativeViewBuildService instance,
      Lazy<HintService> lazyHintService) {
    instance.lazyHintService = lazyHintService;
  }

  public static void injectLazyOAuthService(NativeViewBuildService instance,
      Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }

  public static void injectLazyQueueITService(NativeViewBuildService instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }
}
