/*
 * Binds ImageService for Dagger: get calls the static helper, the helper calls
 * ApplicationModule.providesImageService, and checkNotNullFromProvides stops a null from reaching
 * injection sites.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.ImageService;

public final class ApplicationModule_ProvidesImageServiceFactory implements Factory<ImageService> {
  /**
   * Final and set in the constructor, so one factory always consults the same module.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidesImageServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ImageService get() {
    return providesImageService(module);
  }

  public static ApplicationModule_ProvidesImageServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesImageServiceFactory(module);
  }

  public static ImageService providesImageService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesImageService());
  }
}
