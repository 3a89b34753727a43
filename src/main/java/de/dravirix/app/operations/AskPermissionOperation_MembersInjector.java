/*
 * Dagger's members injector for AskPermissionOperation. It holds one Provider per injected field
 * and fills the fields in injectMembers. AbstractOperation's fields come first, through
 * AbstractOperation_MembersInjector, then the subclass's own fields through the static inject
 * methods. Fields typed Lazy get a DoubleCheck wrapper, so their service is obtained from the
 * provider on the first get() and that instance is reused afterwards.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;

import javax.inject.Provider;

/**
 * Final and stateless apart from the providers, so one instance can inject any number of
 * operations.
 */
public final class AskPermissionOperation_MembersInjector implements MembersInjector<AskPermissionOperation> {
  /**
   * The first five providers feed AbstractOperation's fields and the rest feed
   * AskPermissionOperation's own fields.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<GpsService> gpsServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<SharedPreferencesService> sharedPrefProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ConsentService> consentServiceProvider;

  /**
   * A second StateService provider, because AskPermissionOperation declares its own stateService
   * field alongside the inherited one, and each is injected separately.
   */
  private final Provider<StateService> stateServiceProvider2;

  /**
   * The parameter order must match create and the component that builds this injector; the two
   * StateService providers are told apart only by position.
   */
  public AskPermissionOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<GpsService> gpsServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<SharedPreferencesService> sharedPrefProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<StateService> stateServiceProvider2) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.gpsServiceProvider = gpsServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.stateServiceProvider2 = stateServiceProvider2;
  }

  /**
   * Factory the component calls; it only forwards to the constructor.
   */
  public static MembersInjector<AskPermissionOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<GpsService> gpsServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<SharedPreferencesService> sharedPrefProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<StateService> stateServiceProvider2) {
    return new AskPermissionOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        gpsServiceProvider, contextServiceProvider, sharedPrefProvider, trackingServiceProvider,
        consentServiceProvider, stateServiceProvider2);
  }

  /**
   * The inherited fields are set before the subclass fields; each plain provider is read once per
   * call.
   */
  @Override
  public void injectMembers(AskPermissionOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy defers and caches the service, so the GPS, tracking and consent services
    // are not built while injecting.
    injectLazyGpsService(instance, DoubleCheck.lazy(gpsServiceProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
    // Sets the subclass's stateService; the inherited field was set earlier from the other
    // provider.
    injectStateService(instance, stateServiceProvider2.get());
  }

  /**
   * The static setters write package-private fields directly, which works because this class is in
   * the operations package.
   */
  public static void injectLazyGpsService(AskPermissionOperation instance,
      Lazy<GpsService> lazyGpsService) {
    instance.lazyGpsService = lazyGpsService;
  }

  public static void injectContextService(AskPermissionOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectSharedPref(AskPermissionOperation instance,
      SharedPreferencesService sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectLazyTrackingService(AskPermissionOperation instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectLazyConsentService(AskPermissionOperation instance,
      Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  public static void injectStateService(AskPermissionOperation instance,
      StateService stateService) {
    instance.stateService = stateService;
  }
}
