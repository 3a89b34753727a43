/*
 * Sets the eight service fields of a TanValidateFragment: localisation, address database, phone
 * number validation, event bus, context, data loader, network utilities and native view builder.
 * The constructor or create stores one provider per field. Each injectMembers call fetches a value
 * from every provider and passes it to that field's static setter, in the order just listed. The
 * setters assign the fragment's fields directly, so they rely on those fields being visible in
 * this package, and any one of them can be called alone to replace one dependency.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

public final class TanValidateFragment_MembersInjector implements MembersInjector<TanValidateFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  private final Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * The parameter order is the contract for callers and for create, which forwards the arguments
   * unchanged; no argument is checked for null.
   */
  public TanValidateFragment_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider,
      Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider,
      Provider<RxBus> busProvider, Provider<ContextService> contextServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
    this.phoneNumberValidationServiceProvider = phoneNumberValidationServiceProvider;
    this.busProvider = busProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  /**
   * Does the same as calling the constructor, but returns the injector typed as a MembersInjector.
   */
  public static MembersInjector<TanValidateFragment> create(Provider<L10NService> l10NServiceProvider,
      Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider,
      Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider,
      Provider<RxBus> busProvider, Provider<ContextService> contextServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new TanValidateFragment_MembersInjector(l10NServiceProvider,
        addressDatabaseServiceJ256Provider, phoneNumberValidationServiceProvider, busProvider,
        contextServiceProvider, dataLoaderProvider, networkUtilsProvider,
        nativeViewBuildServiceProvider);
  }

  @Override
  public void injectMembers(TanValidateFragment instance) {
    // Values are taken at injection time, one get per provider per call; if a provider throws, the
    // fields after it in this sequence keep their previous values.
    injectL10NService(instance, l10NServiceProvider.get());
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
    injectPhoneNumberValidationService(instance, phoneNumberValidationServiceProvider.get());
    // The provider is named busProvider and the setter injectBus, so the fragment's field is bus
    // rather than a name derived from RxBus.
    injectBus(instance, busProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  /**
   * Each setter overwrites the field even if it was already set, so injecting twice leaves the
   * later instances in place.
   */
  public static void injectL10NService(TanValidateFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectAddressDatabaseServiceJ256(TanValidateFragment instance,
      AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }

  public static void injectPhoneNumberValidationService(TanValidateFragment instance,
      PhoneNumberValidationService phoneNumberValidationService) {
    instance.phoneNumberValidationService = phoneNumberValidationService;
  }

  public static void injectBus(TanValidateFragment instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectContextService(TanValidateFragment instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectDataLoader(TanValidateFragment instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectNetworkUtils(TanValidateFragment instance, NetworkUtils networkUtils) {
    // The network utilities arrive as an injected instance, so the fragment uses whatever object
    // the provider supplies.
    instance.networkUtils = networkUtils;
  }

  public static void injectNativeViewBuildService(TanValidateFragment instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
