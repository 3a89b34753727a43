/*
 * Dagger members injector for SectionLoader. It holds one Provider per injected dependency and, in
 * injectMembers, takes a value from each and assigns it to the given instance. The first eight
 * values are passed to the static setters of AbstractLoader_MembersInjector, and the other eight
 * go through this class's own static setters, which write SectionLoader's fields directly. Four of
 * the first eight are wrapped with DoubleCheck.lazy, so they are created on first use and then
 * cached. The rest are obtained eagerly during injection.
 */
package de.dravirix.app.loader;

import android.content.res.AssetManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SectionLoader_MembersInjector implements MembersInjector<SectionLoader> {
  /**
   * The providers from here through abTestingServiceProvider feed the
   * AbstractLoader_MembersInjector setters; the ones after them feed this class's own setters.
   */
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<RegistryService> registryServiceProvider;

  /**
   * A second ContextService provider, used for SectionLoader's own contextService field. The one
   * above feeds AbstractLoader_MembersInjector.injectContextService, so each injection calls get()
   * on both.
   */
  private final Provider<ContextService> contextServiceProvider2;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<MacroStateService> macroStateServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<CrunchifyInMemoryCache> cacheProvider;

  /**
   * Only stores the providers; nothing is obtained until injectMembers runs. The argument order
   * must match create and the field list. The two ContextService providers share a type, so the
   * compiler would not catch them being swapped.
   */
  public SectionLoader_MembersInjector(
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<ContextService> contextServiceProvider2,
      Provider<StyleRegistry> styleRegistryProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<CrunchifyInMemoryCache> cacheProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.clientProvider = clientProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.contextServiceProvider2 = contextServiceProvider2;
    this.styleRegistryProvider = styleRegistryProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.macroStateServiceProvider = macroStateServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static factory taking the same sixteen providers in the same order and passing them straight
   * to the constructor.
   */
  public static MembersInjector<SectionLoader> create(
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<ContextService> contextServiceProvider2,
      Provider<StyleRegistry> styleRegistryProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<CrunchifyInMemoryCache> cacheProvider) {
    return new SectionLoader_MembersInjector(assetManagerProvider, clientProvider, stateServiceProvider, cookieServiceProvider, oAuthServiceProvider, l10NServiceProvider, contextServiceProvider, abTestingServiceProvider, networkUtilsProvider, registryServiceProvider, contextServiceProvider2, styleRegistryProvider, macroRegistryProvider, macroStateServiceProvider, queueITServiceProvider, cacheProvider);
  }

  /**
   * Calls get() on the eager providers in the order listed, the AbstractLoader_MembersInjector
   * setters first. Each injection asks the providers again; whether they return new or shared
   * objects depends on their bindings.
   */
  @Override
  public void injectMembers(SectionLoader instance) {
    AbstractLoader_MembersInjector.injectAssetManager(instance, assetManagerProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() once, on first use, and
    // returns the cached value afterwards. The OkHttpClient is therefore not built during
    // injection.
    AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    AbstractLoader_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    AbstractLoader_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    AbstractLoader_MembersInjector.injectAbTestingService(instance, abTestingServiceProvider.get());
    // From here on the setters assign SectionLoader's fields directly, so those fields must be
    // visible from this package.
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectContextService(instance, contextServiceProvider2.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectMacroStateService(instance, macroStateServiceProvider.get());
    injectQueueITService(instance, queueITServiceProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Each public static setter only assigns one field. It can be used to inject a single dependency
   * without going through injectMembers.
   */
  public static void injectNetworkUtils(SectionLoader instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectRegistryService(SectionLoader instance,
      RegistryService registryService) {
    instance.registryService = registryService;
  }

  public static void injectContextService(SectionLoader instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStyleRegistry(SectionLoader instance, StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  public static void injectMacroRegistry(SectionLoader instance, MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  public static void injectMacroStateService(SectionLoader instance,
      MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }

  public static void injectQueueITService(SectionLoader instance, QueueITService queueITService) {
    instance.queueITService = queueITService;
  }

  public static void injectCache(SectionLoader instance, CrunchifyInMemoryCache cache) {
    instance.cache = cache;
  }
}
