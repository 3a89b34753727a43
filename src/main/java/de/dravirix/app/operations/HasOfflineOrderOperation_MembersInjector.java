/*
 * Fills the injected fields of a HasOfflineOrderOperation. The constructor and create only store
 * six providers, and nothing is resolved until injectMembers runs. That method first sets the five
 * fields that operations share, through AbstractOperation_MembersInjector's static helpers, taking
 * each value eagerly from its provider. It then sets lasyPassTicketService to a DoubleCheck Lazy,
 * so the pass-ticket service is obtained only when the operation first calls get() on it.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class HasOfflineOrderOperation_MembersInjector implements MembersInjector<HasOfflineOrderOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Stored as a raw provider and never resolved here; injectMembers wraps it in a fresh Lazy for
   * each instance it fills.
   */
  private final Provider<PassTicketService> lasyPassTicketServiceProvider;

  public HasOfflineOrderOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PassTicketService> lasyPassTicketServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.lasyPassTicketServiceProvider = lasyPassTicketServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<HasOfflineOrderOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PassTicketService> lasyPassTicketServiceProvider) {
    return new HasOfflineOrderOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, lasyPassTicketServiceProvider);
  }

  @Override
  public void injectMembers(HasOfflineOrderOperation instance) {
    // Every get() in these five lines runs at injection time, so a provider that builds new
    // objects gives each injected operation its own values.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy keeps the first get() result under a lock, so later calls on this Lazy
    // return the same PassTicketService; two injected operations still hold separate Lazy
    // wrappers.
    injectLasyPassTicketService(instance, DoubleCheck.lazy(lasyPassTicketServiceProvider));
  }

  /**
   * Assigns the field directly, which compiles only while lasyPassTicketService is not private and
   * stays in this package.
   */
  public static void injectLasyPassTicketService(HasOfflineOrderOperation instance,
      Lazy<PassTicketService> lasyPassTicketService) {
    instance.lasyPassTicketService = lasyPassTicketService;
  }
}
