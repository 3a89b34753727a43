/*
 * Fills the adapter's three injected fields from providers. injectMembers takes one value from
 * each provider, in the order context, device info, component factory, and assigns it straight to
 * the package-private field. The static inject methods let each field be set on its own, and
 * create only wraps the constructor.
 */
package de.dravirix.app.components.sortablelist;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class SortableComponentsAdapter_MembersInjector implements MembersInjector<SortableComponentsAdapter> {
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  public SortableComponentsAdapter_MembersInjector(Provider<Context> appContextProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<ComponentFactory> componentFactoryProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.componentFactoryProvider = componentFactoryProvider;
  }

  public static MembersInjector<SortableComponentsAdapter> create(
      Provider<Context> appContextProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<ComponentFactory> componentFactoryProvider) {
    return new SortableComponentsAdapter_MembersInjector(appContextProvider, deviceInfoProvider, componentFactoryProvider);
  }

  @Override
  public void injectMembers(SortableComponentsAdapter instance) {
    // get is called on each provider at every injection, so the adapter keeps whatever each
    // provider returns at that moment.
    injectAppContext(instance, appContextProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
  }

  public static void injectAppContext(SortableComponentsAdapter instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectDeviceInfo(SortableComponentsAdapter instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectComponentFactory(SortableComponentsAdapter instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}
