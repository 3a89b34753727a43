/*
 * Copies a Context and a device helper from their providers into a PersistService's
 * package-visible fields. injectMembers sets both fields, and each static inject method sets one
 * field on its own.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.utils.AndroidDeviceUtils;

import javax.inject.Provider;

public final class PersistService_MembersInjector implements MembersInjector<PersistService> {
  /**
   * Each provider is asked for a value on every injectMembers call, not once when this injector is
   * built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  public PersistService_MembersInjector(
      Provider<Context> appContextProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<PersistService> create(
      Provider<Context> appContextProvider, Provider<AndroidDeviceUtils> deviceUtilsProvider) {
    return new PersistService_MembersInjector(appContextProvider, deviceUtilsProvider);
  }

  /**
   * Takes one current value from each provider and assigns it, the context first.
   */
  @Override
  public void injectMembers(PersistService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectAppContext(PersistService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceUtils(PersistService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
