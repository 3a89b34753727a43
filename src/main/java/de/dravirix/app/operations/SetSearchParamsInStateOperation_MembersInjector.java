/*
 * Fills the injected fields of a SetSearchParamsInStateOperation from Dagger providers. The
 * constructor and create only store six providers. injectMembers then calls each once, setting the
 * five base-class services through AbstractOperation_MembersInjector before the operation's own
 * stateService field. There are two StateService providers because that service is injected at two
 * points.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class SetSearchParamsInStateOperation_MembersInjector implements MembersInjector<SetSearchParamsInStateOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Feeds only injectStateService; stateServiceProvider feeds the base-class step.
   */
  private final Provider<StateService> stateServiceProvider2;

  public SetSearchParamsInStateOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider2) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.stateServiceProvider2 = stateServiceProvider2;
  }

  public static MembersInjector<SetSearchParamsInStateOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider2) {
    return new SetSearchParamsInStateOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider2);
  }

  @Override
  public void injectMembers(SetSearchParamsInStateOperation instance) {
    // Base-class values are set before the subclass field, in the same order as the other
    // operation injectors here.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Written last, so if it targets the same field as the base-class step, this value wins. The
    // two may or may not be the same object, depending on provider binding.
    injectStateService(instance, stateServiceProvider2.get());
  }

  /**
   * A direct field assignment with no checks. The operation's execute uses this field for all its
   * state reads and writes.
   */
  public static void injectStateService(SetSearchParamsInStateOperation instance,
      StateService stateService) {
    instance.stateService = stateService;
  }
}
