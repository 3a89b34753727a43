/*
 * Supplies HintService to the Dagger component by calling the held module's provideHintService()
 * on every get(), with a non-null check.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.HintService;

/**
 * Holds only the module and keeps no HintService between calls, so each get() gives a new one.
 */
public final class ApplicationModule_ProvideHintServiceFactory implements Factory<HintService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHintServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HintService get() {
    return provideHintService(module);
  }

  public static ApplicationModule_ProvideHintServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHintServiceFactory(module);
  }

  public static HintService provideHintService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHintService());
  }
}
