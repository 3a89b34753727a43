/*
 * Fills the DatabaseService and L10NService fields of an AddressResultRecyclerViewAdapter.
 * injectMembers takes one value from each stored provider per call, database first, and passes it
 * to a static setter that writes the package-visible field directly, so either field can also be
 * set alone.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Provider;

/**
 * Holds providers, not instances; values are fetched only when injectMembers runs.
 */
public final class AddressResultRecyclerViewAdapter_MembersInjector implements MembersInjector<AddressResultRecyclerViewAdapter> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  public AddressResultRecyclerViewAdapter_MembersInjector(Provider<DatabaseService> databaseServiceProvider, Provider<L10NService> l10NServiceProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<AddressResultRecyclerViewAdapter> create(Provider<DatabaseService> databaseServiceProvider, Provider<L10NService> l10NServiceProvider) {
    return new AddressResultRecyclerViewAdapter_MembersInjector(databaseServiceProvider, l10NServiceProvider);
  }

  @Override
  public void injectMembers(AddressResultRecyclerViewAdapter instance) {
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectDatabaseService(AddressResultRecyclerViewAdapter instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectL10NService(AddressResultRecyclerViewAdapter instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
