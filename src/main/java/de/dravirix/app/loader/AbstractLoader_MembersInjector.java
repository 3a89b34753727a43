/*
 * Fills each @Inject field of an AbstractLoader from a Dagger Provider. injectMembers calls get()
 * right away for the asset manager, state, context and A/B testing services. The client, cookie,
 * OAuth and localization services are wrapped in DoubleCheck.lazy, so they are built only when the
 * loader first asks for them. The public static setters each assign one field directly, which lets
 * the injector of a subclass in this package set the base fields too.
 */
package de.dravirix.app.loader;

import android.content.res.AssetManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AbstractLoader_MembersInjector implements MembersInjector<AbstractLoader> {

  /**
   * One provider per injected field, kept in the same order as the constructor and create
   * parameters.
   */
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  public AbstractLoader_MembersInjector(
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.clientProvider = clientProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
  }

  /**
   * The factory the component uses; it only passes the providers on to the constructor.
   */
  public static MembersInjector<AbstractLoader> create(
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider) {
    return new AbstractLoader_MembersInjector(assetManagerProvider, clientProvider, stateServiceProvider, cookieServiceProvider, oAuthServiceProvider, l10NServiceProvider, contextServiceProvider, abTestingServiceProvider);
  }

  @Override
  public void injectMembers(AbstractLoader instance) {
    // Plain fields get their object now, so building these services, and any failure in doing so,
    // happens while the loader is being injected.
    injectAssetManager(instance, assetManagerProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() and returns that same object
    // afterwards. getOkHttpClient and getCookieService rely on this to reuse one instance.
    injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    injectStateService(instance, stateServiceProvider.get());
    injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectAbTestingService(instance, abTestingServiceProvider.get());
  }

  /**
   * Assigns the package-private field directly without a null check; the other setters below
   * follow the same pattern.
   */
  public static void injectAssetManager(AbstractLoader instance, AssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectLazyClient(AbstractLoader instance, Lazy<OkHttpClient> lazyClient) {
    instance.lazyClient = lazyClient;
  }

  public static void injectStateService(AbstractLoader instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectCookieService(AbstractLoader instance,
      Lazy<CookieService> cookieService) {
    instance.cookieService = cookieService;
  }

  public static void injectLazyOAuthService(AbstractLoader instance,
      Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }

  public static void injectLazyL10NService(AbstractLoader instance,
      Lazy<L10NService> lazyL10NService) {
    instance.lazyL10NService = lazyL10NService;
  }

  public static void injectContextService(AbstractLoader instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectAbTestingService(AbstractLoader instance,
      ABTestingService abTestingService) {
    instance.abTestingService = abTestingService;
  }
}
