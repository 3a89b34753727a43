package de.dravirix.app;

import dagger.MembersInjector;

import de.dravirix.app.scripting.runtime.DefaultEnvironment;

import javax.inject.Provider;

/**
 * Dagger members injector that fills ComponentEnvironment's parent field. The provider is asked
 * again on every injectMembers call, so its scoping decides whether environments share one parent.
 */
@SuppressWarnings("ALL")
public final class ComponentEnvironment_MembersInjector implements MembersInjector<ComponentEnvironment> {
  private final Provider<DefaultEnvironment> parentProvider;

  public ComponentEnvironment_MembersInjector(Provider<DefaultEnvironment> parentProvider) {
    this.parentProvider = parentProvider;
  }

  public static MembersInjector<ComponentEnvironment> create(
      Provider<DefaultEnvironment> parentProvider) {
    return new ComponentEnvironment_MembersInjector(parentProvider);
  }

  @Override
  public void injectMembers(ComponentEnvironment instance) {
    injectParent(instance, parentProvider.get());
  }

  public static void injectParent(ComponentEnvironment instance, DefaultEnvironment parent) {
    // Direct field assignment, so parent must stay non-private.
    instance.parent = parent;
  }
}
