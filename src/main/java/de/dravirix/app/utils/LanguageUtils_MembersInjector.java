/*
 * Dagger members injector for LanguageUtils: each injectMembers call pulls one value from each
 * provider and assigns it to the resources and appLocale fields, in that order. The static inject
 * methods write those fields directly, so the fields cannot be private.
 */
package de.dravirix.app.utils;

import android.content.res.Resources;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

public final class LanguageUtils_MembersInjector implements MembersInjector<LanguageUtils> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Locale> appLocaleProvider;

  public LanguageUtils_MembersInjector(Provider<Resources> resourcesProvider,
      Provider<Locale> appLocaleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.appLocaleProvider = appLocaleProvider;
  }

  public static MembersInjector<LanguageUtils> create(Provider<Resources> resourcesProvider,
      Provider<Locale> appLocaleProvider) {
    return new LanguageUtils_MembersInjector(resourcesProvider, appLocaleProvider);
  }

  @Override
  public void injectMembers(LanguageUtils instance) {
    // Both providers are queried anew on every call rather than cached in this injector.
    injectResources(instance, resourcesProvider.get());
    injectAppLocale(instance, appLocaleProvider.get());
  }

  public static void injectResources(LanguageUtils instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectAppLocale(LanguageUtils instance, Locale appLocale) {
    instance.appLocale = appLocale;
  }
}
