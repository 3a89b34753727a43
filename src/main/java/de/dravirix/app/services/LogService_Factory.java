/*
 * Dagger factory for LogService. It builds the instance through its constructor and then sets the
 * five injected fields from its providers.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LogService_Factory implements Factory<LogService> {
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StateService> sateServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<Context> applicationContextProvider;

  public LogService_Factory(Provider<ContextService> contextServiceProvider,
      Provider<OkHttpClient> clientProvider, Provider<StateService> sateServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.contextServiceProvider = contextServiceProvider;
    this.clientProvider = clientProvider;
    this.sateServiceProvider = sateServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * The constructor already self-injects, so these calls replace those fields with values from
   * this factory's providers. The client and the state service are wrapped in DoubleCheck.lazy, so
   * each is created on its first get() and then reused.
   */
  @Override
  public LogService get() {
    LogService instance = newInstance();
    LogService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    LogService_MembersInjector.injectClient(instance, DoubleCheck.lazy(clientProvider));
    LogService_MembersInjector.injectLazySateService(instance, DoubleCheck.lazy(sateServiceProvider));
    LogService_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
    LogService_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    return instance;
  }

  /**
   * Wraps the constructor so that callers can pass providers without calling new.
   */
  public static LogService_Factory create(Provider<ContextService> contextServiceProvider,
      Provider<OkHttpClient> clientProvider, Provider<StateService> sateServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new LogService_Factory(contextServiceProvider, clientProvider, sateServiceProvider, timerServiceProvider, applicationContextProvider);
  }

  /**
   * Plain constructor call; the returned instance has only what its own constructor set, without
   * this factory's injection.
   */
  public static LogService newInstance() {
    return new LogService();
  }
}
