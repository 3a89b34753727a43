/*
 * Dagger factory for the SpotifyService binding. It holds only the ApplicationModule and asks it
 * for a service on every get().
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.SpotifyService;

public final class ApplicationModule_ProvideSpotifyServiceFactory
    implements Factory<SpotifyService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSpotifyServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SpotifyService get() {
    return provideSpotifyService(module);
  }

  public static ApplicationModule_ProvideSpotifyServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSpotifyServiceFactory(module);
  }

  public static SpotifyService provideSpotifyService(ApplicationModule instance) {
    // A null result from provideSpotifyService() is rejected with a NullPointerException instead
    // of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideSpotifyService());
  }
}
