/*
 * Dagger members injector for NetworkUtils: each injectMembers call fetches a Context from the
 * provider and assigns it to the non-private appContext field through injectAppContext.
 */
package de.dravirix.app.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkUtils_MembersInjector implements MembersInjector<NetworkUtils> {
  private final Provider<Context> appContextProvider;

  public NetworkUtils_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<NetworkUtils> create(Provider<Context> appContextProvider) {
    return new NetworkUtils_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(NetworkUtils instance) {
    // The provider is asked anew on every injection.
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectAppContext(NetworkUtils instance, Context appContext) {
    instance.appContext = appContext;
  }
}
