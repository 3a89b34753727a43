/*
 * Supplies Styles to Dagger through the held ApplicationModule's providesStyles. get uses the
 * static method, and nothing is cached between calls.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.Styles;

public final class ApplicationModule_ProvidesStylesFactory implements Factory<Styles> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesStylesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Styles get() {
    return providesStyles(module);
  }

  public static ApplicationModule_ProvidesStylesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesStylesFactory(module);
  }

  public static Styles providesStyles(ApplicationModule instance) {
    // A null module result ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStyles());
  }
}
