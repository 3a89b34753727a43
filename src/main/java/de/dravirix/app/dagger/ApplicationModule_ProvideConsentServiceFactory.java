/*
 * Supplies ConsentService to the Dagger component by delegating from get() to the held module's
 * provideConsentService(), with a non-null check on the result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.consent.ConsentService;

public final class ApplicationModule_ProvideConsentServiceFactory implements Factory<ConsentService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConsentServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: each get() runs the module provider, which constructs a new
   * ConsentService.
   */
  @Override
  public ConsentService get() {
    return provideConsentService(module);
  }

  public static ApplicationModule_ProvideConsentServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideConsentServiceFactory(module);
  }

  public static ConsentService provideConsentService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsentService());
  }
}
