/*
 * Dagger factory that supplies a PassLoader by calling ApplicationModule.providePassLoader() on
 * every get(); the factory itself keeps no instance.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.loader.PassLoader;

public final class ApplicationModule_ProvidePassLoaderFactory implements Factory<PassLoader> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePassLoaderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PassLoader get() {
    return providePassLoader(module);
  }

  public static ApplicationModule_ProvidePassLoaderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePassLoaderFactory(module);
  }

  public static PassLoader providePassLoader(ApplicationModule instance) {
    // A null return from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePassLoader());
  }
}
