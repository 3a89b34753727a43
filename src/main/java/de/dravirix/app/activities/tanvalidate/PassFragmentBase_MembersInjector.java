/*
 * Sets the eight injected fields of a PassFragmentBase from providers. create and the constructor
 * only store the providers. injectMembers asks each provider for a value on every call and assigns
 * it through the static inject methods, which can reach the fields because they have package
 * access and this class shares their package.
 */
package de.dravirix.app.activities.tanvalidate;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Provider;

/**
 * One provider per field, taken in the same order by the constructor, by create and by
 * injectMembers.
 */
public final class PassFragmentBase_MembersInjector implements MembersInjector<PassFragmentBase> {
  private final Provider<RxBus> rxbusProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<PassTicketService> passTicketServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Stores the providers without calling them, so nothing is obtained until injectMembers runs.
   */
  public PassFragmentBase_MembersInjector(Provider<RxBus> rxbusProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.rxbusProvider = rxbusProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory taking the constructor's parameters in the same order; it adds nothing else.
   */
  public static MembersInjector<PassFragmentBase> create(Provider<RxBus> rxbusProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider,
      Provider<L10NService> l10NServiceProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PassFragmentBase_MembersInjector(rxbusProvider, contextServiceProvider,
        passTicketServiceProvider, l10NServiceProvider, dataLoaderProvider, networkUtilsProvider,
        nativeViewBuildServiceProvider, errorHandlerProvider);
  }

  /**
   * Sets all eight fields of the given instance in one call, rxbus first and errorHandler last.
   */
  @Override
  public void injectMembers(PassFragmentBase instance) {
    // Every call asks each provider again, so a provider that is not scoped may hand each fragment
    // a new object.
    injectRxbus(instance, rxbusProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectPassTicketService(instance, passTicketServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Each static method assigns one field directly. The fields are package-private in
   * PassFragmentBase, which is why this class must stay in that package.
   */
  public static void injectRxbus(PassFragmentBase instance, RxBus rxbus) {
    instance.rxbus = rxbus;
  }

  public static void injectContextService(PassFragmentBase instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectPassTicketService(PassFragmentBase instance,
      PassTicketService passTicketService) {
    instance.passTicketService = passTicketService;
  }

  public static void injectL10NService(PassFragmentBase instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectDataLoader(PassFragmentBase instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectNetworkUtils(PassFragmentBase instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectNativeViewBuildService(PassFragmentBase instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  public static void injectErrorHandler(PassFragmentBase instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
