/*
 * Supplies UserAddressService to Dagger from ApplicationModule.providesUserAddressService. Both
 * get and the static method go to the module given at construction on every call, with no caching.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.UserAddressService;

public final class ApplicationModule_ProvidesUserAddressServiceFactory
    implements Factory<UserAddressService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesUserAddressServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserAddressService get() {
    return providesUserAddressService(module);
  }

  public static ApplicationModule_ProvidesUserAddressServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesUserAddressServiceFactory(module);
  }

  public static UserAddressService providesUserAddressService(ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserAddressService());
  }
}
