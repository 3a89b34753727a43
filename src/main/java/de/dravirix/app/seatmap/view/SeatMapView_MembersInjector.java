/*
 * Sets the seat map service field of a SeatMapView from a Dagger provider. injectMembers asks the
 * provider once per call and writes the field through the static injectSeatMapService, which can
 * also be called alone to set the field with any service.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.seatmap.service.SeatMapService;

import javax.inject.Provider;

public final class SeatMapView_MembersInjector implements MembersInjector<SeatMapView> {
  private final Provider<SeatMapService> seatMapServiceProvider;

  public SeatMapView_MembersInjector(Provider<SeatMapService> seatMapServiceProvider) {
    this.seatMapServiceProvider = seatMapServiceProvider;
  }

  public static MembersInjector<SeatMapView> create(Provider<SeatMapService> seatMapServiceProvider) {
    return new SeatMapView_MembersInjector(seatMapServiceProvider);
  }

  @Override
  public void injectMembers(SeatMapView instance) {
    injectSeatMapService(instance, seatMapServiceProvider.get());
  }

  public static void injectSeatMapService(SeatMapView instance, SeatMapService seatMapService) {
    instance.seatMapService = seatMapService;
  }
}
