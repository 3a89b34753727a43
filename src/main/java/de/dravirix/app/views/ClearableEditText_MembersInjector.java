/*
 * Dagger members injector that sets the languageUtils field of a ClearableEditText. injectMembers
 * takes one LanguageUtils from the provider for each call and assigns it through the static
 * injectLanguageUtils.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.utils.LanguageUtils;

import javax.inject.Provider;

public final class ClearableEditText_MembersInjector implements MembersInjector<ClearableEditText> {
  private final Provider<LanguageUtils> languageUtilsProvider;

  public ClearableEditText_MembersInjector(Provider<LanguageUtils> languageUtilsProvider) {
    this.languageUtilsProvider = languageUtilsProvider;
  }

  public static MembersInjector<ClearableEditText> create(
      Provider<LanguageUtils> languageUtilsProvider) {
    return new ClearableEditText_MembersInjector(languageUtilsProvider);
  }

  @Override
  public void injectMembers(ClearableEditText instance) {
    // ClearableEditText calls this during init, before its tap and text listeners read
    // languageUtils.
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  public static void injectLanguageUtils(ClearableEditText instance,
      LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
