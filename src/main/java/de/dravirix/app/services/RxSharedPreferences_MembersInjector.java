/*
 * Sets the single injected Context of an RxSharedPreferences by calling the provider when
 * injectMembers runs; the public RxSharedPreferences constructor needs this done before it opens
 * its preferences file.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxSharedPreferences_MembersInjector implements MembersInjector<RxSharedPreferences> {
  private final Provider<Context> appContextProvider;

  public RxSharedPreferences_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<RxSharedPreferences> create(Provider<Context> appContextProvider) {
    return new RxSharedPreferences_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(RxSharedPreferences instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  /**
   * Writes the package-visible field directly; null is accepted.
   */
  public static void injectAppContext(RxSharedPreferences instance, Context appContext) {
    instance.appContext = appContext;
  }
}
