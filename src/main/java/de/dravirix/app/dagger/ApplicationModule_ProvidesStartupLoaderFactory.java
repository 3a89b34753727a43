/*
 * Supplies StartupLoader to Dagger by calling providesStartupLoader on the held ApplicationModule.
 * get delegates to the static method, and this class keeps no instance between calls.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.loader.StartupLoader;

public final class ApplicationModule_ProvidesStartupLoaderFactory
    implements Factory<StartupLoader> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesStartupLoaderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StartupLoader get() {
    return providesStartupLoader(module);
  }

  public static ApplicationModule_ProvidesStartupLoaderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesStartupLoaderFactory(module);
  }

  public static StartupLoader providesStartupLoader(ApplicationModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStartupLoader());
  }
}
