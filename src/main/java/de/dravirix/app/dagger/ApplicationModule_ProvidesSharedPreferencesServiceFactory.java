/*
 * Supplies SharedPreferencesService to Dagger: get calls the static
 * providesSharedPreferencesService, which asks the ApplicationModule held since construction.
 * Every call reaches the module again, so any reuse of one instance is up to the module.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.SharedPreferencesService;

public final class ApplicationModule_ProvidesSharedPreferencesServiceFactory
    implements Factory<SharedPreferencesService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSharedPreferencesServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesService get() {
    return providesSharedPreferencesService(module);
  }

  public static ApplicationModule_ProvidesSharedPreferencesServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesSharedPreferencesServiceFactory(module);
  }

  public static SharedPreferencesService providesSharedPreferencesService(
      ApplicationModule instance) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferencesService());
  }
}
