/*
 * Fills the four injected fields of an existing CookieService from providers. injectMembers runs
 * the helpers in a fixed order. The HTTP client provider is wrapped with DoubleCheck.lazy, so the
 * client is not created during injection but on the first get(), and is then reused. The context
 * service, state service and application context are fetched from their providers right away. The
 * public static helpers write the package-private fields directly and can be called on their own.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CookieService_MembersInjector implements MembersInjector<CookieService> {
  /**
   * Stored unwrapped; the lazy wrapper is built anew on every injectMembers call.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<Context> appContextProvider;

  public CookieService_MembersInjector(Provider<OkHttpClient> clientProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<Context> appContextProvider) {
    this.clientProvider = clientProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<CookieService> create(Provider<OkHttpClient> clientProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<Context> appContextProvider) {
    return new CookieService_MembersInjector(clientProvider, contextServiceProvider, stateServiceProvider, appContextProvider);
  }

  @Override
  public void injectMembers(CookieService instance) {
    // Wrapping delays creating the HTTP client until CookieService first loads cookies from its
    // jar.
    injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectLazyClient(CookieService instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  public static void injectContextService(CookieService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(CookieService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectAppContext(CookieService instance, Context appContext) {
    instance.appContext = appContext;
  }
}
