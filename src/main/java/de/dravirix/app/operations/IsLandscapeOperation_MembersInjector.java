/*
 * Fills the injected fields of an IsLandscapeOperation. The six providers are only stored by the
 * constructor and create. injectMembers first writes the five fields shared by operations through
 * AbstractOperation_MembersInjector. It then writes deviceInfo, resolving each dependency eagerly
 * with get() so that the instance is complete when the method returns.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Provider;

public final class IsLandscapeOperation_MembersInjector implements MembersInjector<IsLandscapeOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Resolved directly with get() in injectMembers, with no Lazy wrapper.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  public IsLandscapeOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Static factory equivalent to the constructor, exposing the result only as a MembersInjector.
   */
  public static MembersInjector<IsLandscapeOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new IsLandscapeOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(IsLandscapeOperation instance) {
    // Values are pulled at injection time, once for each call, in the order written.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // The DeviceInfo object is built or fetched during injection, so any failure in its provider
    // shows up here rather than when the operation later runs.
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  /**
   * Direct field assignment, which requires deviceInfo to stay non-private in this package.
   */
  public static void injectDeviceInfo(IsLandscapeOperation instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
