/*
 * Fills the localization service and the bus into a VoucherExpandableButtonView by assigning its
 * package-visible fields. The providers are stored at creation and are only queried when
 * injectMembers runs, once each per call, localization first. The static setters assign a single
 * field directly.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherExpandableButtonView_MembersInjector implements MembersInjector<VoucherExpandableButtonView> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  public VoucherExpandableButtonView_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<RxBus> rxBusProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<VoucherExpandableButtonView> create(
      Provider<L10NService> l10NServiceProvider, Provider<RxBus> rxBusProvider) {
    return new VoucherExpandableButtonView_MembersInjector(l10NServiceProvider, rxBusProvider);
  }

  // Each call queries both providers again, so repeated injection may replace the fields with
  // different instances.
  @Override
  public void injectMembers(VoucherExpandableButtonView instance) {
    injectL10NService(instance, l10NServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectL10NService(VoucherExpandableButtonView instance,
      L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectRxBus(VoucherExpandableButtonView instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
