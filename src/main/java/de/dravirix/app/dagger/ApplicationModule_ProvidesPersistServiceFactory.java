/*
 * Provides PersistService by forwarding get to ApplicationModule.providesPersistService through a
 * static helper that throws NullPointerException on null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.PersistService;

public final class ApplicationModule_ProvidesPersistServiceFactory
    implements Factory<PersistService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPersistServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again, so repeated get calls return one shared PersistService
   * only if the module returns the same object.
   */
  @Override
  public PersistService get() {
    return providesPersistService(module);
  }

  public static ApplicationModule_ProvidesPersistServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesPersistServiceFactory(module);
  }

  public static PersistService providesPersistService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPersistService());
  }
}
