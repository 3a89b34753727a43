/*
 * Fills a DefaultEnvironment's operationRegistry field from a Provider of OperationRegistry,
 * either per instance through injectMembers or directly through the static helper.
 */
package de.dravirix.app.scripting.runtime;

import dagger.MembersInjector;

import de.dravirix.app.operations.OperationRegistry;

import javax.inject.Provider;

public final class DefaultEnvironment_MembersInjector implements MembersInjector<DefaultEnvironment> {
  private final Provider<OperationRegistry> operationRegistryProvider;

  public DefaultEnvironment_MembersInjector(Provider<OperationRegistry> operationRegistryProvider) {
    this.operationRegistryProvider = operationRegistryProvider;
  }

  public static MembersInjector<DefaultEnvironment> create(
      Provider<OperationRegistry> operationRegistryProvider) {
    return new DefaultEnvironment_MembersInjector(operationRegistryProvider);
  }

  @Override
  public void injectMembers(DefaultEnvironment instance) {
    // Asks the provider on every call, so each instance gets whatever the provider returns at that
    // moment.
    injectOperationRegistry(instance, operationRegistryProvider.get());
  }

  public static void injectOperationRegistry(
      DefaultEnvironment instance, OperationRegistry operationRegistry) {
    // Direct field write, possible because this class shares the package and the field is
    // package-private.
    instance.operationRegistry = operationRegistry;
  }
}
