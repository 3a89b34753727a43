/*
 * Supplies OAuthService to the Dagger component. get() calls the held module's
 * provideOAuthService() through the static method, so each call yields a new instance.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.oauth.OAuthService;

public final class ApplicationModule_ProvideOAuthServiceFactory implements Factory<OAuthService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOAuthServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OAuthService get() {
    return provideOAuthService(module);
  }

  public static ApplicationModule_ProvideOAuthServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideOAuthServiceFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the provider into a NullPointerException.
   */
  public static OAuthService provideOAuthService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthService());
  }
}
