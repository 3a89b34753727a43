/*
 * Sets AbstractOperation's injected fields from Dagger providers. injectMembers asks each provider
 * for a value and stores it through the static inject methods, which subclass injectors such as
 * AddEntry2PersistListOperation_MembersInjector call as well, so the base fields are written the
 * same way for every operation.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class AbstractOperation_MembersInjector implements MembersInjector<AbstractOperation> {
  /**
   * One provider per injected field of AbstractOperation, in the order the fields are declared.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  public AbstractOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  /**
   * Static factory that gives the same injector as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<AbstractOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new AbstractOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider);
  }

  @Override
  public void injectMembers(AbstractOperation instance) {
    // Each field gets the value its provider returns at this moment, in field order; whether that
    // value is shared depends on how the binding is scoped.
    injectAppContext(instance, appContextProvider.get());
    injectBus(instance, busProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the same package as
   * AbstractOperation.
   */
  public static void injectAppContext(AbstractOperation instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectBus(AbstractOperation instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectL10NService(AbstractOperation instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectStateService(AbstractOperation instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectNativeViewBuildService(AbstractOperation instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
