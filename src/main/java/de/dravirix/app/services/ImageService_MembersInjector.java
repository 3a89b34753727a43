/*
 * Sets ImageService's injected context and network helper from their providers. injectMembers
 * reads each provider once per call, and the static helpers let either field be assigned on its
 * own.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

public final class ImageService_MembersInjector implements MembersInjector<ImageService> {
  private final Provider<Context> appContextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public ImageService_MembersInjector(Provider<Context> appContextProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.appContextProvider = appContextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Static factory that only calls the constructor with the same two providers.
   */
  public static MembersInjector<ImageService> create(Provider<Context> appContextProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new ImageService_MembersInjector(appContextProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(ImageService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  public static void injectAppContext(ImageService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectNetworkUtils(ImageService instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
