/*
 * Makes the module's ErrorHandler available to Dagger: get forwards to providesErrorHandler, which
 * calls ApplicationModule.providesErrorHandler and null-checks the result.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.ErrorHandler;

public final class ApplicationModule_ProvidesErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesErrorHandlerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    return providesErrorHandler(module);
  }

  public static ApplicationModule_ProvidesErrorHandlerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesErrorHandlerFactory(module);
  }

  /**
   * Because the check lives in this shared static method, both get and any direct caller get the
   * same NullPointerException on a null provision.
   */
  public static ErrorHandler providesErrorHandler(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesErrorHandler());
  }
}
