/*
 * Provides Android Resources to Dagger by calling ApplicationModule.providesResources on each get
 * and throwing NullPointerException if it returns null.
 */
package de.dravirix.app.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesResourcesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return providesResources(module);
  }

  public static ApplicationModule_ProvidesResourcesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesResourcesFactory(module);
  }

  /**
   * Shared by get and direct callers, so the null check applies on both paths.
   */
  public static Resources providesResources(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesResources());
  }
}
