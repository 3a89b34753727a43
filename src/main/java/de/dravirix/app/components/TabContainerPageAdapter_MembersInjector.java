/*
 * Injects TabContainerPageAdapter's ComponentFactory: create wraps a provider, and injectMembers
 * takes one factory from it on each call and assigns it to the adapter's package-visible field
 * through injectComponentFactory.
 */
package de.dravirix.app.components;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;

import javax.inject.Provider;

public final class TabContainerPageAdapter_MembersInjector
    implements MembersInjector<TabContainerPageAdapter> {
  private final Provider<ComponentFactory> componentFactoryProvider;

  public TabContainerPageAdapter_MembersInjector(
      Provider<ComponentFactory> componentFactoryProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
  }

  public static MembersInjector<TabContainerPageAdapter> create(
      Provider<ComponentFactory> componentFactoryProvider) {
    return new TabContainerPageAdapter_MembersInjector(componentFactoryProvider);
  }

  @Override
  public void injectMembers(TabContainerPageAdapter instance) {
    // Provider.get is called on every injection, so whether adapters share a single factory
    // depends on how that provider is bound.
    injectComponentFactory(instance, componentFactoryProvider.get());
  }

  public static void injectComponentFactory(
      TabContainerPageAdapter instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}
