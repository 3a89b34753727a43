/*
 * Dagger members injector for LogService. It fills the package-private @Inject fields from
 * providers, either all at once through injectMembers or one at a time through the static methods
 * that LogService_Factory also calls.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LogService_MembersInjector implements MembersInjector<LogService> {
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StateService> sateServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<Context> applicationContextProvider;

  public LogService_MembersInjector(Provider<ContextService> contextServiceProvider,
      Provider<OkHttpClient> clientProvider, Provider<StateService> sateServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.contextServiceProvider = contextServiceProvider;
    this.clientProvider = clientProvider;
    this.sateServiceProvider = sateServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<LogService> create(
      Provider<ContextService> contextServiceProvider, Provider<OkHttpClient> clientProvider,
      Provider<StateService> sateServiceProvider, Provider<TimerService> timerServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new LogService_MembersInjector(contextServiceProvider, clientProvider, sateServiceProvider, timerServiceProvider, applicationContextProvider);
  }

  /**
   * Each setter only assigns a field, and nothing here calls initService, so injecting later does
   * not reapply the endpoint or threshold. The client and the state service are wrapped so they
   * are created only on their first get().
   */
  @Override
  public void injectMembers(LogService instance) {
    injectContextService(instance, contextServiceProvider.get());
    injectClient(instance, DoubleCheck.lazy(clientProvider));
    injectLazySateService(instance, DoubleCheck.lazy(sateServiceProvider));
    injectTimerService(instance, timerServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  /**
   * The static setters write the fields directly, which works only while those fields in
   * LogService stay non-private and in the same package.
   */
  public static void injectContextService(LogService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectClient(LogService instance, Lazy<OkHttpClient> client) {
    instance.client = client;
  }

  public static void injectLazySateService(LogService instance,
      Lazy<StateService> lazySateService) {
    instance.lazySateService = lazySateService;
  }

  public static void injectTimerService(LogService instance, TimerService timerService) {
    instance.timerService = timerService;
  }

  public static void injectApplicationContext(LogService instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }
}
