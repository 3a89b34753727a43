/*
 * Provides the ContextService binding: the constructor or create stores the module, and each get
 * call asks that module for a ContextService and checks it is not null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.ContextService;

public final class ApplicationModule_ProvidesContextServiceFactory
    implements Factory<ContextService> {
  /**
   * Held for the factory's lifetime; every get call uses this one module instance.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidesContextServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ContextService get() {
    return providesContextService(module);
  }

  public static ApplicationModule_ProvidesContextServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesContextServiceFactory(module);
  }

  public static ContextService providesContextService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContextService());
  }
}
