/*
 * Injects the dependencies of an AbstractAwaitOperation from six providers, which are supplied
 * through the constructor or the static create factory and kept in final fields. injectMembers
 * resolves the context, bus, localisation, state and native view build providers at once. It
 * passes those values to the static setters of AbstractOperation_MembersInjector for the
 * base-class fields. The error handler is wrapped with DoubleCheck.lazy, so it is created only
 * when the operation's error callback first calls get on the stored Lazy.
 */
package de.dravirix.app.operations.builtin;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractAwaitOperation_MembersInjector implements MembersInjector<AbstractAwaitOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public AbstractAwaitOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AbstractAwaitOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AbstractAwaitOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(AbstractAwaitOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Each injected operation gets its own Lazy, and repeated get calls on it return the instance
    // from the first.
    injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
  }

  // Stores the Lazy as given into the package-visible field. Because the parameter type is the
  // abstract class, this serves instances of any subclass.
  public static void injectLazyErrorHandler(AbstractAwaitOperation instance,
      Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }
}
