/*
 * Dagger factory that supplies the String returned by ApplicationModule.providesAppVersion() on
 * every get().
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesAppVersionFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAppVersionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAppVersion(module);
  }

  public static ApplicationModule_ProvidesAppVersionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAppVersionFactory(module);
  }

  public static String providesAppVersion(ApplicationModule instance) {
    // Throws a NullPointerException when the module returns null for the version.
    return Preconditions.checkNotNullFromProvides(instance.providesAppVersion());
  }
}
