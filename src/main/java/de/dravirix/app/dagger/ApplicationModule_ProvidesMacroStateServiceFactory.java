/*
 * Binds MacroStateService for Dagger by forwarding every get call to
 * ApplicationModule.providesMacroStateService and failing with NullPointerException when the
 * module returns null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.MacroStateService;

public final class ApplicationModule_ProvidesMacroStateServiceFactory
    implements Factory<MacroStateService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMacroStateServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * No state beyond the module is kept, so sharing one MacroStateService across get calls must
   * come from what the module returns.
   */
  @Override
  public MacroStateService get() {
    return providesMacroStateService(module);
  }

  public static ApplicationModule_ProvidesMacroStateServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesMacroStateServiceFactory(module);
  }

  public static MacroStateService providesMacroStateService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMacroStateService());
  }
}
