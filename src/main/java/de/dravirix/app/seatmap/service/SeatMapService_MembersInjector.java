/*
 * Dagger members injector for SeatMapService that fills its client and refreshTokenService fields.
 * create captures the two providers, injectMembers takes one value from each per call, and the
 * static setters assign them to the package-visible fields.
 */
package de.dravirix.app.seatmap.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SeatMapService_MembersInjector implements MembersInjector<SeatMapService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RefreshTokenService> refreshTokenServiceProvider;

  public SeatMapService_MembersInjector(
      Provider<OkHttpClient> clientProvider,
      Provider<RefreshTokenService> refreshTokenServiceProvider) {
    this.clientProvider = clientProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
  }

  public static MembersInjector<SeatMapService> create(
      Provider<OkHttpClient> clientProvider,
      Provider<RefreshTokenService> refreshTokenServiceProvider) {
    return new SeatMapService_MembersInjector(clientProvider, refreshTokenServiceProvider);
  }

  @Override
  public void injectMembers(SeatMapService instance) {
    // Each field is assigned right after its own get, so a provider that throws leaves the fields
    // after it unset.
    injectClient(instance, clientProvider.get());
    injectRefreshTokenService(instance, refreshTokenServiceProvider.get());
  }

  public static void injectClient(SeatMapService instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectRefreshTokenService(
      SeatMapService instance, RefreshTokenService refreshTokenService) {
    instance.refreshTokenService = refreshTokenService;
  }
}
