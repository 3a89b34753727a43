/*
 * Supplies a TrackingService to the Dagger graph by asking the held ApplicationModule on every
 * get() call; nothing is cached in this factory.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.TrackingService;

public final class ApplicationModule_ProvidesTrackingServiceFactory
    implements Factory<TrackingService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesTrackingServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TrackingService get() {
    return providesTrackingService(module);
  }

  public static ApplicationModule_ProvidesTrackingServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesTrackingServiceFactory(module);
  }

  public static TrackingService providesTrackingService(ApplicationModule instance) {
    // If the module method returns null, a NullPointerException is raised here instead of null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesTrackingService());
  }
}
