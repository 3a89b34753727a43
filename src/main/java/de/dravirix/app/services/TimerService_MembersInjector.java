/*
 * Supplies the RxBus dependency of a TimerService: injectMembers takes one bus from the provider
 * on each call and writes it into the instance's package-visible bus field through the static
 * injectBus, which can also be called on its own.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimerService_MembersInjector implements MembersInjector<TimerService> {
  private final Provider<RxBus> busProvider;

  public TimerService_MembersInjector(Provider<RxBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<TimerService> create(Provider<RxBus> busProvider) {
    return new TimerService_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(TimerService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(TimerService instance, RxBus bus) {
    instance.bus = bus;
  }
}
