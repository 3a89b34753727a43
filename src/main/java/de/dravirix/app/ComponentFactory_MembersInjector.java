package de.dravirix.app;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills ComponentFactory's appContext. The ComponentFactory
 * constructor triggers it through Injector before components are registered.
 */
@SuppressWarnings("ALL")
public final class ComponentFactory_MembersInjector implements MembersInjector<ComponentFactory> {
  private final Provider<Context> appContextProvider;

  public ComponentFactory_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<ComponentFactory> create(Provider<Context> appContextProvider) {
    return new ComponentFactory_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(ComponentFactory instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectAppContext(ComponentFactory instance, Context appContext) {
    // Direct field assignment, so appContext must stay non-private.
    instance.appContext = appContext;
  }
}
