/*
 * Supplies TanValidateSharedPreferencesService to Dagger: get calls the static
 * providesTanValidateSharedPreferencesService, which asks the ApplicationModule held since
 * construction. Each call reaches the module again, so whether one instance is reused depends only
 * on the module.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.TanValidateSharedPreferencesService;

public final class ApplicationModule_ProvidesTanValidateSharedPreferencesServiceFactory
    implements Factory<TanValidateSharedPreferencesService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesTanValidateSharedPreferencesServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TanValidateSharedPreferencesService get() {
    return providesTanValidateSharedPreferencesService(module);
  }

  public static ApplicationModule_ProvidesTanValidateSharedPreferencesServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesTanValidateSharedPreferencesServiceFactory(module);
  }

  public static TanValidateSharedPreferencesService providesTanValidateSharedPreferencesService(
      ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesTanValidateSharedPreferencesService());
  }
}
