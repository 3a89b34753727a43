/*
 * Sets the four service fields of a SelectionFragment: localisation, user address, barcode
 * validation and address database. The constructor or create stores the providers once. Each
 * injectMembers call fetches one value per provider and passes it to the matching static setter in
 * that order. The setters assign the fragment's fields directly, so those fields must stay visible
 * to this package.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.services.UserAddressService;

import javax.inject.Provider;

public final class SelectionFragment_MembersInjector implements MembersInjector<SelectionFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<UserAddressService> userAddressServiceProvider;

  private final Provider<BarcodeValidationService> barcodeValidationServiceProvider;

  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  /**
   * Stores the providers unchecked; a null one fails only when injectMembers calls get on it.
   */
  public SelectionFragment_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<UserAddressService> userAddressServiceProvider, Provider<BarcodeValidationService> barcodeValidationServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.userAddressServiceProvider = userAddressServiceProvider;
    this.barcodeValidationServiceProvider = barcodeValidationServiceProvider;
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
  }

  public static MembersInjector<SelectionFragment> create(Provider<L10NService> l10NServiceProvider, Provider<UserAddressService> userAddressServiceProvider, Provider<BarcodeValidationService> barcodeValidationServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider) {
    return new SelectionFragment_MembersInjector(l10NServiceProvider, userAddressServiceProvider, barcodeValidationServiceProvider, addressDatabaseServiceJ256Provider);
  }

  @Override
  public void injectMembers(SelectionFragment instance) {
    // Values are fetched on every call, so injecting a recreated fragment asks the providers
    // again; an exception from one get leaves the fields after it unset.
    injectL10NService(instance, l10NServiceProvider.get());
    injectUserAddressService(instance, userAddressServiceProvider.get());
    injectBarcodeValidationService(instance, barcodeValidationServiceProvider.get());
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
  }

  public static void injectL10NService(SelectionFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  /**
   * The user address service is set by this injector only; none of the other injectors in this
   * package set one.
   */
  public static void injectUserAddressService(SelectionFragment instance, UserAddressService userAddressService) {
    instance.userAddressService = userAddressService;
  }

  public static void injectBarcodeValidationService(SelectionFragment instance, BarcodeValidationService barcodeValidationService) {
    instance.barcodeValidationService = barcodeValidationService;
  }

  public static void injectAddressDatabaseServiceJ256(SelectionFragment instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }
}
