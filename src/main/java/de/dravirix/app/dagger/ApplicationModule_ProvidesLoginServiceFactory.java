/*
 * Provides LoginService to the Dagger graph: get forwards to the static helper, which asks the
 * stored ApplicationModule and rejects a null service.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.LoginService;

public final class ApplicationModule_ProvidesLoginServiceFactory implements Factory<LoginService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesLoginServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LoginService get() {
    return providesLoginService(module);
  }

  public static ApplicationModule_ProvidesLoginServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesLoginServiceFactory(module);
  }

  /**
   * A null from providesLoginService is reported here as a NullPointerException, before any
   * consumer receives it.
   */
  public static LoginService providesLoginService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginService());
  }
}
