/*
 * Injects a DataLoader in two stages. The first eight providers fill the fields DataLoader
 * inherits from AbstractLoader through AbstractLoader_MembersInjector's static setters, with the
 * same eager or lazy handling that class uses. The last five providers then fill DataLoader's own
 * fields, all eagerly. DataLoader declares its own contextService field, so two ContextService
 * providers are held: one for the inherited field and one for DataLoader's field.
 */
package de.dravirix.app.loader;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataLoader_MembersInjector implements MembersInjector<DataLoader> {

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<CookieService> cookieServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<ABTestingService> abTestingServiceProvider;

  /**
   * Providers for DataLoader's own fields start here; those above mirror
   * AbstractLoader_MembersInjector.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Feeds DataLoader's own contextService field, separate from contextServiceProvider, which feeds
   * the inherited field of the same name.
   */
  private final Provider<ContextService> contextServiceProvider2;

  private final Provider<MacroStateService> macroStateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public DataLoader_MembersInjector(
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider2,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.clientProvider = clientProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.cookieServiceProvider = cookieServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider2 = contextServiceProvider2;
    this.macroStateServiceProvider = macroStateServiceProvider;
    this.busProvider = busProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Parameter order must match the constructor, since the arguments are passed straight through by
   * position.
   */
  public static MembersInjector<DataLoader> create(
      Provider<AssetManager> assetManagerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StateService> stateServiceProvider,
      Provider<CookieService> cookieServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider2,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new DataLoader_MembersInjector(assetManagerProvider, clientProvider, stateServiceProvider, cookieServiceProvider, oAuthServiceProvider, l10NServiceProvider, contextServiceProvider, abTestingServiceProvider, appContextProvider, contextServiceProvider2, macroStateServiceProvider, busProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(DataLoader instance) {
    // Base-class fields come first, in the same order and with the same eager or lazy choice as
    // AbstractLoader_MembersInjector.injectMembers, but set here one by one rather than through
    // that class.
    AbstractLoader_MembersInjector.injectAssetManager(instance, assetManagerProvider.get());
    AbstractLoader_MembersInjector.injectLazyClient(instance, DoubleCheck.lazy(clientProvider));
    AbstractLoader_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractLoader_MembersInjector.injectCookieService(instance, DoubleCheck.lazy(cookieServiceProvider));
    AbstractLoader_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
    AbstractLoader_MembersInjector.injectLazyL10NService(instance, DoubleCheck.lazy(l10NServiceProvider));
    // Both ContextService providers are called, once here and once below; whether they return the
    // same object depends on how the binding is scoped.
    AbstractLoader_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    AbstractLoader_MembersInjector.injectAbTestingService(instance, abTestingServiceProvider.get());
    // DataLoader's own fields are all set eagerly, so each of these services is created as the
    // loader is injected.
    injectAppContext(instance, appContextProvider.get());
    // Goes through this class's injectContextService, which writes DataLoader's field, not the
    // inherited one set just above.
    injectContextService(instance, contextServiceProvider2.get());
    injectMacroStateService(instance, macroStateServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  /**
   * Each setter assigns a package-private DataLoader field directly, with no null check.
   */
  public static void injectAppContext(DataLoader instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectContextService(DataLoader instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectMacroStateService(DataLoader instance,
      MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }

  /**
   * The RxBus is stored as given, so this loader shares whatever instance the component provides.
   */
  public static void injectBus(DataLoader instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectNetworkUtils(DataLoader instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
