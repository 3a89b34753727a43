/*
 * Supplies ready QueueITService objects to the Dagger graph. The service is built with its
 * no-argument constructor and then given its five dependencies through the static setters of
 * QueueITService_MembersInjector, so construction and field injection happen in one get() call.
 * Each provider is queried again on every get(), so whether instances or dependencies are shared
 * is decided by the providers passed to create.
 */
package de.dravirix.app.services.queueit;

import android.content.Context;

import dagger.internal.Factory;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.SharedPreferencesService;

import java.util.Locale;

import javax.inject.Provider;

public final class QueueITService_Factory implements Factory<QueueITService> {
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<RxBus> busProvider;

  public QueueITService_Factory(Provider<ContextService> contextServiceProvider,
      Provider<Context> applicationContextProvider, Provider<Locale> localeProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<RxBus> busProvider) {
    this.contextServiceProvider = contextServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.localeProvider = localeProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.busProvider = busProvider;
  }

  /**
   * newInstance runs first, and all five fields are set on the fresh object before it is returned,
   * so the caller receives a fully injected service.
   */
  @Override
  public QueueITService get() {
    QueueITService instance = newInstance();
    QueueITService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    QueueITService_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    QueueITService_MembersInjector.injectLocale(instance, localeProvider.get());
    QueueITService_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    QueueITService_MembersInjector.injectBus(instance, busProvider.get());
    return instance;
  }

  public static QueueITService_Factory create(Provider<ContextService> contextServiceProvider,
      Provider<Context> applicationContextProvider, Provider<Locale> localeProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<RxBus> busProvider) {
    return new QueueITService_Factory(contextServiceProvider, applicationContextProvider, localeProvider, sharedPreferencesServiceProvider, busProvider);
  }

  /**
   * Builds a bare service with no dependencies set; a caller using this directly must then fill
   * the fields, for example through QueueITService_MembersInjector.injectMembers.
   */
  public static QueueITService newInstance() {
    return new QueueITService();
  }
}
