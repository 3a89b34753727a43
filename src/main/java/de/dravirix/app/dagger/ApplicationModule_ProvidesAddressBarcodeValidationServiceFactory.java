/*
 * Dagger factory that supplies the BarcodeValidationService binding through the module's
 * providesAddressBarcodeValidationService(). It calls the module anew on every get() and keeps no
 * instance.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.qrscan.services.BarcodeValidationService;

public final class ApplicationModule_ProvidesAddressBarcodeValidationServiceFactory
    implements Factory<BarcodeValidationService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAddressBarcodeValidationServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BarcodeValidationService get() {
    return providesAddressBarcodeValidationService(module);
  }

  public static ApplicationModule_ProvidesAddressBarcodeValidationServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesAddressBarcodeValidationServiceFactory(module);
  }

  /**
   * Static entry point that needs only the module instance; a null from the module method fails
   * with a NullPointerException.
   */
  public static BarcodeValidationService providesAddressBarcodeValidationService(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAddressBarcodeValidationService());
  }
}
