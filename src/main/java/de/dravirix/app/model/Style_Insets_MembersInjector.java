/*
 * Supplies Style.Insets with its LanguageUtils: the stored provider is asked for an instance on
 * each injectMembers call, and that instance is written straight into the field.
 */
package de.dravirix.app.model;

import dagger.MembersInjector;

import de.dravirix.app.utils.LanguageUtils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Style_Insets_MembersInjector implements MembersInjector<Style.Insets> {
  private final Provider<LanguageUtils> languageUtilsProvider;

  public Style_Insets_MembersInjector(Provider<LanguageUtils> languageUtilsProvider) {
    this.languageUtilsProvider = languageUtilsProvider;
  }

  public static MembersInjector<Style.Insets> create(Provider<LanguageUtils> languageUtilsProvider) {
    return new Style_Insets_MembersInjector(languageUtilsProvider);
  }

  @Override
  public void injectMembers(Style.Insets instance) {
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  // Writes the package-visible field directly, which is only possible because this class sits in
  // the same package as Style.
  public static void injectLanguageUtils(Style.Insets instance, LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
