/*
 * Sets the localization and seat-info services of SeatMapSeatInfoView from Dagger providers. It
 * writes the package-visible @Inject fields directly. The component calls injectMembers from the
 * view's init, before the layout is inflated and localized.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.service.SeatInfoService;

import javax.inject.Provider;

public final class SeatMapSeatInfoView_MembersInjector implements MembersInjector<SeatMapSeatInfoView> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<SeatInfoService> seatInfoServiceProvider;

  public SeatMapSeatInfoView_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<SeatInfoService> seatInfoServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.seatInfoServiceProvider = seatInfoServiceProvider;
  }

  public static MembersInjector<SeatMapSeatInfoView> create(
      Provider<L10NService> l10NServiceProvider,
      Provider<SeatInfoService> seatInfoServiceProvider) {
    return new SeatMapSeatInfoView_MembersInjector(l10NServiceProvider, seatInfoServiceProvider);
  }

  @Override
  public void injectMembers(SeatMapSeatInfoView instance) {
    injectL10NService(instance, l10NServiceProvider.get());
    injectSeatInfoService(instance, seatInfoServiceProvider.get());
  }

  public static void injectL10NService(SeatMapSeatInfoView instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectSeatInfoService(SeatMapSeatInfoView instance,
      SeatInfoService seatInfoService) {
    instance.seatInfoService = seatInfoService;
  }
}
