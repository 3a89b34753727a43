/*
 * Fills the five injected fields of an existing L10NService, taking each dependency from its
 * Provider. injectMembers fetches the context, resources, locale and StateService at every call.
 * The OkHttpClient is handed over as a Lazy instead, so it is obtained only on first use. The
 * static inject methods assign the fields directly, so a caller that already holds the values can
 * use them on their own.
 */
package de.dravirix.app.l10n;

import android.content.Context;
import android.content.res.Resources;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.services.StateService;

import java.util.Locale;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class L10NService_MembersInjector implements MembersInjector<L10NService> {
  private final Provider<Context> appContextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<StateService> stateServiceProvider;

  /**
   * Stores the providers, not values. Nothing is fetched until injectMembers runs.
   */
  public L10NService_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<OkHttpClient> clientProvider,
      Provider<Locale> localeProvider, Provider<StateService> stateServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.clientProvider = clientProvider;
    this.localeProvider = localeProvider;
    this.stateServiceProvider = stateServiceProvider;
  }

  public static MembersInjector<L10NService> create(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<OkHttpClient> clientProvider,
      Provider<Locale> localeProvider, Provider<StateService> stateServiceProvider) {
    return new L10NService_MembersInjector(appContextProvider, resourcesProvider, clientProvider,
        localeProvider, stateServiceProvider);
  }

  @Override
  public void injectMembers(L10NService instance) {
    // Each call pulls values from the providers again, so injecting the same instance twice can
    // assign different objects unless the providers return a shared one.
    injectAppContext(instance, appContextProvider.get());
    injectResources(instance, resourcesProvider.get());
    // DoubleCheck.lazy wraps the provider so that the first get on the Lazy fetches the client and
    // later gets return that same instance. The first fetch is synchronized against concurrent
    // use.
    injectClient(instance, DoubleCheck.lazy(clientProvider));
    injectLocale(instance, localeProvider.get());
    injectStateService(instance, stateServiceProvider.get());
  }

  public static void injectAppContext(L10NService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectResources(L10NService instance, Resources resources) {
    instance.resources = resources;
  }

  /**
   * Takes the Lazy itself, so L10NService decides when, if ever, the client is created.
   */
  public static void injectClient(L10NService instance, Lazy<OkHttpClient> client) {
    instance.client = client;
  }

  public static void injectLocale(L10NService instance, Locale locale) {
    instance.locale = locale;
  }

  public static void injectStateService(L10NService instance, StateService stateService) {
    instance.stateService = stateService;
  }
}
