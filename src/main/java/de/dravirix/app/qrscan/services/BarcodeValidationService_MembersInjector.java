/*
 * Sets the one injected field of an existing BarcodeValidationService from a Provider.
 * BarcodeValidationService gets its AddressDatabaseServiceJ256 this way.
 */
package de.dravirix.app.qrscan.services;

import dagger.MembersInjector;

import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;

import javax.inject.Provider;

public final class BarcodeValidationService_MembersInjector implements MembersInjector<BarcodeValidationService> {
  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  public BarcodeValidationService_MembersInjector(Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider) {
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
  }

  public static MembersInjector<BarcodeValidationService> create(Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider) {
    return new BarcodeValidationService_MembersInjector(addressDatabaseServiceJ256Provider);
  }

  @Override
  public void injectMembers(BarcodeValidationService instance) {
    // Asks the provider on each call, so each instance gets whatever the provider returns at that
    // moment.
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
  }

  public static void injectAddressDatabaseServiceJ256(BarcodeValidationService instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    // A direct field write. It works only because the field is package-private and this class is
    // in the same package; making the field private would break it.
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }
}
