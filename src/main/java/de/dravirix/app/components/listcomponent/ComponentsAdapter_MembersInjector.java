/*
 * Dagger member injector for ComponentsAdapter. injectMembers takes a Context, a DeviceInfo and a
 * ComponentFactory from their providers, in that order, and stores each one in the adapter's
 * package-visible field of the same name. Each static inject method sets a single field and can be
 * called on its own with a ready value.
 */
package de.dravirix.app.components.listcomponent;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class ComponentsAdapter_MembersInjector implements MembersInjector<ComponentsAdapter> {
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  /**
   * Providers are kept rather than values, so each injectMembers call draws its values anew.
   */
  public ComponentsAdapter_MembersInjector(Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ComponentFactory> componentFactoryProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.componentFactoryProvider = componentFactoryProvider;
  }

  public static MembersInjector<ComponentsAdapter> create(Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ComponentFactory> componentFactoryProvider) {
    return new ComponentsAdapter_MembersInjector(appContextProvider, deviceInfoProvider,
        componentFactoryProvider);
  }

  @Override
  public void injectMembers(ComponentsAdapter instance) {
    // The adapter's constructor calls this before anything else, so componentFactory is set before
    // the first row is created.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
  }

  public static void injectAppContext(ComponentsAdapter instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceInfo(ComponentsAdapter instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectComponentFactory(ComponentsAdapter instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}
