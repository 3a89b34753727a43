/*
 * Sets the one injected field of QueueItContinuesWaitingRoomService to a DoubleCheck.lazy wrapper
 * around the DataLoader provider, so the loader is created on the first get and reused after that.
 */
package de.dravirix.app.services;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class QueueItContinuesWaitingRoomService_MembersInjector implements MembersInjector<QueueItContinuesWaitingRoomService> {
  private final Provider<DataLoader> dataLoaderProvider;

  public QueueItContinuesWaitingRoomService_MembersInjector(Provider<DataLoader> dataLoaderProvider) {
    this.dataLoaderProvider = dataLoaderProvider;
  }

  public static MembersInjector<QueueItContinuesWaitingRoomService> create(Provider<DataLoader> dataLoaderProvider) {
    return new QueueItContinuesWaitingRoomService_MembersInjector(dataLoaderProvider);
  }

  @Override
  public void injectMembers(QueueItContinuesWaitingRoomService instance) {
    // Each call wraps the provider anew, so every instance gets its own Lazy.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
  }

  public static void injectLazyDataLoader(QueueItContinuesWaitingRoomService instance,
      Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }
}
