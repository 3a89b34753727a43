/*
 * Builds LoginService instances for Dagger. The constructor only stores the six providers; each
 * get() call creates a new object with the no-argument constructor and then assigns every injected
 * field through the static setters of LoginService_MembersInjector. The DataLoader provider is
 * wrapped in DoubleCheck.lazy, so the loader is not requested until the service first uses it, and
 * then at most once per instance.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

public final class LoginService_Factory implements Factory<LoginService> {
  private final Provider<Context> appContextProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  public LoginService_Factory(
      Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public LoginService get() {
    // The constructor already injects through the application component; the calls below assign
    // each field again from this factory's providers, so these are the values kept.
    LoginService instance = newInstance();
    LoginService_MembersInjector.injectAppContext(instance, appContextProvider.get());
    LoginService_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    LoginService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    LoginService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    LoginService_MembersInjector.injectDatabaseService(instance, databaseServiceProvider.get());
    LoginService_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the same providers; no provider is called until get() runs.
   */
  public static LoginService_Factory create(
      Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new LoginService_Factory(appContextProvider, dataLoaderProvider, contextServiceProvider, stateServiceProvider, databaseServiceProvider, oAuthServiceProvider);
  }

  /**
   * Runs only the constructor, whose own component injection is then the only one applied.
   */
  public static LoginService newInstance() {
    return new LoginService();
  }
}
