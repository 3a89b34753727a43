/*
 * Dagger factory for PassTicketService that keeps only the module and calls
 * providePassTicketService() on each get(), so any sharing comes from the module or the binding's
 * scope.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.PassTicketService;

public final class ApplicationModule_ProvidePassTicketServiceFactory
    implements Factory<PassTicketService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePassTicketServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PassTicketService get() {
    return providePassTicketService(module);
  }

  public static ApplicationModule_ProvidePassTicketServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePassTicketServiceFactory(module);
  }

  public static PassTicketService providePassTicketService(ApplicationModule instance) {
    // The null check turns a null return into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePassTicketService());
  }
}
