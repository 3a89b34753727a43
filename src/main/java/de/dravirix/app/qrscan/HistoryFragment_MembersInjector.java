/*
 * Sets the four service fields of a HistoryFragment: context, barcode validation, localisation and
 * address database. The providers are kept from construction. Each injectMembers call fetches one
 * value per provider and passes it to that field's static setter, in this order. The setters
 * assign the fields directly, so they need the fragment's fields to be visible in this package.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.services.ContextService;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ContextService> contextServiceProvider;

  private final Provider<BarcodeValidationService> barcodeValidationServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  /**
   * The parameters start with context, unlike most injectors in this package; create forwards the
   * arguments in the same order, so callers must match it.
   */
  public HistoryFragment_MembersInjector(Provider<ContextService> contextServiceProvider, Provider<BarcodeValidationService> barcodeValidationServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider) {
    this.contextServiceProvider = contextServiceProvider;
    this.barcodeValidationServiceProvider = barcodeValidationServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<ContextService> contextServiceProvider, Provider<BarcodeValidationService> barcodeValidationServiceProvider, Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider) {
    return new HistoryFragment_MembersInjector(contextServiceProvider, barcodeValidationServiceProvider, l10NServiceProvider, addressDatabaseServiceJ256Provider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Values are fetched at injection time, so the fragment gets whatever the provider hands out
    // at that moment; an exception from any get leaves the later fields unset.
    injectContextService(instance, contextServiceProvider.get());
    injectBarcodeValidationService(instance, barcodeValidationServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
  }

  public static void injectContextService(HistoryFragment instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectBarcodeValidationService(HistoryFragment instance, BarcodeValidationService barcodeValidationService) {
    instance.barcodeValidationService = barcodeValidationService;
  }

  public static void injectL10NService(HistoryFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  /**
   * Replaces any earlier database service held by the fragment.
   */
  public static void injectAddressDatabaseServiceJ256(HistoryFragment instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }
}
