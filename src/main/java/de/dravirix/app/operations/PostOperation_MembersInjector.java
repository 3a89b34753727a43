/*
 * Sets the dependency fields of an already constructed PostOperation from six providers: the five
 * shared by every AbstractOperation, plus a DataLoader. The base-class fields are set first
 * through AbstractOperation_MembersInjector. The DataLoader is not fetched when the operation is
 * injected: it is handed over as a Dagger Lazy, so the loader is only resolved when the operation
 * first asks for it. The constructor and the static create factory only store the providers.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostOperation_MembersInjector implements MembersInjector<PostOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  // This provider is never called directly. It is wrapped in a Lazy so that resolving the loader
  // waits until first use.
  private final Provider<DataLoader> dataLoaderProvider;

  public PostOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
  }

  public static MembersInjector<PostOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
    return new PostOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, dataLoaderProvider);
  }

  @Override
  public void injectMembers(PostOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy makes a new Lazy on each injection. That Lazy calls the provider once, on
    // its first get(), and returns the cached loader after that, so one operation always sees the
    // same DataLoader.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
  }

  // Static, so the Lazy can be assigned without an injector object. It writes the field directly,
  // which needs lazyDataLoader to be visible inside this package.
  public static void injectLazyDataLoader(PostOperation instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }
}
