/*
 * Supplies StyleRegistry to Dagger by calling providesStyleRegistry on the ApplicationModule given
 * at construction. get delegates to the static method, and each call asks the module again.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.StyleRegistry;

public final class ApplicationModule_ProvidesStyleRegistryFactory
    implements Factory<StyleRegistry> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesStyleRegistryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StyleRegistry get() {
    return providesStyleRegistry(module);
  }

  public static ApplicationModule_ProvidesStyleRegistryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesStyleRegistryFactory(module);
  }

  public static StyleRegistry providesStyleRegistry(ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesStyleRegistry());
  }
}
