/*
 * Binds OperationRegistry for Dagger: get delegates to the static providesOperationRegistry, which
 * calls ApplicationModule.providesOperationRegistry and applies checkNotNullFromProvides.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.operations.OperationRegistry;

public final class ApplicationModule_ProvidesOperationRegistryFactory
    implements Factory<OperationRegistry> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesOperationRegistryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OperationRegistry get() {
    return providesOperationRegistry(module);
  }

  public static ApplicationModule_ProvidesOperationRegistryFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesOperationRegistryFactory(module);
  }

  /**
   * Public and static so the provision can be invoked with any module instance; a null registry
   * from the module throws NullPointerException here.
   */
  public static OperationRegistry providesOperationRegistry(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOperationRegistry());
  }
}
