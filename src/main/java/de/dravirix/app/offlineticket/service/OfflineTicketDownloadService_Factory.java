/*
 * Dagger Factory that builds OfflineTicketDownloadService instances. get calls the no-argument
 * constructor, then sets the dataLoader, contextService and offlineTicketService fields through
 * the static helpers of OfflineTicketDownloadService_MembersInjector. Each get call creates a new
 * instance and asks every provider for its value again, so any sharing is up to the providers.
 */
package de.dravirix.app.offlineticket.service;

import dagger.internal.Factory;

import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ContextService;

import javax.inject.Provider;

public final class OfflineTicketDownloadService_Factory implements Factory<OfflineTicketDownloadService> {
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<OfflineTicketService> offlineTicketServiceProvider;

  public OfflineTicketDownloadService_Factory(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<OfflineTicketService> offlineTicketServiceProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.offlineTicketServiceProvider = offlineTicketServiceProvider;
  }

  @Override
  public OfflineTicketDownloadService get() {
    // The constructor takes no arguments, so dependencies exist only after the three inject calls
    // below, and the instance must not be used before then.
    OfflineTicketDownloadService instance = newInstance();
    OfflineTicketDownloadService_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
    OfflineTicketDownloadService_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    OfflineTicketDownloadService_MembersInjector.injectOfflineTicketService(instance, offlineTicketServiceProvider.get());
    return instance;
  }

  public static OfflineTicketDownloadService_Factory create(Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<OfflineTicketService> offlineTicketServiceProvider) {
    return new OfflineTicketDownloadService_Factory(dataLoaderProvider, contextServiceProvider, offlineTicketServiceProvider);
  }

  /**
   * Builds a bare instance without providers; its injected fields stay null until set.
   */
  public static OfflineTicketDownloadService newInstance() {
    return new OfflineTicketDownloadService();
  }
}
