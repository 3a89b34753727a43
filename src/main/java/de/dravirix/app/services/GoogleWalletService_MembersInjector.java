/*
 * Fills GoogleWalletService's package-private appContext, and the appLanguage string qualified by
 * @Named("appLanguage"), from the two providers given at creation. injectMembers reads each
 * provider once per call, context first. The static inject methods let a component set a single
 * field directly.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class GoogleWalletService_MembersInjector implements MembersInjector<GoogleWalletService> {
  private final Provider<Context> appContextProvider;

  private final Provider<String> appLanguageProvider;

  public GoogleWalletService_MembersInjector(Provider<Context> appContextProvider,
      Provider<String> appLanguageProvider) {
    this.appContextProvider = appContextProvider;
    this.appLanguageProvider = appLanguageProvider;
  }

  public static MembersInjector<GoogleWalletService> create(Provider<Context> appContextProvider,
      Provider<String> appLanguageProvider) {
    return new GoogleWalletService_MembersInjector(appContextProvider, appLanguageProvider);
  }

  /**
   * Each call asks the providers again, so the injected values follow the providers' own scoping.
   */
  @Override
  public void injectMembers(GoogleWalletService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectAppLanguage(instance, appLanguageProvider.get());
  }

  public static void injectAppContext(GoogleWalletService instance, Context appContext) {
    instance.appContext = appContext;
  }

  @Named("appLanguage")
  public static void injectAppLanguage(GoogleWalletService instance, String appLanguage) {
    instance.appLanguage = appLanguage;
  }
}
