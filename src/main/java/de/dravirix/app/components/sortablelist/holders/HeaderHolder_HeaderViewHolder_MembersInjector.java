/*
 * Sets the RxBus and StateService fields of a HeaderViewHolder from two providers. injectMembers
 * asks each provider for a value on every call and hands it to a static setter. The setters write
 * the fields directly, which the protected fields allow because this class shares the holder's
 * package.
 */
package de.dravirix.app.components.sortablelist.holders;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class HeaderHolder_HeaderViewHolder_MembersInjector implements MembersInjector<HeaderHolder.HeaderViewHolder> {
  private final Provider<RxBus> busProvider;

  private final Provider<StateService> stateServiceProvider;

  public HeaderHolder_HeaderViewHolder_MembersInjector(Provider<RxBus> busProvider, Provider<StateService> stateServiceProvider) {
    this.busProvider = busProvider;
    this.stateServiceProvider = stateServiceProvider;
  }

  public static MembersInjector<HeaderHolder.HeaderViewHolder> create(Provider<RxBus> busProvider, Provider<StateService> stateServiceProvider) {
    return new HeaderHolder_HeaderViewHolder_MembersInjector(busProvider, stateServiceProvider);
  }

  @Override
  public void injectMembers(HeaderHolder.HeaderViewHolder instance) {
    // The bus is set before the state service; neither setter reads the other field.
    injectBus(instance, busProvider.get());
    injectStateService(instance, stateServiceProvider.get());
  }

  public static void injectBus(HeaderHolder.HeaderViewHolder instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectStateService(HeaderHolder.HeaderViewHolder instance, StateService stateService) {
    instance.stateService = stateService;
  }
}
