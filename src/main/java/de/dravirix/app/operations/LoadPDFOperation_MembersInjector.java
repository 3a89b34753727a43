/*
 * Fills the injectable fields of a LoadPDFOperation from six providers. The five fields it
 * inherits from AbstractOperation are set through that class's static setters. The data loader is
 * wrapped with DoubleCheck.lazy, so a DataLoader is fetched only on the first get. create and the
 * constructor only store the providers, and injectMembers does the work for each instance.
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

public final class LoadPDFOperation_MembersInjector implements MembersInjector<LoadPDFOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  public LoadPDFOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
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

  public static MembersInjector<LoadPDFOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
    // Static factory that only forwards to the constructor; no provider is called until
    // injectMembers.
    return new LoadPDFOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        dataLoaderProvider);
  }

  @Override
  public void injectMembers(LoadPDFOperation instance) {
    // The inherited fields are set first, and provider.get() runs here, so each of these values is
    // resolved once per injectMembers call and stored directly.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Each call makes a fresh Lazy that caches its first result. Repeated get calls on one
    // operation therefore return the same DataLoader, unless the provider itself returns a shared
    // object anyway.
    injectDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
  }

  /**
   * Static and public, so it can set this single field without an injector instance. It writes the
   * package-visible field directly, so it needs to stay in the operation's package.
   */
  public static void injectDataLoader(
      LoadPDFOperation instance, Lazy<DataLoader> dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
