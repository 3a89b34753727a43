/*
 * Dagger members injector for DeviceInfo. injectMembers takes a Context from the provider on each
 * call and assigns it to appContext, the field that every display and resource read relies on.
 */
package de.dravirix.app.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfo_MembersInjector implements MembersInjector<DeviceInfo> {
  private final Provider<Context> appContextProvider;

  public DeviceInfo_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<DeviceInfo> create(Provider<Context> appContextProvider) {
    return new DeviceInfo_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(DeviceInfo instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectAppContext(DeviceInfo instance, Context appContext) {
    // appContext is package-private in DeviceInfo, so this injector has to live in the same
    // package.
    instance.appContext = appContext;
  }
}
