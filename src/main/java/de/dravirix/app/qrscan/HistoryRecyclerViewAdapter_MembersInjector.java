/*
 * Sets the one localisation field of a HistoryRecyclerViewAdapter. On every call, injectMembers
 * takes a value from the stored provider and passes it to the static setter, which assigns the
 * field directly.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;

import javax.inject.Provider;

public final class HistoryRecyclerViewAdapter_MembersInjector implements MembersInjector<HistoryRecyclerViewAdapter> {
  private final Provider<L10NService> l10NServiceProvider;

  public HistoryRecyclerViewAdapter_MembersInjector(Provider<L10NService> l10NServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<HistoryRecyclerViewAdapter> create(Provider<L10NService> l10NServiceProvider) {
    return new HistoryRecyclerViewAdapter_MembersInjector(l10NServiceProvider);
  }

  @Override
  public void injectMembers(HistoryRecyclerViewAdapter instance) {
    // Calling this again replaces the adapter's localisation service.
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectL10NService(HistoryRecyclerViewAdapter instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
