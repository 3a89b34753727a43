/*
 * Dagger members injector for PassLoader. It holds one Provider per injected field. In
 * injectMembers it first writes the fields of the AbstractLoader base through
 * AbstractLoader_MembersInjector, then the two fields declared in PassLoader. Services needed at
 * once are resolved with get() during injection. The OkHttpClient, CookieService, OAuthService and
 * L10NService are wrapped in a Lazy, so they are created only on first use. The static inject
 * methods let callers set single fields.
 */
package de.dravirix.app.loader;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PassLoader_MembersInjector implements MembersInjector<PassLoader> {
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  /**
   * Arguments are stored in order without checks. Each has its own type, so passing them in the
   * wrong order fails to compile.
   */
  public PassLoader_MembersInjector(Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider, Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider, Provider<Context> appContextProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.clientProvider = clientProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.appContextProvider = appContextProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
  }

  /**
   * Only forwards to the constructor and creates a new injector on each call.
   */
  public static MembersInjector<PassLoader> create(Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider, Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider, Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider, Provider<Context> appContextProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider) {
    return new PassLoader_MembersInjector(assetManagerProvider, clientProvider,
        stateServiceProvider, cookieServiceProvider, oAuthServiceProvider, l10NServiceProvider,
        contextServiceProvider, abTestingServiceProvider, appContextProvider,
        sharedPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(PassLoader instance) {
    // Base fields are set first, then the PassLoader fields. Every get() here resolves its
    // dependency immediately, so a failure building it surfaces from injectMembers.
    AbstractLoader_MembersInjector.injectAssetManager(instance, assetManagerProvider.get());
    // DoubleCheck.lazy wraps the provider, so the client is created on the first Lazy.get() and
    // the same instance is returned afterwards.
    AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    AbstractLoader_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    // The cookie, OAuth and L10N services are deferred and memoized by DoubleCheck.lazy in the
    // same way as the client.
    AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    AbstractLoader_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    AbstractLoader_MembersInjector.injectAbTestingService(instance, abTestingServiceProvider.get());
    // appContext and sharedPreferencesService are the two fields that PassLoader declares itself.
    injectAppContext(instance, appContextProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
  }

  /**
   * The field has package access, which lets this static method assign it directly from the same
   * package.
   */
  public static void injectAppContext(PassLoader instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectSharedPreferencesService(PassLoader instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }
}
