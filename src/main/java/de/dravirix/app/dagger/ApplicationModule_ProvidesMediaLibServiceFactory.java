/*
 * Provides MediaLibService to Dagger: the constructor or create stores an ApplicationModule, and
 * get asks it for the service through the static null-checking helper.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.MediaLibService;

public final class ApplicationModule_ProvidesMediaLibServiceFactory
    implements Factory<MediaLibService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMediaLibServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MediaLibService get() {
    return providesMediaLibService(module);
  }

  public static ApplicationModule_ProvidesMediaLibServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMediaLibServiceFactory(module);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if the
   * module yields null.
   */
  public static MediaLibService providesMediaLibService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMediaLibService());
  }
}
