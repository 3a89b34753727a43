/*
 * Sets the fields of AddEntry2PersistListOperation: the five inherited ones through
 * AbstractOperation_MembersInjector's static methods, then its own lazy PersistService.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class AddEntry2PersistListOperation_MembersInjector implements MembersInjector<AddEntry2PersistListOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * The provider behind the Lazy; it is only asked for a value when the Lazy is first read.
   */
  private final Provider<PersistService> persistServiceProvider;

  public AddEntry2PersistListOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.persistServiceProvider = persistServiceProvider;
  }

  public static MembersInjector<AddEntry2PersistListOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<PersistService> persistServiceProvider) {
    return new AddEntry2PersistListOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        persistServiceProvider);
  }

  @Override
  public void injectMembers(AddEntry2PersistListOperation instance) {
    // The inherited fields are written by the base injector's static methods, so they are set
    // exactly as for any other operation.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy wraps the provider, so the first get() fetches PersistService and later
    // calls return that same instance.
    injectLazyPersistService(instance, DoubleCheck.lazy(persistServiceProvider));
  }

  public static void injectLazyPersistService(AddEntry2PersistListOperation instance,
      Lazy<PersistService> lazyPersistService) {
    // Package-private access lets this class, in the same package, write the field directly.
    instance.lazyPersistService = lazyPersistService;
  }
}
