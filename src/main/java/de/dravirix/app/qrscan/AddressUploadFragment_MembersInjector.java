/*
 * Sets the five service fields of an AddressUploadFragment from the providers it holds. The
 * constructor or create stores the providers once. Each injectMembers call asks every provider for
 * a value and passes it to the matching static setter, in a fixed order: localisation, address
 * database, context, data loader, native view builder. The setters assign the fragment's fields
 * directly, so those fields must stay non-private and in this package, and renaming one means
 * changing its setter here.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;

import javax.inject.Provider;

public final class AddressUploadFragment_MembersInjector implements MembersInjector<AddressUploadFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Keeps the providers as given, without null checks; a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public AddressUploadFragment_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<ContextService> contextServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.addressDatabaseServiceJ256Provider = addressDatabaseServiceJ256Provider;
    this.contextServiceProvider = contextServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  public static MembersInjector<AddressUploadFragment> create(Provider<L10NService> l10NServiceProvider, Provider<AddressDatabaseServiceJ256> addressDatabaseServiceJ256Provider, Provider<ContextService> contextServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new AddressUploadFragment_MembersInjector(l10NServiceProvider, addressDatabaseServiceJ256Provider, contextServiceProvider, dataLoaderProvider, nativeViewBuildServiceProvider);
  }

  @Override
  public void injectMembers(AddressUploadFragment instance) {
    // Each get happens at injection time, so whether the fragment receives a shared or a fresh
    // instance depends on how the provider is bound, not on this class.
    injectL10NService(instance, l10NServiceProvider.get());
    injectAddressDatabaseServiceJ256(instance, addressDatabaseServiceJ256Provider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  /**
   * Overwrites any value already in the field; calling injectMembers again on the same fragment
   * replaces all five.
   */
  public static void injectL10NService(AddressUploadFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectAddressDatabaseServiceJ256(AddressUploadFragment instance, AddressDatabaseServiceJ256 addressDatabaseServiceJ256) {
    instance.addressDatabaseServiceJ256 = addressDatabaseServiceJ256;
  }

  public static void injectContextService(AddressUploadFragment instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectDataLoader(AddressUploadFragment instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectNativeViewBuildService(AddressUploadFragment instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
