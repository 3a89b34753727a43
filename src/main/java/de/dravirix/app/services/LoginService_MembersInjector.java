/*
 * Assigns the dependencies of an existing LoginService. injectMembers pulls one value from each
 * stored provider and writes it straight into the matching package-private field, in the order
 * context, data loader, context service, state service, database service, OAuth service.
 * LoginService_Factory reuses the static inject methods right after constructing an instance.
 * Every call of injectMembers fetches values again and overwrites whatever the fields held,
 * including what the constructor's own injection set.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

public final class LoginService_MembersInjector implements MembersInjector<LoginService> {
  private final Provider<Context> appContextProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  public LoginService_MembersInjector(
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

  /**
   * Creates an injector; the providers are stored and not called until injectMembers runs.
   */
  public static MembersInjector<LoginService> create(
      Provider<Context> appContextProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new LoginService_MembersInjector(appContextProvider, dataLoaderProvider, contextServiceProvider, stateServiceProvider, databaseServiceProvider, oAuthServiceProvider);
  }

  @Override
  public void injectMembers(LoginService instance) {
    injectAppContext(instance, appContextProvider.get());
    // A DoubleCheck wrapper is stored instead of a DataLoader; the provider is first called when
    // LoginService calls get() on it, and its result is cached in that wrapper.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
  }

  /**
   * Direct field writes with no null check; they compile because this class shares LoginService's
   * package and the fields are package-private.
   */
  public static void injectAppContext(LoginService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectLazyDataLoader(LoginService instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectContextService(LoginService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(LoginService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectDatabaseService(LoginService instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectOAuthService(LoginService instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }
}
