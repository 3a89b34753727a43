/*
 * Builds L10NService instances for Dagger: get() constructs one through the no-argument
 * constructor and then sets each injected field from the providers held here. Construction already
 * runs the service's own injection and starts loading strings, so these setters assign their
 * values afterwards. The HTTP client is passed as DoubleCheck.lazy, so the OkHttpClient is
 * obtained only on the first client.get() and reused by that Lazy.
 */
package de.dravirix.app.l10n;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import de.dravirix.app.services.StateService;

import java.util.Locale;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class L10NService_Factory implements Factory<L10NService> {
  private final Provider<Context> appContextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<StateService> stateServiceProvider;

  public L10NService_Factory(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<OkHttpClient> clientProvider,
      Provider<Locale> localeProvider, Provider<StateService> stateServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.clientProvider = clientProvider;
    this.localeProvider = localeProvider;
    this.stateServiceProvider = stateServiceProvider;
  }

  @Override
  public L10NService get() {
    L10NService instance = newInstance();
    L10NService_MembersInjector.injectAppContext(instance, appContextProvider.get());
    L10NService_MembersInjector.injectResources(instance, resourcesProvider.get());
    L10NService_MembersInjector.injectClient(instance, DoubleCheck.lazy(clientProvider));
    L10NService_MembersInjector.injectLocale(instance, localeProvider.get());
    L10NService_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    return instance;
  }

  // Only stores the providers; no service is created until get() is called.
  public static L10NService_Factory create(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<OkHttpClient> clientProvider,
      Provider<Locale> localeProvider, Provider<StateService> stateServiceProvider) {
    return new L10NService_Factory(appContextProvider, resourcesProvider, clientProvider, localeProvider, stateServiceProvider);
  }

  public static L10NService newInstance() {
    return new L10NService();
  }
}
