/*
 * Provides GpsService to the Dagger graph by delegating each get call to
 * ApplicationModule.providesGpsService, with a null result turned into a NullPointerException.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.GpsService;

public final class ApplicationModule_ProvidesGpsServiceFactory implements Factory<GpsService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesGpsServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GpsService get() {
    return providesGpsService(module);
  }

  /**
   * Equivalent to calling the constructor; the module passed in is stored as is.
   */
  public static ApplicationModule_ProvidesGpsServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesGpsServiceFactory(module);
  }

  public static GpsService providesGpsService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGpsService());
  }
}
