/*
 * Sets GpsService's three package-private dependencies from providers given at creation: a context
 * under appContext, the StateService, and a second context under applicationContext. injectMembers
 * asks each provider once per call, in that order, and the static methods set one field each.
 * GpsService's constructor calls stateService right after injection, so that provider has to yield
 * a usable instance.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsService_MembersInjector implements MembersInjector<GpsService> {
  private final Provider<Context> appContextProvider;

  private final Provider<StateService> stateServiceProvider;

  /**
   * This is a separate provider from appContextProvider even though both supply a Context, so the
   * two fields may receive different objects.
   */
  private final Provider<Context> applicationContextProvider;

  public GpsService_MembersInjector(Provider<Context> appContextProvider,
      Provider<StateService> stateServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.appContextProvider = appContextProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<GpsService> create(Provider<Context> appContextProvider,
      Provider<StateService> stateServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new GpsService_MembersInjector(appContextProvider, stateServiceProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(GpsService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  public static void injectAppContext(GpsService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectStateService(GpsService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectApplicationContext(GpsService instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }
}
