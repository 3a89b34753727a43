/*
 * Dagger factory for AndroidDeviceUtils. It stores only the ApplicationModule and calls
 * providesAndroidDeviceUtils() whenever get() is called.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.AndroidDeviceUtils;

public final class ApplicationModule_ProvidesAndroidDeviceUtilsFactory
    implements Factory<AndroidDeviceUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAndroidDeviceUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AndroidDeviceUtils get() {
    return providesAndroidDeviceUtils(module);
  }

  public static ApplicationModule_ProvidesAndroidDeviceUtilsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesAndroidDeviceUtilsFactory(module);
  }

  public static AndroidDeviceUtils providesAndroidDeviceUtils(ApplicationModule instance) {
    // Rejects a null return from the module with a NullPointerException, so consumers always
    // receive an instance.
    return Preconditions.checkNotNullFromProvides(instance.providesAndroidDeviceUtils());
  }
}
