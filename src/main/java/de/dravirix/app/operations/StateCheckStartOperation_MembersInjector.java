/*
 * Fills a StateCheckStartOperation with its dependencies. injectMembers sets the five fields
 * inherited from AbstractOperation through that class's static helpers, then sets the operation's
 * own TimerService. Every provider here is called eagerly during injection and none is wrapped in
 * a Lazy, so all six services are obtained before injectMembers returns.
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

public final class StateCheckStartOperation_MembersInjector implements MembersInjector<StateCheckStartOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Called on every injectMembers run. Whether each call yields a shared or a new TimerService
   * depends on how the provider is bound.
   */
  private final Provider<TimerService> timerServiceProvider;

  public StateCheckStartOperation_MembersInjector(Provider<Context> appContextProvider,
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
   * Static factory forwarding the six providers unchanged, and in order, to the constructor.
   */
  public static MembersInjector<StateCheckStartOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<TimerService> timerServiceProvider) {
    return new StateCheckStartOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, timerServiceProvider);
  }

  @Override
  public void injectMembers(StateCheckStartOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Runs after the base-class fields, so by the time timerService is set the inherited services
    // are already in place.
    injectTimerService(instance, timerServiceProvider.get());
  }

  /**
   * Static setter that assigns the timerService field directly, replacing any value from an
   * earlier injection.
   */
  public static void injectTimerService(StateCheckStartOperation instance,
      TimerService timerService) {
    instance.timerService = timerService;
  }
}
