/*
 * Fills seven package-visible fields of a TrackingService from providers held since construction.
 * injectMembers resolves the context, context service, bus and A/B testing service at once on each
 * call. It hands the cookie, database and consent services over as Lazy wrappers, so those are
 * only obtained when TrackingService first asks for them. Each static inject method writes one
 * field directly and can be used on its own, for example to set a single field in a test. The
 * order of the calls in injectMembers matters only if a provider depends on fields set earlier;
 * the shown providers receive nothing from the instance.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {
  private final Provider<Context> appContextProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  // Only stores the providers; no provider is called until injectMembers runs, so building this
  // injector never creates any of the services.
  public TrackingService_MembersInjector(Provider<Context> appContextProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ConsentService> consentServiceProvider, Provider<RxBus> busProvider,
      Provider<ABTestingService> abTestingServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.busProvider = busProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
  }

  // Static factory matching the constructor argument for argument; the parameter order must stay
  // aligned with the constructor.
  public static MembersInjector<TrackingService> create(Provider<Context> appContextProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ConsentService> consentServiceProvider, Provider<RxBus> busProvider,
      Provider<ABTestingService> abTestingServiceProvider) {
    return new TrackingService_MembersInjector(appContextProvider, cookieServiceProvider, contextServiceProvider, databaseServiceProvider, consentServiceProvider, busProvider, abTestingServiceProvider);
  }

  @Override
  public void injectMembers(TrackingService instance) {
    // Eager fields: get() is called on every injectMembers call, so each injected instance
    // receives whatever the provider returns at that moment.
    injectAppContext(instance, appContextProvider.get());
    // DoubleCheck.lazy wraps the provider so the cookie service is fetched on the first Lazy.get()
    // and then cached in that wrapper; every injectMembers call builds a new wrapper, so separate
    // TrackingService instances do not share the cache.
    injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectLazyDatabaseService(instance, DoubleCheck.lazy(databaseServiceProvider));
    injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
    injectBus(instance, busProvider.get());
    injectAbTestingService(instance, abTestingServiceProvider.get());
  }

  // Plain field assignment, so the target field must stay non-private and in this package for this
  // to compile.
  public static void injectAppContext(TrackingService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectLazyCookieService(TrackingService instance,
      Lazy<CookieService> lazyCookieService) {
    instance.lazyCookieService = lazyCookieService;
  }

  public static void injectContextService(TrackingService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectLazyDatabaseService(TrackingService instance,
      Lazy<DatabaseService> lazyDatabaseService) {
    instance.lazyDatabaseService = lazyDatabaseService;
  }

  public static void injectLazyConsentService(TrackingService instance,
      Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  public static void injectBus(TrackingService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectAbTestingService(TrackingService instance,
      ABTestingService abTestingService) {
    instance.abTestingService = abTestingService;
  }
}
