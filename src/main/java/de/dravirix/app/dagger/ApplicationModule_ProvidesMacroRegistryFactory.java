/*
 * Supplies MacroRegistry through a Dagger Factory whose get delegates to
 * ApplicationModule.providesMacroRegistry and checks that the result is not null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.MacroRegistry;

public final class ApplicationModule_ProvidesMacroRegistryFactory
    implements Factory<MacroRegistry> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMacroRegistryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MacroRegistry get() {
    return providesMacroRegistry(module);
  }

  /**
   * Same effect as the constructor; the module reference is stored without validation, so a null
   * module fails only on get.
   */
  public static ApplicationModule_ProvidesMacroRegistryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMacroRegistryFactory(module);
  }

  public static MacroRegistry providesMacroRegistry(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMacroRegistry());
  }
}
