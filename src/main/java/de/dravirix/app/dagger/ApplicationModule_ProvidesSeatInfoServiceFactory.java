/*
 * Supplies SeatInfoService to Dagger by calling providesSeatInfoService on the ApplicationModule
 * given at construction. The static method holds the call, get delegates to it, and nothing is
 * cached between calls.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.seatmap.service.SeatInfoService;

public final class ApplicationModule_ProvidesSeatInfoServiceFactory
    implements Factory<SeatInfoService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSeatInfoServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SeatInfoService get() {
    return providesSeatInfoService(module);
  }

  public static ApplicationModule_ProvidesSeatInfoServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSeatInfoServiceFactory(module);
  }

  public static SeatInfoService providesSeatInfoService(ApplicationModule instance) {
    // A null from the module ends in a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesSeatInfoService());
  }
}
