/*
 * Sets the five dependency fields of an already constructed QueueITService. The providers given to
 * create are kept, and each injectMembers call reads one value from each and writes it straight
 * into the service through the static inject methods. QueueITService_Factory calls the same static
 * methods right after constructing the object itself. Because fields are assigned directly,
 * QueueITService must keep them visible to this package.
 */
package de.dravirix.app.services.queueit;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.SharedPreferencesService;

import java.util.Locale;

import javax.inject.Provider;

public final class QueueITService_MembersInjector implements MembersInjector<QueueITService> {
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<RxBus> busProvider;

  public QueueITService_MembersInjector(Provider<ContextService> contextServiceProvider,
      Provider<Context> applicationContextProvider, Provider<Locale> localeProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<RxBus> busProvider) {
    this.contextServiceProvider = contextServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.localeProvider = localeProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<QueueITService> create(
      Provider<ContextService> contextServiceProvider,
      Provider<Context> applicationContextProvider, Provider<Locale> localeProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<RxBus> busProvider) {
    return new QueueITService_MembersInjector(contextServiceProvider, applicationContextProvider, localeProvider, sharedPreferencesServiceProvider, busProvider);
  }

  /**
   * Fields are filled in declaration order: context service, application context, locale,
   * preferences service, bus. Previous values on the instance are overwritten, so a second call
   * replaces every dependency with fresh provider values.
   */
  @Override
  public void injectMembers(QueueITService instance) {
    injectContextService(instance, contextServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectLocale(instance, localeProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Each static setter assigns without any check; a null passed in is stored as is.
   */
  public static void injectContextService(QueueITService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectApplicationContext(QueueITService instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectLocale(QueueITService instance, Locale locale) {
    instance.locale = locale;
  }

  public static void injectSharedPreferencesService(QueueITService instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectBus(QueueITService instance, RxBus bus) {
    instance.bus = bus;
  }
}
