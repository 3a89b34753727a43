/*
 * Fills the three injected fields of an AddressResultFragment (localization, address database and
 * native view building) from providers stored at construction. A provider is asked for a value
 * only when injectMembers runs, which calls the three static setters in that order. Each setter
 * writes one package-visible field directly, so a single service can also be set on its own.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.services.NativeViewBuildService;

import javax.inject.Provider;

/**
 * Keeps providers rather than instances, so each injection gets whatever the provider hands out at
 * that moment.
 */
public final class AddressResultFragment_MembersInjector implements MembersInjector<AddressResultFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  public AddressResultFragment_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  /**
   * Static factory with the same arguments and result as the constructor.
   */
  public static MembersInjector<AddressResultFragment> create(Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new AddressResultFragment_MembersInjector(l10NServiceProvider, addressDatabaseServiceJ256Provider, nativeViewBuildServiceProvider);
  }

  @Override
  public void injectMembers(AddressResultFragment instance) {
    // The setters overwrite without checks, so a second injectMembers call replaces all three
    // fields.
    injectL10NService(instance, l10NServiceProvider.get());
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  public static void injectL10NService(AddressResultFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectAddressDatabaseServiceJ256(AddressResultFragment instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }

  public static void injectNativeViewBuildService(AddressResultFragment instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
