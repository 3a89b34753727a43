/*
 * Supplies RxSharedPreferences to Dagger: both get and the static providesRxSharedPreferences call
 * providesRxSharedPreferences on the ApplicationModule held since construction, with no caching
 * here, so each call returns what the module returns.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.RxSharedPreferences;

public final class ApplicationModule_ProvidesRxSharedPreferencesFactory
    implements Factory<RxSharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesRxSharedPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxSharedPreferences get() {
    return providesRxSharedPreferences(module);
  }

  public static ApplicationModule_ProvidesRxSharedPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesRxSharedPreferencesFactory(module);
  }

  public static RxSharedPreferences providesRxSharedPreferences(ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRxSharedPreferences());
  }
}
