/*
 * Assigns `MediaPlayerService`'s three injected fields from providers. `injectMembers` asks each
 * provider once per call, in the order context, state service, bus, and passes each value to a
 * static setter. The setters write the package-visible fields directly, so they can also be called
 * one at a time with values obtained elsewhere.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;

import javax.inject.Provider;

public final class MediaPlayerService_MembersInjector implements MembersInjector<MediaPlayerService> {
  /**
   * Each provider is held and only queried when members are injected, so one injector can serve
   * many instances.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  public MediaPlayerService_MembersInjector(Provider<Context> appContextProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider) {
    this.appContextProvider = appContextProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static entry point that only wraps the given providers; nothing is resolved until
   * `injectMembers` runs.
   */
  public static MembersInjector<MediaPlayerService> create(
      Provider<Context> appContextProvider, Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider) {
    return new MediaPlayerService_MembersInjector(appContextProvider, stateServiceProvider, busProvider);
  }

  @Override
  public void injectMembers(MediaPlayerService instance) {
    // Each call gets fresh values from the providers; whether they are shared depends on each
    // provider's scope.
    injectAppContext(instance, appContextProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Injects the appContext field on the provided instance.
   */
  public static void injectAppContext(MediaPlayerService instance, Context appContext) {
    instance.appContext = appContext;
  }

  /**
   * Injects the stateService field on the provided instance.
   */
  public static void injectStateService(MediaPlayerService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  /**
   * Injects the bus field on the provided instance.
   */
  public static void injectBus(MediaPlayerService instance, RxBus bus) {
    instance.bus = bus;
  }
}
