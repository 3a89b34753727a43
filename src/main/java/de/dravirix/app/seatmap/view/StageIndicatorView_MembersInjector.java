/*
 * Fills StageIndicatorView's L10NService field. An instance made by create or the constructor
 * holds a provider, and each injectMembers call takes a fresh value from it and writes it into the
 * field through injectL10NService. The static method can also assign an L10NService already in
 * hand.
 */
package de.dravirix.app.seatmap.view;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;

import javax.inject.Provider;

public final class StageIndicatorView_MembersInjector implements MembersInjector<StageIndicatorView> {
  private final Provider<L10NService> l10NServiceProvider;

  public StageIndicatorView_MembersInjector(Provider<L10NService> l10NServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<StageIndicatorView> create(Provider<L10NService> l10NServiceProvider) {
    return new StageIndicatorView_MembersInjector(l10NServiceProvider);
  }

  @Override
  public void injectMembers(StageIndicatorView instance) {
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectL10NService(StageIndicatorView instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
