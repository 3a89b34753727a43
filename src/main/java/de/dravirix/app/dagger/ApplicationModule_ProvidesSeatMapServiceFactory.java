/*
 * Supplies SeatMapService to Dagger through the held ApplicationModule's providesSeatMapService.
 * get delegates to the static method, and each call asks the module again with no caching.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.seatmap.service.SeatMapService;

public final class ApplicationModule_ProvidesSeatMapServiceFactory
    implements Factory<SeatMapService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSeatMapServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SeatMapService get() {
    return providesSeatMapService(module);
  }

  public static ApplicationModule_ProvidesSeatMapServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSeatMapServiceFactory(module);
  }

  public static SeatMapService providesSeatMapService(ApplicationModule instance) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSeatMapService());
  }
}
