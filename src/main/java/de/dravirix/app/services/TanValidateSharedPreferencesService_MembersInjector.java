/*
 * Fills the two package-visible @Inject fields of TanValidateSharedPreferencesService from
 * providers, app context first and then RxSharedPreferences. Every injectMembers call takes a
 * fresh get() from each provider.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TanValidateSharedPreferencesService_MembersInjector implements MembersInjector<TanValidateSharedPreferencesService> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxSharedPreferences> rxSharedProvider;

  public TanValidateSharedPreferencesService_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxSharedPreferences> rxSharedProvider) {
    this.appContextProvider = appContextProvider;
    this.rxSharedProvider = rxSharedProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<TanValidateSharedPreferencesService> create(Provider<Context> appContextProvider,
      Provider<RxSharedPreferences> rxSharedProvider) {
    return new TanValidateSharedPreferencesService_MembersInjector(appContextProvider,
        rxSharedProvider);
  }

  @Override
  public void injectMembers(TanValidateSharedPreferencesService instance) {
    injectAppContext(instance, appContextProvider.get());
    // The rxShared set here is later replaced by the service constructor with an instance bound to
    // its own preferences file.
    injectRxShared(instance, rxSharedProvider.get());
  }

  public static void injectAppContext(TanValidateSharedPreferencesService instance,
      Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectRxShared(TanValidateSharedPreferencesService instance,
      RxSharedPreferences rxShared) {
    instance.rxShared = rxShared;
  }
}
