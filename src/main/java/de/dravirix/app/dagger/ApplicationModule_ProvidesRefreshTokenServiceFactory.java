/*
 * Provides RefreshTokenService to Dagger: get forwards to the static providesRefreshTokenService,
 * which asks the stored ApplicationModule and null-checks the result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.seatmap.service.RefreshTokenService;

public final class ApplicationModule_ProvidesRefreshTokenServiceFactory
    implements Factory<RefreshTokenService> {
  /**
   * Final and set once, so every get call on this factory uses the same module instance to obtain
   * the token service.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidesRefreshTokenServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RefreshTokenService get() {
    return providesRefreshTokenService(module);
  }

  public static ApplicationModule_ProvidesRefreshTokenServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesRefreshTokenServiceFactory(module);
  }

  public static RefreshTokenService providesRefreshTokenService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRefreshTokenService());
  }
}
