/*
 * Dagger MembersInjector that fills the three @Inject fields of an existing
 * OfflineTicketDownloadService. injectMembers reads one value from each provider and hands it to a
 * static setter, and the Factory calls the same static setters directly after constructing the
 * instance. The setters assign package-private fields, which only works because this class is in
 * the service's package.
 */
package de.dravirix.app.offlineticket.service;

import dagger.MembersInjector;

import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ContextService;

import javax.inject.Provider;

public final class OfflineTicketDownloadService_MembersInjector implements MembersInjector<OfflineTicketDownloadService> {
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<OfflineTicketService> offlineTicketServiceProvider;

  public OfflineTicketDownloadService_MembersInjector(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<OfflineTicketService> offlineTicketServiceProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.offlineTicketServiceProvider = offlineTicketServiceProvider;
  }

  public static MembersInjector<OfflineTicketDownloadService> create(
      Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider,
      Provider<OfflineTicketService> offlineTicketServiceProvider) {
    return new OfflineTicketDownloadService_MembersInjector(dataLoaderProvider, contextServiceProvider, offlineTicketServiceProvider);
  }

  @Override
  public void injectMembers(OfflineTicketDownloadService instance) {
    // Providers are read on every call, so injecting the same instance twice can assign different
    // objects unless the providers return shared ones.
    injectDataLoader(instance, dataLoaderProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectOfflineTicketService(instance, offlineTicketServiceProvider.get());
  }

  /**
   * Overwrites the field unconditionally, with no check on the argument, so null is stored as
   * given.
   */
  public static void injectDataLoader(OfflineTicketDownloadService instance,
      DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectContextService(OfflineTicketDownloadService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectOfflineTicketService(OfflineTicketDownloadService instance,
      OfflineTicketService offlineTicketService) {
    instance.offlineTicketService = offlineTicketService;
  }
}
