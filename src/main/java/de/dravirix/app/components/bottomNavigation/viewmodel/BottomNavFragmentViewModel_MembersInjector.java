/*
 * Fills the ten @Inject fields of BottomNavFragmentViewModel from javax.inject providers held by
 * this injector. injectMembers asks every provider for a value and writes it straight into the
 * matching package-private field, using one static helper per field, in the order the fields are
 * declared. The static helpers can also be called on their own to set a single field on an
 * existing instance.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

/**
 * Holds only providers, not values, so each injectMembers call reads the providers afresh; whether
 * two calls give the same objects depends on the providers' scope.
 */
public final class BottomNavFragmentViewModel_MembersInjector implements MembersInjector<BottomNavFragmentViewModel> {
  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  /**
   * Stores the providers without calling them; nothing is looked up until injectMembers runs.
   */
  public BottomNavFragmentViewModel_MembersInjector(
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<RxBus> busProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<ComponentFactory> componentFactoryProvider, Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.busProvider = busProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.appContextProvider = appContextProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
  }

  /**
   * Does the same as the constructor and passes the arguments on in the same positional order;
   * every argument has a distinct type, so a mismatch is a compile error.
   */
  public static MembersInjector<BottomNavFragmentViewModel> create(
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider, Provider<RxBus> busProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<ComponentFactory> componentFactoryProvider, Provider<Context> appContextProvider,
      Provider<ContextService> contextServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    return new BottomNavFragmentViewModel_MembersInjector(macroRegistryProvider, styleRegistryProvider, busProvider, sectionLoaderProvider, componentFactoryProvider, appContextProvider, contextServiceProvider, stateServiceProvider, errorHandlerProvider, inAppNavigatorServiceProvider);
  }

  @Override
  public void injectMembers(BottomNavFragmentViewModel instance) {
    // Each get() is called once per injection. A provider that throws stops the sequence, leaving
    // later fields such as inAppNavigatorService unset.
    injectMacroRegistry(instance, macroRegistryProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectBus(instance, busProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
  }

  /**
   * The field is package-private in the view model, which is why this helper can assign it
   * directly from the same package.
   */
  public static void injectMacroRegistry(BottomNavFragmentViewModel instance,
      MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }

  public static void injectStyleRegistry(BottomNavFragmentViewModel instance,
      StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  /**
   * bus is the field the view model uses to post its loading, dialog, tab-switch and
   * further-events events.
   */
  public static void injectBus(BottomNavFragmentViewModel instance, RxBus bus) {
    instance.bus = bus;
  }

  /**
   * sectionLoader supplies the section stream that loadContentAndDisplay subscribes to.
   */
  public static void injectSectionLoader(BottomNavFragmentViewModel instance,
      SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  /**
   * componentFactory builds the root component from a loaded section, on both the reuse and the
   * fresh-load paths.
   */
  public static void injectComponentFactory(BottomNavFragmentViewModel instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAppContext(BottomNavFragmentViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectContextService(BottomNavFragmentViewModel instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * stateService rewrites each requested URI before it is compared with the last loaded one.
   */
  public static void injectStateService(BottomNavFragmentViewModel instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  /**
   * errorHandler decides on a retry for load failures other than login-required.
   */
  public static void injectErrorHandler(BottomNavFragmentViewModel instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectInAppNavigatorService(BottomNavFragmentViewModel instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }
}
