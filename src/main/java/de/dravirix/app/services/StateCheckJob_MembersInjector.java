/*
 * Dagger members injector for StateCheckJob: it keeps providers for StateService, DataLoader,
 * RxBus and TimerService and copies one value from each into the job's package-private fields.
 * StateCheckJob asks for injection in its constructor, so these fields are set before any timer
 * can start.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class StateCheckJob_MembersInjector implements MembersInjector<StateCheckJob> {
  private final Provider<StateService> stateServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TimerService> timerServiceProvider;

  public StateCheckJob_MembersInjector(Provider<StateService> stateServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider) {
    this.stateServiceProvider = stateServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.busProvider = busProvider;
    this.timerServiceProvider = timerServiceProvider;
  }

  /**
   * Only captures the providers; values are fetched on each injectMembers call.
   */
  public static MembersInjector<StateCheckJob> create(Provider<StateService> stateServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<RxBus> busProvider,
      Provider<TimerService> timerServiceProvider) {
    return new StateCheckJob_MembersInjector(stateServiceProvider, dataLoaderProvider, busProvider, timerServiceProvider);
  }

  @Override
  public void injectMembers(StateCheckJob instance) {
    // Every call fetches from all four providers, so whether jobs share a service is decided by
    // each provider's scope.
    injectStateService(instance, stateServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectBus(instance, busProvider.get());
    injectTimerService(instance, timerServiceProvider.get());
  }

  public static void injectStateService(StateCheckJob instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectDataLoader(StateCheckJob instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectBus(StateCheckJob instance, RxBus bus) {
    instance.bus = bus;
  }

  /**
   * TimerService is what finishLoading uses to stop the job by its name.
   */
  public static void injectTimerService(StateCheckJob instance, TimerService timerService) {
    instance.timerService = timerService;
  }
}
