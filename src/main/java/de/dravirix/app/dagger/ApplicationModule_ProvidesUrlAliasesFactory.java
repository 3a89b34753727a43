/*
 * Supplies the String-to-String alias map to the Dagger graph by asking the held ApplicationModule
 * on every get() call; no map is cached in this factory.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ApplicationModule_ProvidesUrlAliasesFactory
    implements Factory<Map<String, String>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesUrlAliasesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return providesUrlAliases(module);
  }

  public static ApplicationModule_ProvidesUrlAliasesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesUrlAliasesFactory(module);
  }

  public static Map<String, String> providesUrlAliases(ApplicationModule instance) {
    // A null map from the module raises a NullPointerException here, so consumers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesUrlAliases());
  }
}
