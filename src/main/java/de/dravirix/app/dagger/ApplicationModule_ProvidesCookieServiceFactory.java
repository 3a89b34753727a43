/*
 * Supplies CookieService to Dagger by calling ApplicationModule.providesCookieService on each get
 * and failing fast with NullPointerException if it yields null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.CookieService;

public final class ApplicationModule_ProvidesCookieServiceFactory
    implements Factory<CookieService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesCookieServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CookieService get() {
    return providesCookieService(module);
  }

  /**
   * Static alternative to the constructor; both simply store the given module without checking it
   * for null.
   */
  public static ApplicationModule_ProvidesCookieServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesCookieServiceFactory(module);
  }

  public static CookieService providesCookieService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCookieService());
  }
}
