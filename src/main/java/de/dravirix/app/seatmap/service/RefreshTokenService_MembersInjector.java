/*
 * Dagger members injector for RefreshTokenService. create wraps a DataLoader provider, and
 * injectMembers takes one instance from it per call and passes it to the static injectDataLoader,
 * which writes the package-visible dataLoader field and can also be called directly.
 */
package de.dravirix.app.seatmap.service;

import dagger.MembersInjector;

import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class RefreshTokenService_MembersInjector implements MembersInjector<RefreshTokenService> {
  private final Provider<DataLoader> dataLoaderProvider;

  public RefreshTokenService_MembersInjector(Provider<DataLoader> dataLoaderProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
  }

  public static MembersInjector<RefreshTokenService> create(
      Provider<DataLoader> dataLoaderProvider) {
    return new RefreshTokenService_MembersInjector(dataLoaderProvider);
  }

  @Override
  public void injectMembers(RefreshTokenService instance) {
    injectDataLoader(instance, dataLoaderProvider.get());
  }

  public static void injectDataLoader(RefreshTokenService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
