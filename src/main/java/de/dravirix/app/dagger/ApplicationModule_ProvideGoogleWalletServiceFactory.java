/*
 * Supplies GoogleWalletService to the Dagger component. get() forwards to the static method, which
 * calls the held module's provideGoogleWalletService() and checks the result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.GoogleWalletService;

public final class ApplicationModule_ProvideGoogleWalletServiceFactory implements Factory<GoogleWalletService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleWalletServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GoogleWalletService get() {
    return provideGoogleWalletService(module);
  }

  public static ApplicationModule_ProvideGoogleWalletServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleWalletServiceFactory(module);
  }

  /**
   * A null return from the module fails here with NullPointerException instead of reaching the
   * consumer.
   */
  public static GoogleWalletService provideGoogleWalletService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleWalletService());
  }
}
