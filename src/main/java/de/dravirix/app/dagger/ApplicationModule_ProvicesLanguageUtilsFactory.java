/*
 * Supplies LanguageUtils to the Dagger component: get() calls the held module's
 * provicesLanguageUtils() through the static method, so each call yields a new instance.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.LanguageUtils;

public final class ApplicationModule_ProvicesLanguageUtilsFactory implements Factory<LanguageUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvicesLanguageUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LanguageUtils get() {
    return provicesLanguageUtils(module);
  }

  public static ApplicationModule_ProvicesLanguageUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvicesLanguageUtilsFactory(module);
  }

  /**
   * A null from the provider fails here with NullPointerException.
   */
  public static LanguageUtils provicesLanguageUtils(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provicesLanguageUtils());
  }
}
