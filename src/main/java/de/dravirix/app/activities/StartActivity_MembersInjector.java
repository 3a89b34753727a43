/*
 * Dagger members injector that fills the dependency fields of an already constructed
 * StartActivity. It keeps one provider per dependency, set once through the constructor or the
 * static create factory. A call to injectMembers then asks every provider for a value in a fixed
 * sequence and hands each to a static per-field setter that writes straight into the activity.
 * Seventeen fields get a resolved instance at injection time. Nine fields get a Lazy wrapper
 * instead, so their objects are built only when the activity first asks for them.
 */
package de.dravirix.app.activities;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  /**
   * Each provider field is final and assigned exactly once in the constructor, so an injector
   * built through create never sees its sources change. Resolving a value, either eagerly or
   * through a Lazy, is left to whatever Provider implementation the caller passed in.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<StartupLoader> startupLoaderProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<MediaSyncService> mediaSyncServiceProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<ErrorHandler> eErrorHandlerProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<PassTicketService> passTicketServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<OperationRegistry> operationRegistryProvider;

  private final Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider;

  private final Provider<QueueITService> queueItServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  /**
   * Parameters are positional, and create forwards them in the same sequence. Every parameter has
   * a distinct generic type, so a swapped argument fails to compile rather than wiring the wrong
   * service.
   */
  public StartActivity_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider, Provider<IntentBuilder> intentBuilderProvider,
      Provider<StartupLoader> startupLoaderProvider, Provider<SectionLoader> sectionLoaderProvider,
      Provider<DatabaseService> databaseServiceProvider, Provider<L10NService> l10NServiceProvider,
      Provider<OkHttpClient> clientProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<CookieService> cookieServiceProvider,
      Provider<MediaSyncService> mediaSyncServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<ErrorHandler> eErrorHandlerProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<OperationRegistry> operationRegistryProvider,
      Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider,
      Provider<QueueITService> queueItServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider) {
    // Plain field copies with no null checks; a null provider is only noticed when injectMembers
    // calls it or wraps it.
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.startupLoaderProvider = startupLoaderProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.clientProvider = clientProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.mediaSyncServiceProvider = mediaSyncServiceProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.eErrorHandlerProvider = eErrorHandlerProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.operationRegistryProvider = operationRegistryProvider;
    this.queueItContinuesWaitingRoomServiceProvider = queueItContinuesWaitingRoomServiceProvider;
    this.queueItServiceProvider = queueItServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
  }

  /**
   * Static factory that only forwards all twenty-six providers to the constructor; it adds no
   * caching or validation of its own.
   */
  public static MembersInjector<StartActivity> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider,
      Provider<IntentBuilder> intentBuilderProvider, Provider<StartupLoader> startupLoaderProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<DatabaseService> databaseServiceProvider, Provider<L10NService> l10NServiceProvider,
      Provider<OkHttpClient> clientProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<CookieService> cookieServiceProvider,
      Provider<MediaSyncService> mediaSyncServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<ErrorHandler> eErrorHandlerProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<OperationRegistry> operationRegistryProvider,
      Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider,
      Provider<QueueITService> queueItServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider) {
    return new StartActivity_MembersInjector(deviceInfoProvider, deviceUtilsProvider, intentBuilderProvider, startupLoaderProvider, sectionLoaderProvider, databaseServiceProvider, l10NServiceProvider, clientProvider, trackingServiceProvider, stateServiceProvider, cookieServiceProvider, mediaSyncServiceProvider, macroRegistryProvider, networkUtilsProvider, contextServiceProvider, languageUtilsProvider, eErrorHandlerProvider, consentServiceProvider, passTicketServiceProvider, nativeViewBuildServiceProvider, animationHelperProvider, sharedPreferencesServiceProvider, operationRegistryProvider, queueItContinuesWaitingRoomServiceProvider, queueItServiceProvider, abTestingServiceProvider);
  }

  /**
   * Sets the fields in the listed sequence, and each eager get() runs right here. If one provider
   * throws, the fields assigned before it stay set and those after it remain at their defaults.
   * The instance is not checked for null, so a null argument fails at the first setter with a
   * NullPointerException.
   */
  @Override
  public void injectMembers(StartActivity instance) {
    // Eager dependency: the provider is called now, so any construction cost or failure happens
    // during injection rather than later in the activity.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectStartupLoader(instance, startupLoaderProvider.get());
    // DoubleCheck.lazy wraps the provider so the activity's first get() calls it once and every
    // later get() returns that cached object. A new wrapper is made per injectMembers call, so two
    // injected activities do not share this cache.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    // The HTTP client is deferred the same way, so it is not resolved unless the activity actually
    // asks for it.
    injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectStateService(instance, stateServiceProvider.get());
    injectLazyCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    injectMediaSyncService(instance, mediaSyncServiceProvider.get());
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
    // The wrapped provider is the error handler one; the lower-case e in the field and setter
    // names is kept exactly as the activity declares it.
    injectLazyeErrorHandler(instance, DoubleCheck.lazy(eErrorHandlerProvider));
    injectLazyConsentService(instance, DoubleCheck.lazy(consentServiceProvider));
    injectPassTicketService(instance, passTicketServiceProvider.get());
    injectLazyNativeViewBuildService(instance, DoubleCheck.lazy(nativeViewBuildServiceProvider));
    injectAnimationHelper(instance, animationHelperProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectOperationRegistry(instance, operationRegistryProvider.get());
    // The last of the nine lazy fields; the two fields that follow it are resolved eagerly again.
    injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(queueItContinuesWaitingRoomServiceProvider));
    injectQueueItService(instance, queueItServiceProvider.get());
    injectAbTestingService(instance, abTestingServiceProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so the StartActivity field must be visible from
   * this package. The setter can also be called on its own to set a single dependency without
   * running the full injection sequence.
   */
  public static void injectDeviceInfo(StartActivity instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectDeviceUtils(StartActivity instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  public static void injectIntentBuilder(StartActivity instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectStartupLoader(StartActivity instance, StartupLoader startupLoader) {
    instance.startupLoader = startupLoader;
  }

  /**
   * Lazy setters store the wrapper itself, not the service, so the activity must call get() on the
   * field to reach the SectionLoader.
   */
  public static void injectLazySectionLoader(StartActivity instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectDatabaseService(StartActivity instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectL10NService(StartActivity instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectLazyClient(StartActivity instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  public static void injectLazyTrackingService(StartActivity instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectStateService(StartActivity instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectLazyCookieService(StartActivity instance,
      Lazy<CookieService> lazyCookieService) {
    instance.lazyCookieService = lazyCookieService;
  }

  public static void injectMediaSyncService(StartActivity instance,
      MediaSyncService mediaSyncService) {
    instance.mediaSyncService = mediaSyncService;
  }

  public static void injectLazyMacroRegistry(StartActivity instance,
      Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  public static void injectNetworkUtils(StartActivity instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectContextService(StartActivity instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectLanguageUtils(StartActivity instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }

  public static void injectLazyeErrorHandler(StartActivity instance,
      Lazy<ErrorHandler> lazyeErrorHandler) {
    instance.lazyeErrorHandler = lazyeErrorHandler;
  }

  public static void injectLazyConsentService(StartActivity instance,
      Lazy<ConsentService> lazyConsentService) {
    instance.lazyConsentService = lazyConsentService;
  }

  public static void injectPassTicketService(StartActivity instance,
      PassTicketService passTicketService) {
    instance.passTicketService = passTicketService;
  }

  public static void injectLazyNativeViewBuildService(StartActivity instance,
      Lazy<NativeViewBuildService> lazyNativeViewBuildService) {
    instance.lazyNativeViewBuildService = lazyNativeViewBuildService;
  }

  public static void injectAnimationHelper(StartActivity instance,
      AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }

  public static void injectSharedPreferencesService(StartActivity instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectOperationRegistry(StartActivity instance,
      OperationRegistry operationRegistry) {
    instance.operationRegistry = operationRegistry;
  }

  public static void injectLazyQueueItContinuesWaitingRoomService(StartActivity instance,
      Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService) {
    instance.lazyQueueItContinuesWaitingRoomService = lazyQueueItContinuesWaitingRoomService;
  }

  public static void injectQueueItService(StartActivity instance,
      QueueITService queueItService) {
    instance.queueItService = queueItService;
  }

  /**
   * Final field written by injectMembers; nothing runs after it, so once this returns every field
   * of the activity has been assigned.
   */
  public static void injectAbTestingService(StartActivity instance,
      ABTestingService abTestingService) {
    instance.abTestingService = abTestingService;
  }
}
