/*
 * Sets the seven injected fields of a RegistryService. Each provider is called at injection time,
 * except the DataLoader one, which is wrapped in DoubleCheck.lazy so the loader is built on the
 * first get and then reused. The two Context fields come from separate providers and separate
 * setters, so they may hold different objects. injectMembers writes the fields in declaration
 * order, and a provider that throws leaves the fields after it unset.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.loader.DataLoader;

import javax.inject.Provider;

public final class RegistryService_MembersInjector implements MembersInjector<RegistryService> {
  private final Provider<Context> appContextProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<MacroStateService> macroStateServiceProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<Context> applicationContextProvider;

  /**
   * Keeps the providers without calling them; the two Context providers share a type, so the
   * compiler cannot catch them being passed in swapped order, unlike the other five.
   */
  public RegistryService_MembersInjector(Provider<Context> appContextProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<Context> applicationContextProvider) {
    this.appContextProvider = appContextProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.macroStateServiceProvider = macroStateServiceProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<RegistryService> create(Provider<Context> appContextProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<MacroStateService> macroStateServiceProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<DataLoader> dataLoaderProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<Context> applicationContextProvider) {
    return new RegistryService_MembersInjector(appContextProvider, macroRegistryProvider,
        macroStateServiceProvider, styleRegistryProvider, dataLoaderProvider,
        contextServiceProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(RegistryService instance) {
    // appContext receives the first Context provider and applicationContext the last one.
    injectAppContext(instance, appContextProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectMacroStateService(instance, macroStateServiceProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    // A new Lazy per RegistryService instance, so each instance resolves its DataLoader separately
    // unless the provider is scoped.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectContextService(instance, contextServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  /**
   * The static setters write package-visible fields of RegistryService directly and accept null.
   */
  public static void injectAppContext(RegistryService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectMacroRegistry(RegistryService instance, MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  public static void injectMacroStateService(RegistryService instance,
      MacroStateService macroStateService) {
    instance.macroStateService = macroStateService;
  }

  public static void injectStyleRegistry(RegistryService instance, StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  public static void injectLazyDataLoader(RegistryService instance,
      Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectContextService(RegistryService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectApplicationContext(RegistryService instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }
}
