/*
 * Exposes CrunchifyInMemoryCache to the Dagger graph: get forwards to the static
 * providesCrunchifyInMemoryCache, which reads the value from ApplicationModule and refuses null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.CrunchifyInMemoryCache;

public final class ApplicationModule_ProvidesCrunchifyInMemoryCacheFactory
    implements Factory<CrunchifyInMemoryCache> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesCrunchifyInMemoryCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * This factory holds no cache of its own, so the module method runs on every get call; whether
   * calls share one cache instance depends entirely on what the module returns.
   */
  @Override
  public CrunchifyInMemoryCache get() {
    return providesCrunchifyInMemoryCache(module);
  }

  public static ApplicationModule_ProvidesCrunchifyInMemoryCacheFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesCrunchifyInMemoryCacheFactory(module);
  }

  public static CrunchifyInMemoryCache providesCrunchifyInMemoryCache(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCrunchifyInMemoryCache());
  }
}
