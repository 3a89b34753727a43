/*
 * Supplies a DataLoader by forwarding get to ApplicationModule.providesDataLoader and passing the
 * result through Dagger's null check.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.loader.DataLoader;

public final class ApplicationModule_ProvidesDataLoaderFactory implements Factory<DataLoader> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesDataLoaderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DataLoader get() {
    return providesDataLoader(module);
  }

  public static ApplicationModule_ProvidesDataLoaderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesDataLoaderFactory(module);
  }

  /**
   * Callable directly with any module instance; a null return from the module becomes a
   * NullPointerException raised here.
   */
  public static DataLoader providesDataLoader(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDataLoader());
  }
}
