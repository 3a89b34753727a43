/*
 * Dagger members injector for StartupLoader. It holds one Provider per injected field.
 * injectMembers resolves each field either at once with get() or deferred through
 * DoubleCheck.lazy, and writes every field through its own static method. Two Context providers
 * and two String providers share a type, so only their position tells them apart. The two Strings
 * are bound to the appLanguage and appVersion qualifiers. The static methods assign package-level
 * fields directly, which ties this class to the package of StartupLoader.
 */
package de.dravirix.app.loader;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Named;
import javax.inject.Provider;

public final class StartupLoader_MembersInjector implements MembersInjector<StartupLoader> {
  /**
   * This Context goes to injectApplicationContext, and a second Context provider feeds appContext.
   * Only their order keeps the two apart.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  /**
   * Feeds the StartupLoader field layzDataLoader through injectLayzDataLoader.
   */
  private final Provider<DataLoader> layzDataLoaderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider;

  /**
   * Both String providers have the same type, so the constructor order alone decides which one
   * becomes appLanguage and which appVersion.
   */
  private final Provider<String> appLanguageProvider;

  private final Provider<String> appVersionProvider;

  /**
   * Argument order must follow the field list. Swapping the two Context providers or the two
   * String providers still compiles but injects the wrong values.
   */
  public StartupLoader_MembersInjector(Provider<Context> applicationContextProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<DataLoader> layzDataLoaderProvider,
      Provider<L10NService> l10NServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<LoginService> loginServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<TimerService> timerServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<DatabaseService> databaseServiceProvider, Provider<Context> appContextProvider,
      Provider<RxBus> rxBusProvider, Provider<LogService> logServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider,
      Provider<String> appLanguageProvider, Provider<String> appVersionProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.layzDataLoaderProvider = layzDataLoaderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.appContextProvider = appContextProvider;
    this.rxBusProvider = rxBusProvider;
    this.logServiceProvider = logServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.queueItContinuesWaitingRoomServiceProvider = queueItContinuesWaitingRoomServiceProvider;
    this.appLanguageProvider = appLanguageProvider;
    this.appVersionProvider = appVersionProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a fresh injector on
   * each call.
   */
  public static MembersInjector<StartupLoader> create(Provider<Context> applicationContextProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<DataLoader> layzDataLoaderProvider,
      Provider<L10NService> l10NServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<LoginService> loginServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<TimerService> timerServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider,
      Provider<DatabaseService> databaseServiceProvider, Provider<Context> appContextProvider,
      Provider<RxBus> rxBusProvider, Provider<LogService> logServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<QueueItContinuesWaitingRoomService> queueItContinuesWaitingRoomServiceProvider,
      Provider<String> appLanguageProvider, Provider<String> appVersionProvider) {
    return new StartupLoader_MembersInjector(applicationContextProvider, sectionLoaderProvider,
        layzDataLoaderProvider, l10NServiceProvider, contextServiceProvider,
        registryServiceProvider, loginServiceProvider, oAuthServiceProvider, queueITServiceProvider,
        timerServiceProvider, pushRegistrationServiceProvider, databaseServiceProvider,
        appContextProvider, rxBusProvider, logServiceProvider, stateServiceProvider,
        errorHandlerProvider, queueItContinuesWaitingRoomServiceProvider, appLanguageProvider,
        appVersionProvider);
  }

  @Override
  public void injectMembers(StartupLoader instance) {
    // Fields are written in declaration order. A get() here creates or fetches the dependency
    // during injection, so a failure in its construction surfaces from injectMembers.
    injectApplicationContext(instance, applicationContextProvider.get());
    // Lazy fields such as the section loader defer construction until StartupLoader first calls
    // get(). DoubleCheck.lazy then returns the same instance on every later call.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectLayzDataLoader(instance, DoubleCheck.lazy(layzDataLoaderProvider));
    injectL10NService(instance, l10NServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    // The registry, login, OAuth, Queue-it, error handler and waiting room services are all
    // deferred the same way.
    injectLazyRegistryService(instance, DoubleCheck.lazy(registryServiceProvider));
    injectLazyLoginService(instance, DoubleCheck.lazy(loginServiceProvider));
    injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
    // The timer, push registration, database, bus, log and state services are resolved eagerly.
    injectTimerService(instance, timerServiceProvider.get());
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
    injectLazyQueueItContinuesWaitingRoomService(instance, DoubleCheck.lazy(queueItContinuesWaitingRoomServiceProvider));
    // The appLanguage and appVersion strings are read once here, so later values from their
    // providers do not reach this instance.
    injectAppLanguage(instance, appLanguageProvider.get());
    injectAppVersion(instance, appVersionProvider.get());
  }

  /**
   * Each static inject method assigns one field with no null check, so a provider that returns
   * null leaves the field null.
   */
  public static void injectApplicationContext(StartupLoader instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectLazySectionLoader(StartupLoader instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectLayzDataLoader(StartupLoader instance, Lazy<DataLoader> layzDataLoader) {
    instance.layzDataLoader = layzDataLoader;
  }

  public static void injectL10NService(StartupLoader instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectContextService(StartupLoader instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectLazyRegistryService(StartupLoader instance,
      Lazy<RegistryService> lazyRegistryService) {
    instance.lazyRegistryService = lazyRegistryService;
  }

  public static void injectLazyLoginService(StartupLoader instance,
      Lazy<LoginService> lazyLoginService) {
    instance.lazyLoginService = lazyLoginService;
  }

  public static void injectLazyOAuthService(StartupLoader instance,
      Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }

  public static void injectLazyQueueITService(StartupLoader instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  public static void injectTimerService(StartupLoader instance, TimerService timerService) {
    instance.timerService = timerService;
  }

  public static void injectPushRegistrationService(StartupLoader instance,
      PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }

  public static void injectDatabaseService(StartupLoader instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectAppContext(StartupLoader instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectRxBus(StartupLoader instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectLogService(StartupLoader instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectStateService(StartupLoader instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectLazyErrorHandler(StartupLoader instance,
      Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }

  public static void injectLazyQueueItContinuesWaitingRoomService(StartupLoader instance,
      Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService) {
    instance.lazyQueueItContinuesWaitingRoomService = lazyQueueItContinuesWaitingRoomService;
  }

  /**
   * The qualifier on the method records which named String binding this field takes.
   */
  @Named("appLanguage")
  public static void injectAppLanguage(StartupLoader instance, String appLanguage) {
    instance.appLanguage = appLanguage;
  }

  @Named("appVersion")
  public static void injectAppVersion(StartupLoader instance, String appVersion) {
    instance.appVersion = appVersion;
  }
}
