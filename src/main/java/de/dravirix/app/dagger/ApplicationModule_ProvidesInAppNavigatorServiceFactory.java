/*
 * Supplies InAppNavigatorService to Dagger by storing an ApplicationModule and, on each get call,
 * asking it for a navigator service and rejecting a null answer.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.InAppNavigatorService;

public final class ApplicationModule_ProvidesInAppNavigatorServiceFactory
    implements Factory<InAppNavigatorService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesInAppNavigatorServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public InAppNavigatorService get() {
    return providesInAppNavigatorService(module);
  }

  public static ApplicationModule_ProvidesInAppNavigatorServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesInAppNavigatorServiceFactory(module);
  }

  /**
   * Public and static so the provision and its null check can run without building a factory; a
   * null from the module throws NullPointerException here.
   */
  public static InAppNavigatorService providesInAppNavigatorService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesInAppNavigatorService());
  }
}
