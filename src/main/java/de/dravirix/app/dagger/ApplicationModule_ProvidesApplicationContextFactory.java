/*
 * Hands Dagger an application Context: get forwards to the static providesApplicationContext,
 * which asks the stored ApplicationModule and null-checks the answer before returning it.
 */
package de.dravirix.app.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static ApplicationModule_ProvidesApplicationContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationContextFactory(module);
  }

  /**
   * Kept static so the module method can be called without a factory; checkNotNullFromProvides
   * throws NullPointerException when the module returns null.
   */
  public static Context providesApplicationContext(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext());
  }
}
