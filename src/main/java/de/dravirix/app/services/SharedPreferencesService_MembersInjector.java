/*
 * Dagger members injector that takes a Context and an RxSharedPreferences from their providers and
 * writes them into the package-private fields of SharedPreferencesService.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedPreferencesService_MembersInjector implements MembersInjector<SharedPreferencesService> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxSharedPreferences> rxSharedProvider;

  public SharedPreferencesService_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxSharedPreferences> rxSharedProvider) {
    this.appContextProvider = appContextProvider;
    this.rxSharedProvider = rxSharedProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<SharedPreferencesService> create(
      Provider<Context> appContextProvider, Provider<RxSharedPreferences> rxSharedProvider) {
    return new SharedPreferencesService_MembersInjector(appContextProvider, rxSharedProvider);
  }

  @Override
  public void injectMembers(SharedPreferencesService instance) {
    // appContext is set before rxShared; the service's constructor reads appContext right after
    // injection and then overwrites rxShared with its own wrapper.
    injectAppContext(instance, appContextProvider.get());
    injectRxShared(instance, rxSharedProvider.get());
  }

  public static void injectAppContext(SharedPreferencesService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectRxShared(SharedPreferencesService instance, RxSharedPreferences rxShared) {
    instance.rxShared = rxShared;
  }
}
