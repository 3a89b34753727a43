/*
 * Supplies HttpParametersUtil to the Dagger component. get() routes through the static method to
 * the held module's provider, whose non-null result it returns.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.HttpParametersUtil;

public final class ApplicationModule_ProvideHttpParametersUtilFactory implements Factory<HttpParametersUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHttpParametersUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpParametersUtil get() {
    return provideHttpParametersUtil(module);
  }

  /**
   * Only wraps the module; nothing is created until get() is called.
   */
  public static ApplicationModule_ProvideHttpParametersUtilFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHttpParametersUtilFactory(module);
  }

  public static HttpParametersUtil provideHttpParametersUtil(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpParametersUtil());
  }
}
