/*
 * Fills the five injected fields of an HTMLDialog, which calls this through the application
 * component in its constructor before createView reads those fields. Each field has its own
 * Provider. injectMembers calls get on each provider in the order deviceInfo, l10NService,
 * dataLoader, bus, htmlUtils and passes each value to a static setter that writes the
 * package-visible field. The create factory and the constructor build the same injector, and each
 * static setter can set its one field without any provider.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HtmlUtils;

import javax.inject.Provider;

public final class HTMLDialog_MembersInjector implements MembersInjector<HTMLDialog> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<HtmlUtils> htmlUtilsProvider;

  public HTMLDialog_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<L10NService> l10NServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<RxBus> busProvider, Provider<HtmlUtils> htmlUtilsProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.busProvider = busProvider;
    this.htmlUtilsProvider = htmlUtilsProvider;
  }

  public static MembersInjector<HTMLDialog> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<L10NService> l10NServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<RxBus> busProvider, Provider<HtmlUtils> htmlUtilsProvider) {
    return new HTMLDialog_MembersInjector(deviceInfoProvider, l10NServiceProvider, dataLoaderProvider, busProvider, htmlUtilsProvider);
  }

  @Override
  public void injectMembers(HTMLDialog instance) {
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectBus(instance, busProvider.get());
    injectHtmlUtils(instance, htmlUtilsProvider.get());
  }

  public static void injectDeviceInfo(HTMLDialog instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectL10NService(HTMLDialog instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectDataLoader(HTMLDialog instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectBus(HTMLDialog instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectHtmlUtils(HTMLDialog instance, HtmlUtils htmlUtils) {
    instance.htmlUtils = htmlUtils;
  }
}
