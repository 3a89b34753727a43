/*
 * Factory the Dagger component uses for ABTestingService. create() stores the module, get() calls
 * provideABTestingService() on it each time, and the static variant checks that the result is
 * non-null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.abtest.ABTestingService;

public final class ApplicationModule_ProvideABTestingServiceFactory implements Factory<ABTestingService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideABTestingServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ABTestingService get() {
    return provideABTestingService(module);
  }

  public static ApplicationModule_ProvideABTestingServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideABTestingServiceFactory(module);
  }

  /**
   * Being static, it can be called with any module without creating a factory.
   */
  public static ABTestingService provideABTestingService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideABTestingService());
  }
}
