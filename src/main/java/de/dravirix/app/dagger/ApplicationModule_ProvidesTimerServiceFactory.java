/*
 * Supplies TimerService to Dagger by calling providesTimerService on the held ApplicationModule.
 * get delegates to the static method, and this class caches nothing.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.TimerService;

public final class ApplicationModule_ProvidesTimerServiceFactory implements Factory<TimerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesTimerServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TimerService get() {
    return providesTimerService(module);
  }

  public static ApplicationModule_ProvidesTimerServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesTimerServiceFactory(module);
  }

  public static TimerService providesTimerService(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesTimerService());
  }
}
