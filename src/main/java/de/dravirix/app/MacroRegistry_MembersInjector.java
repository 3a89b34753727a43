/*
 * Sets the five dependency fields of a MacroRegistry. MacroRegistry's own constructor triggers
 * this through the application component, so the fields are filled before that constructor
 * returns. injectMembers resolves the context, context service, macro state service and default
 * environment immediately, with one provider call each. The component factory provider is instead
 * wrapped in a lazy handle. The static methods write the package-visible fields directly and may
 * be called alone.
 */
package de.dravirix.app;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;

import javax.inject.Provider;

public final class MacroRegistry_MembersInjector implements MembersInjector<MacroRegistry> {
  private final Provider<Context> appContextProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<MacroStateService> macroStateServiceProvider;

  private final Provider<DefaultEnvironment> defaultEnvironmentProvider;

  /**
   * Holds providers rather than instances, so each injectMembers call asks them again for the
   * eager values.
   */
  public MacroRegistry_MembersInjector(Provider<Context> appContextProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<DefaultEnvironment> defaultEnvironmentProvider) {
    this.appContextProvider = appContextProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.macroStateServiceProvider = macroStateServiceProvider;
    this.defaultEnvironmentProvider = defaultEnvironmentProvider;
  }

  public static MembersInjector<MacroRegistry> create(Provider<Context> appContextProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<DefaultEnvironment> defaultEnvironmentProvider) {
    return new MacroRegistry_MembersInjector(appContextProvider, componentFactoryProvider, contextServiceProvider, macroStateServiceProvider, defaultEnvironmentProvider);
  }

  /**
   * Each eager get() runs at injection time, so an exception from one of these providers
   * propagates out of MacroRegistry's constructor; the factory provider is not touched here.
   */
  @Override
  public void injectMembers(MacroRegistry instance) {
    injectAppContext(instance, appContextProvider.get());
    // The component factory is only built when MacroRegistry first calls
    // lazyComponentFactory.get(), as in expandMacros or the script error log in collectMacros;
    // DoubleCheck caches it so every later get() on this handle returns that same instance.
    injectLazyComponentFactory(instance, DoubleCheck.lazy(componentFactoryProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectMacroStateService(instance, macroStateServiceProvider.get());
    injectDefaultEnvironment(instance, defaultEnvironmentProvider.get());
  }

  public static void injectAppContext(MacroRegistry instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectLazyComponentFactory(MacroRegistry instance,
      Lazy<ComponentFactory> lazyComponentFactory) {
    instance.lazyComponentFactory = lazyComponentFactory;
  }

  public static void injectContextService(MacroRegistry instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectMacroStateService(MacroRegistry instance,
      MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }

  public static void injectDefaultEnvironment(MacroRegistry instance,
      DefaultEnvironment defaultEnvironment) {
    instance.defaultEnvironment = defaultEnvironment;
  }
}
