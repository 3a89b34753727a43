/*
 * Dagger members injector for HasDeviceWidthOperation. It holds seven providers, and injectMembers
 * reads each one once per call. The five shared members go through
 * AbstractOperation_MembersInjector's static helpers first. Two subclass fields are then set by
 * this class's own static setters: an application Context, followed by a DeviceInfo. Two of the
 * providers have the same Context type, so they are told apart only by their position in the
 * constructor and create parameter lists.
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

public final class HasDeviceWidthOperation_MembersInjector implements MembersInjector<HasDeviceWidthOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This is a second Provider<Context>, separate from appContextProvider. It feeds the subclass
   * field applicationContext, while appContextProvider goes to the base-class helper. Swapping the
   * two arguments in the constructor or in create still compiles, because they have the same type.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public HasDeviceWidthOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<Context> applicationContextProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<HasDeviceWidthOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<Context> applicationContextProvider, Provider<DeviceInfo> deviceInfoProvider) {
    // create passes its arguments through in the same order, so the same-typed Context parameters
    // must stay matched with the constructor.
    return new HasDeviceWidthOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        applicationContextProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(HasDeviceWidthOperation instance) {
    // All five base-class helpers run before the two subclass setters. Each provider is asked
    // exactly once in each call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // This sets applicationContext before deviceInfo. Each is a plain field write through the
    // static setters below.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  /**
   * A static setter for the applicationContext field, so a Context can be assigned without an
   * injector. No null check is made.
   */
  public static void injectApplicationContext(HasDeviceWidthOperation instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  /**
   * This writes the DeviceInfo as given, with no check.
   */
  public static void injectDeviceInfo(HasDeviceWidthOperation instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
