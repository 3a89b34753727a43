/*
 * Sets the RxBus field of a DravirixRecyclerView: injectMembers asks the provider for a value and
 * hands it to the static injectBus, which writes the package-visible bus field directly.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;

import javax.inject.Provider;

public final class DravirixRecyclerView_MembersInjector implements MembersInjector<DravirixRecyclerView> {
  private final Provider<RxBus> busProvider;

  public DravirixRecyclerView_MembersInjector(Provider<RxBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<DravirixRecyclerView> create(Provider<RxBus> busProvider) {
    return new DravirixRecyclerView_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(DravirixRecyclerView instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(DravirixRecyclerView instance, RxBus bus) {
    instance.bus = bus;
  }
}
