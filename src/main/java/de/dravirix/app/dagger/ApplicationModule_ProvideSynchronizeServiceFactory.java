/*
 * Dagger factory for SynchronizeService. Each get() delegates to
 * ApplicationModule.provideSynchronizeService(), and no result is cached in this class.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.SynchronizeService;

public final class ApplicationModule_ProvideSynchronizeServiceFactory
    implements Factory<SynchronizeService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSynchronizeServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SynchronizeService get() {
    return provideSynchronizeService(module);
  }

  public static ApplicationModule_ProvideSynchronizeServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSynchronizeServiceFactory(module);
  }

  public static SynchronizeService provideSynchronizeService(ApplicationModule instance) {
    // Throws a NullPointerException when the module method returns null, so a null service never
    // reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSynchronizeService());
  }
}
