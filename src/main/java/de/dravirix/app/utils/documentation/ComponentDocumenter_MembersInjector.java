/*
 * Dagger members injector that sets ComponentDocumenter's package-visible componentFactory field.
 * injectMembers calls the Provider's get once per call, while the static injectComponentFactory
 * only assigns a factory the caller passes in.
 */
package de.dravirix.app.utils.documentation;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;

import javax.inject.Provider;

public final class ComponentDocumenter_MembersInjector implements MembersInjector<ComponentDocumenter> {
  private final Provider<ComponentFactory> componentFactoryProvider;

  public ComponentDocumenter_MembersInjector(Provider<ComponentFactory> componentFactoryProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
  }

  public static MembersInjector<ComponentDocumenter> create(
      Provider<ComponentFactory> componentFactoryProvider) {
    return new ComponentDocumenter_MembersInjector(componentFactoryProvider);
  }

  @Override
  public void injectMembers(ComponentDocumenter instance) {
    // Goes through the static helper so injection by instance and by explicit factory share one
    // assignment.
    injectComponentFactory(instance, componentFactoryProvider.get());
  }

  public static void injectComponentFactory(
      ComponentDocumenter instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}
