/*
 * Supplies a java.util.Locale to Dagger by calling ApplicationModule.providesLocale on each get
 * and throwing NullPointerException if it returns null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class ApplicationModule_ProvidesLocaleFactory implements Factory<Locale> {
  /**
   * Set once in the constructor; all get calls read the locale through this module.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidesLocaleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return providesLocale(module);
  }

  public static ApplicationModule_ProvidesLocaleFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesLocaleFactory(module);
  }

  public static Locale providesLocale(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocale());
  }
}
