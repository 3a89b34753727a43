/*
 * Lets the Dagger component get a BrainTreePaymentService from an ApplicationModule. create()
 * wraps the module, and get() hands off to the static method, which calls the module's provider
 * and rejects a null result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.BrainTreePaymentService;

public final class ApplicationModule_ProvicesBrainTreePaymentServiceFactory implements Factory<BrainTreePaymentService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvicesBrainTreePaymentServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BrainTreePaymentService get() {
    return provicesBrainTreePaymentService(module);
  }

  public static ApplicationModule_ProvicesBrainTreePaymentServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvicesBrainTreePaymentServiceFactory(module);
  }

  public static BrainTreePaymentService provicesBrainTreePaymentService(ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the provider returns null.
    return Preconditions.checkNotNullFromProvides(instance.provicesBrainTreePaymentService());
  }
}
