/*
 * Gives a StateCheckStopOperation its dependencies. injectMembers first fills the
 * AbstractOperation fields through that class's static helpers, then the operation's own
 * timerService field, taking each value straight from its provider during the call. With no Lazy
 * wrappers, a provider that throws does so during injection rather than later inside the
 * operation.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;

import javax.inject.Provider;

public final class StateCheckStopOperation_MembersInjector implements MembersInjector<StateCheckStopOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Same provider type as in the start-operation injector. If both are bound to one instance, the
   * start and stop operations share the same TimerService.
   */
  private final Provider<TimerService> timerServiceProvider;

  public StateCheckStopOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
  }

  /**
   * Static factory that passes its six arguments straight to the constructor in the same order.
   */
  public static MembersInjector<StateCheckStopOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    return new StateCheckStopOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, timerServiceProvider);
  }

  @Override
  public void injectMembers(StateCheckStopOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Set last, after every inherited field, from a provider.get() made at this point.
    injectTimerService(instance, timerServiceProvider.get());
  }

  /**
   * Writes the given TimerService into the operation's field as is, with no null check.
   */
  public static void injectTimerService(StateCheckStopOperation instance,
      TimerService timerService) {
    instance.timerService = timerService;
  }
}
