/*
 * Supplies DeviceInfo through a Dagger Factory by asking the stored ApplicationModule on every get
 * call and rejecting null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.DeviceInfo;

public final class ApplicationModule_ProvidesDeviceInfoFactory implements Factory<DeviceInfo> {
  /**
   * The only state; set once by the constructor and never changed, because the field is final.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidesDeviceInfoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return providesDeviceInfo(module);
  }

  public static ApplicationModule_ProvidesDeviceInfoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesDeviceInfoFactory(module);
  }

  public static DeviceInfo providesDeviceInfo(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceInfo());
  }
}
