/*
 * Sets the L10NService of an AGBFragment. injectMembers takes one value from the provider on every
 * call and passes it to the static setter, which writes the fragment's package-visible field
 * directly, so the setter can also be called on its own.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;

import javax.inject.Provider;

public final class AGBFragment_MembersInjector implements MembersInjector<AGBFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  public AGBFragment_MembersInjector(Provider<L10NService> l10NServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<AGBFragment> create(Provider<L10NService> l10NServiceProvider) {
    return new AGBFragment_MembersInjector(l10NServiceProvider);
  }

  @Override
  public void injectMembers(AGBFragment instance) {
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectL10NService(AGBFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
