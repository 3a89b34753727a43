/*
 * Fills the injected fields of a SetOfflineStateOperation from Dagger providers. The constructor
 * and create only store the seven providers. injectMembers sets the five base-class services
 * through AbstractOperation_MembersInjector, then the operation's ContextService straight from its
 * provider. PassTicketService is injected as a Lazy, so the ticket service is not built until
 * execute actually asks for it.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class SetOfflineStateOperation_MembersInjector implements MembersInjector<SetOfflineStateOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Resolved eagerly in injectMembers, because execute uses the context service on every call.
   */
  private final Provider<ContextService> contextServiceProvider;

  /**
   * Never called during injection; DoubleCheck.lazy only wraps it.
   */
  private final Provider<PassTicketService> passTicketServiceProvider;

  public SetOfflineStateOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
  }

  public static MembersInjector<SetOfflineStateOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    return new SetOfflineStateOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, contextServiceProvider, passTicketServiceProvider);
  }

  @Override
  public void injectMembers(SetOfflineStateOperation instance) {
    // The base-class fields are filled first, in the same order every operation injector in this
    // package uses.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Each injection takes a new value from the provider. Whether operations share an instance
    // depends on the provider's binding.
    injectContextService(instance, contextServiceProvider.get());
    // The Lazy calls the provider on its first get() and caches the result, so repeated executes
    // of this operation share one PassTicketService.
    injectLazyPassTicketService(instance, DoubleCheck.lazy(passTicketServiceProvider));
  }

  /**
   * Assigns the field as given, without a null check.
   */
  public static void injectContextService(SetOfflineStateOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * Stores the Lazy itself; this call creates no PassTicketService.
   */
  public static void injectLazyPassTicketService(SetOfflineStateOperation instance,
      Lazy<PassTicketService> lazyPassTicketService) {
    instance.lazyPassTicketService = lazyPassTicketService;
  }
}
