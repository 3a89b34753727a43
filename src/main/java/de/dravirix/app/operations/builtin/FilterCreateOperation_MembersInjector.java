/*
 * Wires the dependencies into FilterCreateOperation. It holds one provider for each field. The
 * five base fields from AbstractOperation are filled with instances resolved immediately through
 * AbstractOperation_MembersInjector. The three Lazy fields of this class receive DoubleCheck
 * wrappers, which resolve their provider on the first get() and cache the result.
 */
package de.dravirix.app.operations.builtin;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

public final class FilterCreateOperation_MembersInjector implements MembersInjector<FilterCreateOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * A second StateService provider, because FilterCreateOperation declares its own Lazy
   * stateService field in addition to the one it inherits.
   */
  private final Provider<StateService> stateServiceProvider2;

  private final Provider<DataLoader> lazyDataLoaderProvider;

  private final Provider<ErrorHandler> layzErrorHandlerProvider;

  /**
   * The parameter order must match create and the callers that supply the providers, since two
   * parameters share the type Provider<StateService>.
   */
  public FilterCreateOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider2, Provider<DataLoader> lazyDataLoaderProvider,
      Provider<ErrorHandler> layzErrorHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.stateServiceProvider2 = stateServiceProvider2;
    this.lazyDataLoaderProvider = lazyDataLoaderProvider;
    this.layzErrorHandlerProvider = layzErrorHandlerProvider;
  }

  public static MembersInjector<FilterCreateOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider2, Provider<DataLoader> lazyDataLoaderProvider,
      Provider<ErrorHandler> layzErrorHandlerProvider) {
    return new FilterCreateOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        stateServiceProvider2, lazyDataLoaderProvider, layzErrorHandlerProvider);
  }

  @Override
  public void injectMembers(FilterCreateOperation instance) {
    // Each provider is resolved now, so these base-class dependencies are created during
    // injection, not when first used.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
        nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy defers creation until the first get() and then returns the same instance,
    // which is what the .get() calls in FilterCreateOperation rely on.
    injectStateService(instance, DoubleCheck.lazy(stateServiceProvider2));
    injectLazyDataLoader(instance, DoubleCheck.lazy(lazyDataLoaderProvider));
    injectLayzErrorHandler(instance, DoubleCheck.lazy(layzErrorHandlerProvider));
  }

  /**
   * These static setters assign package-private fields directly, so they only work from the same
   * package as FilterCreateOperation.
   */
  public static void injectStateService(FilterCreateOperation instance,
      Lazy<StateService> stateService) {
    instance.stateService = stateService;
  }

  public static void injectLazyDataLoader(FilterCreateOperation instance,
      Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectLayzErrorHandler(FilterCreateOperation instance,
      Lazy<ErrorHandler> layzErrorHandler) {
    instance.layzErrorHandler = layzErrorHandler;
  }
}
