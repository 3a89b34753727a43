/*
 * Supplies L10NService to Dagger: the held ApplicationModule produces it on every get call, and a
 * null result fails immediately with NullPointerException.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.l10n.L10NService;

public final class ApplicationModule_ProvidesL10NServiceFactory implements Factory<L10NService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesL10NServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public L10NService get() {
    return providesL10NService(module);
  }

  /**
   * Static factory method mirroring the constructor; it performs no checks on the module argument.
   */
  public static ApplicationModule_ProvidesL10NServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesL10NServiceFactory(module);
  }

  public static L10NService providesL10NService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesL10NService());
  }
}
