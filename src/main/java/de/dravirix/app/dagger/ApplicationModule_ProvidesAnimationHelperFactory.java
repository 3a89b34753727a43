/*
 * Dagger factory that supplies AnimationHelper by delegating every get() to
 * ApplicationModule.providesAnimationHelper().
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.AnimationHelper;

public final class ApplicationModule_ProvidesAnimationHelperFactory
    implements Factory<AnimationHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAnimationHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnimationHelper get() {
    return providesAnimationHelper(module);
  }

  public static ApplicationModule_ProvidesAnimationHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAnimationHelperFactory(module);
  }

  public static AnimationHelper providesAnimationHelper(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null instead of an AnimationHelper.
    return Preconditions.checkNotNullFromProvides(instance.providesAnimationHelper());
  }
}
