/*
 * Dagger members injector for AndroidDeviceUtils. Each injectMembers call takes a Context from the
 * provider and hands it to injectAppContext, which writes the package-visible appContext field
 * directly.
 */
package de.dravirix.app.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidDeviceUtils_MembersInjector implements MembersInjector<AndroidDeviceUtils> {
  private final Provider<Context> appContextProvider;

  public AndroidDeviceUtils_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<AndroidDeviceUtils> create(Provider<Context> appContextProvider) {
    return new AndroidDeviceUtils_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(AndroidDeviceUtils instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  /**
   * Plain assignment: a null Context is stored as is, and a later call overwrites an earlier one.
   */
  public static void injectAppContext(AndroidDeviceUtils instance, Context appContext) {
    instance.appContext = appContext;
  }
}
