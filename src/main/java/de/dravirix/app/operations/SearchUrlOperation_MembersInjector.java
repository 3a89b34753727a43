/*
 * Fills the injected fields of a SearchUrlOperation from Dagger providers. The constructor and
 * create only keep the providers. injectMembers then takes one value from each: it sets the five
 * base-class services through AbstractOperation_MembersInjector, then the operation's own
 * stateService field through injectStateService. StateService therefore has two providers, one for
 * each injection point.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class SearchUrlOperation_MembersInjector implements MembersInjector<SearchUrlOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * A second StateService provider, used only for the field written by injectStateService. It is
   * kept apart from stateServiceProvider, which feeds the base-class injection.
   */
  private final Provider<StateService> stateServiceProvider2;

  public SearchUrlOperation_MembersInjector(Provider<Context> appContextProvider,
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

  public static MembersInjector<SearchUrlOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<StateService> stateServiceProvider2) {
    return new SearchUrlOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, stateServiceProvider2);
  }

  @Override
  public void injectMembers(SearchUrlOperation instance) {
    // Each get() call here is separate, so whether the two StateService values are the same object
    // depends on how the providers are bound, not on this class.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // This runs after the base-class step, so if both writes reach the same field, this value is
    // the one left in place.
    injectStateService(instance, stateServiceProvider2.get());
  }

  /**
   * A plain field assignment with no null check; the value is stored as passed.
   */
  public static void injectStateService(SearchUrlOperation instance,
      StateService stateService) {
    instance.stateService = stateService;
  }
}
