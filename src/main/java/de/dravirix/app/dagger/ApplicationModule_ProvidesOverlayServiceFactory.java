/*
 * Supplies OverlayService to Dagger through the stored ApplicationModule, asking it afresh on
 * every get call and rejecting a null service.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.OverlayService;

public final class ApplicationModule_ProvidesOverlayServiceFactory
    implements Factory<OverlayService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesOverlayServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OverlayService get() {
    return providesOverlayService(module);
  }

  /**
   * Mirrors the constructor without extra checks; a null module only fails when get first calls
   * into it.
   */
  public static ApplicationModule_ProvidesOverlayServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesOverlayServiceFactory(module);
  }

  public static OverlayService providesOverlayService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOverlayService());
  }
}
