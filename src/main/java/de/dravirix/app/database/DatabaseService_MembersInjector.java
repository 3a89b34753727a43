/*
 * Fills the three injected fields of a DatabaseService from Dagger providers. injectMembers takes
 * one value from each provider per call, and the static inject methods assign the package-private
 * fields directly, which is why this class sits in the same package.
 */
package de.dravirix.app.database;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class DatabaseService_MembersInjector implements MembersInjector<DatabaseService> {
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AndroidDeviceUtils> deviceUtilsProvider;

  public DatabaseService_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<DatabaseService> create(
      Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AndroidDeviceUtils> deviceUtilsProvider) {
    return new DatabaseService_MembersInjector(
        appContextProvider, deviceInfoProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(DatabaseService instance) {
    // Each call invokes get() on every provider, so whether services share a Context, DeviceInfo
    // or AndroidDeviceUtils depends on the providers' own scoping. All three fields must be set
    // before DatabaseService runs initDB.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }
  
  public static void injectAppContext(DatabaseService instance, Context appContext) {
    instance.appContext = appContext;
  }
  
  public static void injectDeviceInfo(DatabaseService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
  
  public static void injectDeviceUtils(DatabaseService instance, AndroidDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
