/*
 * Dagger factory that supplies the String returned by ApplicationModule.providesAppLanguage(),
 * reading it from the module on every get().
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesAppLanguageFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAppLanguageFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAppLanguage(module);
  }

  public static ApplicationModule_ProvidesAppLanguageFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAppLanguageFactory(module);
  }

  public static String providesAppLanguage(ApplicationModule instance) {
    // A null language string fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppLanguage());
  }
}
