/*
 * Fills the injected fields of a ValidateTanOperation. It holds six providers: five of them feed
 * AbstractOperation's static setters for its shared fields, and the sixth becomes a lazy
 * PassTicketService. Values are fetched from the providers at each injectMembers call, not when
 * the injector is built, so every injected instance gets whatever the providers return at that
 * time.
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

public final class ValidateTanOperation_MembersInjector implements MembersInjector<ValidateTanOperation> {
  /**
   * Each provider field is final and set once in the constructor; injectMembers reads them on
   * every call.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<PassTicketService> passTicketServiceProvider;

  /**
   * Stores the providers as given, without calling them.
   */
  public ValidateTanOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
  }

  /**
   * A static factory with the same parameters as the constructor, which returns the injector typed
   * as a MembersInjector.
   */
  public static MembersInjector<ValidateTanOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    return new ValidateTanOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        passTicketServiceProvider);
  }

  @Override
  public void injectMembers(ValidateTanOperation instance) {
    // The five base-class fields are set through AbstractOperation's own static setters, and the
    // subclass field is set last.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy wraps the provider, so the pass ticket service is obtained on the first
    // get() and that instance is reused; each injected operation receives its own Lazy.
    injectLazyPassTicketService(instance, DoubleCheck.lazy(passTicketServiceProvider));
  }

  /**
   * Writes the field directly, so lazyPassTicketService must stay visible from this package.
   */
  public static void injectLazyPassTicketService(ValidateTanOperation instance,
      Lazy<PassTicketService> lazyPassTicketService) {
    instance.lazyPassTicketService = lazyPassTicketService;
  }
}
