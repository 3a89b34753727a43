/*
 * Dagger factory for AddressDatabaseServiceJ256. get() calls the module's
 * providesAddressDatabaseServiceJ256() each time, so this class keeps no instance of its own.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;

public final class ApplicationModule_ProvidesAddressDatabaseServiceJ256Factory
    implements Factory<AddressDatabaseServiceJ256> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAddressDatabaseServiceJ256Factory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AddressDatabaseServiceJ256 get() {
    return providesAddressDatabaseServiceJ256(module);
  }

  public static ApplicationModule_ProvidesAddressDatabaseServiceJ256Factory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesAddressDatabaseServiceJ256Factory(module);
  }

  public static AddressDatabaseServiceJ256 providesAddressDatabaseServiceJ256(
      ApplicationModule instance) {
    // The module's result is checked for null, and a NullPointerException is thrown instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.providesAddressDatabaseServiceJ256());
  }
}
