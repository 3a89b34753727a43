/*
 * Fills the four injected fields of an AddressEditFragment from four providers. injectMembers asks
 * each provider for a value on every call and writes them in a fixed order: localization,
 * database, phone validation, then user address. It does this through static setters, which assign
 * the package-visible fields directly and can also be used one at a time.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.services.UserAddressService;

import javax.inject.Provider;

/**
 * The providers are kept, not their values, so each injectMembers call gets whatever instances the
 * providers hand out at that moment.
 */
public final class AddressEditFragment_MembersInjector implements MembersInjector<AddressEditFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  private final Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider;

  private final Provider<UserAddressService> userAddressServiceProvider;

  public AddressEditFragment_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider, Provider<UserAddressService> userAddressServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
    this.phoneNumberValidationServiceProvider = phoneNumberValidationServiceProvider;
    this.userAddressServiceProvider = userAddressServiceProvider;
  }

  /**
   * Static factory with the same arguments and result as the constructor.
   */
  public static MembersInjector<AddressEditFragment> create(Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider, Provider<UserAddressService> userAddressServiceProvider) {
    return new AddressEditFragment_MembersInjector(l10NServiceProvider, addressDatabaseServiceJ256Provider, phoneNumberValidationServiceProvider, userAddressServiceProvider);
  }

  @Override
  public void injectMembers(AddressEditFragment instance) {
    // Each get() happens at injection time, not at construction, so the providers are only queried
    // when a fragment is filled.
    injectL10NService(instance, l10NServiceProvider.get());
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
    injectPhoneNumberValidationService(instance, phoneNumberValidationServiceProvider.get());
    injectUserAddressService(instance, userAddressServiceProvider.get());
  }

  /**
   * The setters overwrite whatever the field held, so a second injectMembers call replaces every
   * service.
   */
  public static void injectL10NService(AddressEditFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectAddressDatabaseServiceJ256(AddressEditFragment instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }

  public static void injectPhoneNumberValidationService(AddressEditFragment instance, PhoneNumberValidationService phoneNumberValidationService) {
    instance.phoneNumberValidationService = phoneNumberValidationService;
  }

  public static void injectUserAddressService(AddressEditFragment instance, UserAddressService userAddressService) {
    instance.userAddressService = userAddressService;
  }
}
