/*
 * Fills the injected fields of a PassTicketService from eleven Providers passed in at
 * construction. injectMembers calls one static setter per field in a fixed order. Five fields
 * receive whatever provider.get() returns at that moment. The other six receive a DoubleCheck.lazy
 * wrapper, which calls its provider only on the first Lazy.get() and returns that same object
 * afterwards. The static setters are the only code here that writes to the target, and they can
 * also be called one by one to set a single field.
 */
package de.dravirix.app.services;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

/**
 * Holds one Provider per injected PassTicketService field and can serve any number of instances;
 * each injectMembers call asks the providers again, so whether two instances share a dependency
 * depends on each provider's scope.
 */
public final class PassTicketService_MembersInjector implements MembersInjector<PassTicketService> {
  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<TanValidateSharedPreferencesService> tanValidateSharedPreferencesServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<PassLoader> passLoaderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  /**
   * Keeps the providers without calling them; nothing is created until injectMembers runs.
   */
  public PassTicketService_MembersInjector(Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<TanValidateSharedPreferencesService> tanValidateSharedPreferencesServiceProvider,
      Provider<ContextService> contextServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<PassLoader> passLoaderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<IntentBuilder> intentBuilderProvider) {
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.tanValidateSharedPreferencesServiceProvider = tanValidateSharedPreferencesServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.passLoaderProvider = passLoaderProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.intentBuilderProvider = intentBuilderProvider;
  }

  /**
   * All eleven provider types differ, so a wrong argument order fails to compile.
   */
  public static MembersInjector<PassTicketService> create(Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<TanValidateSharedPreferencesService> tanValidateSharedPreferencesServiceProvider,
      Provider<ContextService> contextServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<PassLoader> passLoaderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<IntentBuilder> intentBuilderProvider) {
    return new PassTicketService_MembersInjector(sharedPreferencesServiceProvider,
        tanValidateSharedPreferencesServiceProvider, contextServiceProvider, oAuthServiceProvider,
        passLoaderProvider, sectionLoaderProvider, trackingServiceProvider, busProvider,
        l10NServiceProvider, nativeViewBuildServiceProvider, intentBuilderProvider);
  }

  /**
   * Each provider is called at this point in turn; a provider that throws leaves the fields before
   * it set and the later ones untouched.
   */
  @Override
  public void injectMembers(PassTicketService instance) {
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectTanValidateSharedPreferencesService(instance, tanValidateSharedPreferencesServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    // Each DoubleCheck.lazy call makes a new wrapper per instance, so two PassTicketService
    // objects never share a Lazy, and the OAuthService is not created until the instance first
    // calls get on it.
    injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    injectLazyPassLoader(instance, DoubleCheck.lazy(passLoaderProvider));
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    // The bus, like the preference, context and intent builder services, is fetched eagerly, so
    // its creation cannot be deferred.
    injectBus(instance, busProvider.get());
    injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    injectLazyNativeViewBuildService(instance, DoubleCheck.lazy(nativeViewBuildServiceProvider));
    injectIntentBuilder(instance, intentBuilderProvider.get());
  }

  /**
   * The static setters write straight into fields of PassTicketService, so those fields must be
   * visible from this package; there is no null check, so passing null clears the dependency.
   */
  public static void injectSharedPreferencesService(PassTicketService instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectTanValidateSharedPreferencesService(PassTicketService instance,
      TanValidateSharedPreferencesService tanValidateSharedPreferencesService) {
    instance.tanValidateSharedPreferencesService = tanValidateSharedPreferencesService;
  }

  public static void injectContextService(PassTicketService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * Takes the Lazy itself, so a caller can hand in any Lazy, for example one returning a prepared
   * instance, without this class calling a provider.
   */
  public static void injectLazyOAuthService(PassTicketService instance,
      Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }

  public static void injectLazyPassLoader(PassTicketService instance,
      Lazy<PassLoader> lazyPassLoader) {
    instance.lazyPassLoader = lazyPassLoader;
  }

  public static void injectLazySectionLoader(PassTicketService instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectLazyTrackingService(PassTicketService instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectBus(PassTicketService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectLazyL10NService(PassTicketService instance,
      Lazy<L10NService> lazyL10NService) {
    instance.lazyL10NService = lazyL10NService;
  }

  public static void injectLazyNativeViewBuildService(PassTicketService instance,
      Lazy<NativeViewBuildService> lazyNativeViewBuildService) {
    instance.lazyNativeViewBuildService = lazyNativeViewBuildService;
  }

  public static void injectIntentBuilder(PassTicketService instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
