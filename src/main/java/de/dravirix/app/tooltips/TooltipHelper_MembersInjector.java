/*
 * Dagger MembersInjector that fills TooltipHelper's three @Inject fields. injectMembers calls get
 * on each Provider and assigns deviceInfo, appContext and languageUtils in that order; the static
 * inject methods each write one field directly, which works because those fields are
 * package-private in the same package.
 */
package de.dravirix.app.tooltips;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.LanguageUtils;

import javax.inject.Provider;

public final class TooltipHelper_MembersInjector implements MembersInjector<TooltipHelper> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  public TooltipHelper_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Context> appContextProvider, Provider<LanguageUtils> languageUtilsProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.appContextProvider = appContextProvider;
    this.languageUtilsProvider = languageUtilsProvider;
  }

  /**
   * Factory that only wraps the three providers in a new injector.
   */
  public static MembersInjector<TooltipHelper> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Context> appContextProvider, Provider<LanguageUtils> languageUtilsProvider) {
    return new TooltipHelper_MembersInjector(deviceInfoProvider, appContextProvider, languageUtilsProvider);
  }

  /**
   * If a Provider's get throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(TooltipHelper instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  public static void injectDeviceInfo(TooltipHelper instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectAppContext(TooltipHelper instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectLanguageUtils(TooltipHelper instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
