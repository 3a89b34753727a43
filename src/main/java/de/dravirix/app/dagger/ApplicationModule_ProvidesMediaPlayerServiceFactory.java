/*
 * Supplies MediaPlayerService by delegating each get call to
 * ApplicationModule.providesMediaPlayerService through a static helper that rejects a null result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.MediaPlayerService;

public final class ApplicationModule_ProvidesMediaPlayerServiceFactory
    implements Factory<MediaPlayerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMediaPlayerServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * The module method runs on every call and nothing is remembered here, so identity across calls
   * is decided by ApplicationModule.
   */
  @Override
  public MediaPlayerService get() {
    return providesMediaPlayerService(module);
  }

  public static ApplicationModule_ProvidesMediaPlayerServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesMediaPlayerServiceFactory(module);
  }

  public static MediaPlayerService providesMediaPlayerService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMediaPlayerService());
  }
}
