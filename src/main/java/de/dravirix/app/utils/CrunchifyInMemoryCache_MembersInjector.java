/*
 * Dagger members injector for CrunchifyInMemoryCache. injectMembers takes a TimerService from the
 * provider and writes it into the instance's package-visible timerService field.
 */
package de.dravirix.app.utils;

import dagger.MembersInjector;

import de.dravirix.app.services.TimerService;

import javax.inject.Provider;

public final class CrunchifyInMemoryCache_MembersInjector implements MembersInjector<CrunchifyInMemoryCache> {
  private final Provider<TimerService> timerServiceProvider;

  public CrunchifyInMemoryCache_MembersInjector(Provider<TimerService> timerServiceProvider) {
    this.timerServiceProvider = timerServiceProvider;
  }

  public static MembersInjector<CrunchifyInMemoryCache> create(Provider<TimerService> timerServiceProvider) {
    return new CrunchifyInMemoryCache_MembersInjector(timerServiceProvider);
  }

  @Override
  public void injectMembers(CrunchifyInMemoryCache instance) {
    // The provider is asked again for every injected instance, so whether instances share one
    // TimerService depends on how it is bound.
    injectTimerService(instance, timerServiceProvider.get());
  }

  public static void injectTimerService(CrunchifyInMemoryCache instance,
      TimerService timerService) {
    instance.timerService = timerService;
  }
}
