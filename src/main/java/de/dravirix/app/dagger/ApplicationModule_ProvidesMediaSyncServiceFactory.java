/*
 * Binds MediaSyncService for Dagger: get calls providesMediaSyncService, which asks the stored
 * ApplicationModule and throws NullPointerException on a null answer.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.MediaSyncService;

public final class ApplicationModule_ProvidesMediaSyncServiceFactory
    implements Factory<MediaSyncService> {
  /**
   * Final reference set at construction; it is the only source this factory uses for
   * MediaSyncService.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMediaSyncServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MediaSyncService get() {
    return providesMediaSyncService(module);
  }

  public static ApplicationModule_ProvidesMediaSyncServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMediaSyncServiceFactory(module);
  }

  public static MediaSyncService providesMediaSyncService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMediaSyncService());
  }
}
