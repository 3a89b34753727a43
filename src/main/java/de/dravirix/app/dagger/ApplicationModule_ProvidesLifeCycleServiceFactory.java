/*
 * Binds LifeCycleService by delegating get to the static providesLifeCycleService, which calls
 * ApplicationModule.providesLifeCycleService and applies Dagger's null check.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.LifeCycleService;

public final class ApplicationModule_ProvidesLifeCycleServiceFactory
    implements Factory<LifeCycleService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesLifeCycleServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Whether every caller sees one shared LifeCycleService depends on the module, since this method
   * asks it afresh each time.
   */
  @Override
  public LifeCycleService get() {
    return providesLifeCycleService(module);
  }

  public static ApplicationModule_ProvidesLifeCycleServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesLifeCycleServiceFactory(module);
  }

  public static LifeCycleService providesLifeCycleService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifeCycleService());
  }
}
