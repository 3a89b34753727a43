/*
 * Provides DefaultEnvironment to Dagger; get delegates to the static helper, which calls
 * ApplicationModule.providesDefaultEnvironment and throws NullPointerException when the module
 * returns null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.scripting.runtime.DefaultEnvironment;

public final class ApplicationModule_ProvidesDefaultEnvironmentFactory
    implements Factory<DefaultEnvironment> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesDefaultEnvironmentFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, so repeated get calls share an environment only if the
   * module itself returns the same object.
   */
  @Override
  public DefaultEnvironment get() {
    return providesDefaultEnvironment(module);
  }

  public static ApplicationModule_ProvidesDefaultEnvironmentFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesDefaultEnvironmentFactory(module);
  }

  public static DefaultEnvironment providesDefaultEnvironment(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultEnvironment());
  }
}
