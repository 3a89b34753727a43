/*
 * Sets the address database and localisation fields of a ScanFragment. Each injectMembers call
 * fetches a value from both stored providers and passes it to the matching static setter, database
 * first. The setters assign the fields directly and can also be used alone to set one dependency.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;

import javax.inject.Provider;

public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  private final Provider<L10NService> l10NServiceProvider;

  /**
   * Takes the database provider first, unlike most injectors here; create keeps that order.
   */
  public ScanFragment_MembersInjector(Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<L10NService> l10NServiceProvider) {
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<ScanFragment> create(Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<L10NService> l10NServiceProvider) {
    return new ScanFragment_MembersInjector(addressDatabaseServiceJ256Provider, l10NServiceProvider);
  }

  @Override
  public void injectMembers(ScanFragment instance) {
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectAddressDatabaseServiceJ256(ScanFragment instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    // Replaces any earlier value in the field.
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }

  public static void injectL10NService(ScanFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
