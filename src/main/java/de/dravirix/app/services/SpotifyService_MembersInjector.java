package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.utils.AndroidDeviceUtils;

import javax.inject.Provider;

/**
 * Assigns appContext and deviceUtils straight into SpotifyService, so those fields must not become
 * private.
 */
public final class SpotifyService_MembersInjector implements MembersInjector<SpotifyService> {
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  public SpotifyService_MembersInjector(Provider<Context> appContextProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<SpotifyService> create(Provider<Context> appContextProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider) {
    return new SpotifyService_MembersInjector(appContextProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(SpotifyService instance) {
    // Each provider is asked once per injection. Whether the instance is shared depends on that
    // provider's scope.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectAppContext(SpotifyService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceUtils(SpotifyService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
