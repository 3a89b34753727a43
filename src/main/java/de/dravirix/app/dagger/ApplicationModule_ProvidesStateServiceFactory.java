/*
 * Supplies StateService to Dagger from ApplicationModule.providesStateService. get and the static
 * method both reach the module on every call, with no caching here.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.StateService;

public final class ApplicationModule_ProvidesStateServiceFactory implements Factory<StateService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesStateServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StateService get() {
    return providesStateService(module);
  }

  public static ApplicationModule_ProvidesStateServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesStateServiceFactory(module);
  }

  public static StateService providesStateService(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStateService());
  }
}
