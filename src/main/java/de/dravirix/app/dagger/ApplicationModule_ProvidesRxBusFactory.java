/*
 * Supplies RxBus to Dagger by forwarding get to ApplicationModule.providesRxBus and rejecting a
 * null result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.bus.RxBus;

public final class ApplicationModule_ProvidesRxBusFactory implements Factory<RxBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesRxBusFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * No instance is kept here, so consumers share one bus only if the module returns the same RxBus
   * each time.
   */
  @Override
  public RxBus get() {
    return providesRxBus(module);
  }

  public static ApplicationModule_ProvidesRxBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesRxBusFactory(module);
  }

  public static RxBus providesRxBus(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRxBus());
  }
}
