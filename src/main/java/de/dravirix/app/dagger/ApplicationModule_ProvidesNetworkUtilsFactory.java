/*
 * Supplies NetworkUtils through Dagger's Factory interface, forwarding get to
 * ApplicationModule.providesNetworkUtils and refusing a null result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.NetworkUtils;

public final class ApplicationModule_ProvidesNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesNetworkUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NetworkUtils get() {
    return providesNetworkUtils(module);
  }

  public static ApplicationModule_ProvidesNetworkUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesNetworkUtilsFactory(module);
  }

  /**
   * Shared by get and direct callers, so both paths apply the same null check and see the same
   * NullPointerException.
   */
  public static NetworkUtils providesNetworkUtils(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkUtils());
  }
}
