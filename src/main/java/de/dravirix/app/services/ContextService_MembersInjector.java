/*
 * Fills the stateService field of an existing ContextService. injectMembers asks the provider on
 * each call and assigns the result through the public static helper.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class ContextService_MembersInjector implements MembersInjector<ContextService> {
  private final Provider<StateService> stateServiceProvider;

  public ContextService_MembersInjector(Provider<StateService> stateServiceProvider) {
    this.stateServiceProvider = stateServiceProvider;
  }

  public static MembersInjector<ContextService> create(Provider<StateService> stateServiceProvider) {
    return new ContextService_MembersInjector(stateServiceProvider);
  }

  @Override
  public void injectMembers(ContextService instance) {
    injectStateService(instance, stateServiceProvider.get());
  }

  public static void injectStateService(ContextService instance, StateService stateService) {
    // Writes the package-private field directly, so this class must stay in the same package.
    instance.stateService = stateService;
  }
}
