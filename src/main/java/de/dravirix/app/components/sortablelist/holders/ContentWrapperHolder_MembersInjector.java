/*
 * Dagger MembersInjector for ContentWrapperHolder. injectMembers takes a ComponentFactory from the
 * provider and stores it in the holder's package-visible componentFactory field, which
 * createViewHolder uses to build row components.
 */
package de.dravirix.app.components.sortablelist.holders;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;

import javax.inject.Provider;

public final class ContentWrapperHolder_MembersInjector
    implements MembersInjector<ContentWrapperHolder> {
  /**
   * Asked for a value on each injectMembers call.
   */
  private final Provider<ComponentFactory> componentFactoryProvider;

  public ContentWrapperHolder_MembersInjector(
      Provider<ComponentFactory> componentFactoryProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
  }

  public static MembersInjector<ContentWrapperHolder> create(
      Provider<ComponentFactory> componentFactoryProvider) {
    return new ContentWrapperHolder_MembersInjector(componentFactoryProvider);
  }

  @Override
  public void injectMembers(ContentWrapperHolder instance) {
    injectComponentFactory(instance, componentFactoryProvider.get());
  }

  public static void injectComponentFactory(
      ContentWrapperHolder instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }
}
