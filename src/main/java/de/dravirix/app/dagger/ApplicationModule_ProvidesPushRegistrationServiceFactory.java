/*
 * Binds PushRegistrationService for Dagger by delegating each get call to
 * ApplicationModule.providesPushRegistrationService and failing with NullPointerException if the
 * module returns null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.PushRegistrationService;

public final class ApplicationModule_ProvidesPushRegistrationServiceFactory
    implements Factory<PushRegistrationService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPushRegistrationServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * This factory remembers nothing between calls; whether all consumers share one registration
   * service depends on what the module hands back each time.
   */
  @Override
  public PushRegistrationService get() {
    return providesPushRegistrationService(module);
  }

  public static ApplicationModule_ProvidesPushRegistrationServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesPushRegistrationServiceFactory(module);
  }

  public static PushRegistrationService providesPushRegistrationService(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPushRegistrationService());
  }
}
