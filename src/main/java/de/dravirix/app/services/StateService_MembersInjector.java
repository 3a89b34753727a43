/*
 * Sets StateService's package-private defaultEnvironment field. injectMembers asks the provider
 * for a value on each call and assigns it directly, with no null check.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import de.dravirix.app.scripting.runtime.DefaultEnvironment;

import javax.inject.Provider;

public final class StateService_MembersInjector implements MembersInjector<StateService> {
    private final Provider<DefaultEnvironment> defaultEnvironmentProvider;

    public StateService_MembersInjector(Provider<DefaultEnvironment> provider) {
        this.defaultEnvironmentProvider = provider;
    }

    public static MembersInjector<StateService> create(Provider<DefaultEnvironment> provider) {
        return new StateService_MembersInjector(provider);
    }

    @Override
    public void injectMembers(StateService stateService) {
        // StateService reads defaultEnvironment in its constructor, so this assignment must happen
        // before any state access.
        injectDefaultEnvironment(stateService, this.defaultEnvironmentProvider.get());
    }

    public static void injectDefaultEnvironment(StateService stateService, DefaultEnvironment defaultEnvironment) {
        stateService.defaultEnvironment = defaultEnvironment;
    }
}
