/*
 * Wraps ApplicationModule.providesComponentFactory as a Dagger Factory, so the graph obtains its
 * ComponentFactory by calling get, which delegates to the static helper below.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.ComponentFactory;

public final class ApplicationModule_ProvidesComponentFactoryFactory
    implements Factory<ComponentFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesComponentFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ComponentFactory get() {
    return providesComponentFactory(module);
  }

  public static ApplicationModule_ProvidesComponentFactoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesComponentFactoryFactory(module);
  }

  /**
   * A null from the module surfaces here as a NullPointerException from checkNotNullFromProvides,
   * not later at the point of injection.
   */
  public static ComponentFactory providesComponentFactory(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesComponentFactory());
  }
}
