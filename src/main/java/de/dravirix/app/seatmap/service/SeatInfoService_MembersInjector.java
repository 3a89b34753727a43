/*
 * Dagger members injector for SeatInfoService. It holds one provider for each @Inject field and,
 * in injectMembers, takes a value from each and assigns it through the static inject methods.
 * SeatInfoService's constructor triggers this through the application component before it reads
 * appContext, so all four fields are set by then.
 */
package de.dravirix.app.seatmap.service;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.services.TrackingService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SeatInfoService_MembersInjector implements MembersInjector<SeatInfoService> {
  private final Provider<Context> appContextProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RefreshTokenService> refreshTokenServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public SeatInfoService_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<RefreshTokenService> refreshTokenServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.clientProvider = clientProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  public static MembersInjector<SeatInfoService> create(
      Provider<Context> appContextProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<RefreshTokenService> refreshTokenServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new SeatInfoService_MembersInjector(
        appContextProvider, clientProvider, refreshTokenServiceProvider, trackingServiceProvider);
  }

  @Override
  public void injectMembers(SeatInfoService instance) {
    // Each provider is called once per injection. Whether it returns a shared object or a new one
    // depends on the binding's scope in the component.
    injectAppContext(instance, appContextProvider.get());
    injectClient(instance, clientProvider.get());
    injectRefreshTokenService(instance, refreshTokenServiceProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  /**
   * The static setters write package-visible fields directly, which is why the injector sits in
   * the service's package.
   */
  public static void injectAppContext(SeatInfoService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectClient(SeatInfoService instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectRefreshTokenService(
      SeatInfoService instance, RefreshTokenService refreshTokenService) {
    instance.refreshTokenService = refreshTokenService;
  }

  public static void injectTrackingService(
      SeatInfoService instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
