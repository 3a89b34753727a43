/*
 * Supplies PhoneNumberValidationService to the Dagger graph: the constructor or create stores an
 * ApplicationModule, and get asks it for the service through a static helper that rejects null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.qrscan.services.PhoneNumberValidationService;

public final class ApplicationModule_ProvidesPhoneNumberValidationServiceFactory
    implements Factory<PhoneNumberValidationService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPhoneNumberValidationServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PhoneNumberValidationService get() {
    return providesPhoneNumberValidationService(module);
  }

  public static ApplicationModule_ProvidesPhoneNumberValidationServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesPhoneNumberValidationServiceFactory(module);
  }

  /**
   * Can be called directly with any module; checkNotNullFromProvides turns a null answer from
   * providesPhoneNumberValidationService into a NullPointerException before it reaches a consumer.
   */
  public static PhoneNumberValidationService providesPhoneNumberValidationService(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneNumberValidationService());
  }
}
