/*
 * Binds DatabaseService for Dagger: the module given at construction is asked for a
 * DatabaseService on every get call, and a null answer is rejected.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.database.DatabaseService;

public final class ApplicationModule_ProvidesDatabaseServiceFactory
    implements Factory<DatabaseService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesDatabaseServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DatabaseService get() {
    return providesDatabaseService(module);
  }

  /**
   * Static counterpart of the constructor; it does not validate the module, so a null module only
   * fails once get runs.
   */
  public static ApplicationModule_ProvidesDatabaseServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesDatabaseServiceFactory(module);
  }

  public static DatabaseService providesDatabaseService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDatabaseService());
  }
}
