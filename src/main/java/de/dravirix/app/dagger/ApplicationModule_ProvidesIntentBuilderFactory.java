/*
 * Provides an IntentBuilder through Dagger's Factory interface, with get forwarding to
 * ApplicationModule.providesIntentBuilder via the static helper and its null check.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.IntentBuilder;

public final class ApplicationModule_ProvidesIntentBuilderFactory
    implements Factory<IntentBuilder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesIntentBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Each get call runs the module method again; this class keeps no previously returned
   * IntentBuilder.
   */
  @Override
  public IntentBuilder get() {
    return providesIntentBuilder(module);
  }

  public static ApplicationModule_ProvidesIntentBuilderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesIntentBuilderFactory(module);
  }

  public static IntentBuilder providesIntentBuilder(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesIntentBuilder());
  }
}
