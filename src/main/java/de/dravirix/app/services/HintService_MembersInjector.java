/*
 * Sets HintService's package-private appContext and deviceInfo from the providers given at
 * creation. injectMembers fetches both values again on each call, context first, so the results
 * follow the providers' scoping. The static methods set one field each for callers that already
 * hold the value. HintService reads appContext for its preferences and vibrator, so that provider
 * must supply a context before those methods run.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class HintService_MembersInjector implements MembersInjector<HintService> {
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public HintService_MembersInjector(Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<HintService> create(Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new HintService_MembersInjector(appContextProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(HintService instance) {
    injectAppContext(instance, appContextProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  public static void injectAppContext(HintService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceInfo(HintService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
