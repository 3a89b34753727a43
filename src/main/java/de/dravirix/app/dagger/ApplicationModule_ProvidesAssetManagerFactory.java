/*
 * Supplies an AssetManager through Dagger's Factory interface by forwarding each get call to
 * ApplicationModule.providesAssetManager and rejecting a null result.
 */
package de.dravirix.app.dagger;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAssetManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so every get call reaches the module again; whether the same
   * AssetManager comes back is up to the module.
   */
  @Override
  public AssetManager get() {
    return providesAssetManager(module);
  }

  public static ApplicationModule_ProvidesAssetManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAssetManagerFactory(module);
  }

  public static AssetManager providesAssetManager(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAssetManager());
  }
}
