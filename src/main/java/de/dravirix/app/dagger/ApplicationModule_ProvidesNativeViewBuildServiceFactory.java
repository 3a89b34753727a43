/*
 * Provides NativeViewBuildService to the Dagger graph by asking the held ApplicationModule for it
 * on each get call and rejecting null with Dagger's provision check.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.NativeViewBuildService;

public final class ApplicationModule_ProvidesNativeViewBuildServiceFactory
    implements Factory<NativeViewBuildService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesNativeViewBuildServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NativeViewBuildService get() {
    return providesNativeViewBuildService(module);
  }

  /**
   * Static alternative to the public constructor; both just store the module, so passing null only
   * shows up as a NullPointerException once get runs.
   */
  public static ApplicationModule_ProvidesNativeViewBuildServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesNativeViewBuildServiceFactory(module);
  }

  public static NativeViewBuildService providesNativeViewBuildService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNativeViewBuildService());
  }
}
