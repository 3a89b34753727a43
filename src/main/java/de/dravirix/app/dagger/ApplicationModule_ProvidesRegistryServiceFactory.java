/*
 * Supplies RegistryService through a Dagger Factory that asks its ApplicationModule on every get
 * call and rejects a null result with NullPointerException.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.RegistryService;

public final class ApplicationModule_ProvidesRegistryServiceFactory
    implements Factory<RegistryService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesRegistryServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RegistryService get() {
    return providesRegistryService(module);
  }

  /**
   * Static equivalent of the constructor; the module is stored without checks, so a null module
   * fails on the first get call.
   */
  public static ApplicationModule_ProvidesRegistryServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesRegistryServiceFactory(module);
  }

  public static RegistryService providesRegistryService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegistryService());
  }
}
