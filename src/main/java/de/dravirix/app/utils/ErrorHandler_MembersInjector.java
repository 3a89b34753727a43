/*
 * Fills the dependency fields of an ErrorHandler from Dagger providers handed in at construction.
 * The provider fields only hold the providers; injectMembers is what resolves them. It calls get()
 * at once for six of the fields and wraps the other four in DoubleCheck.lazy, so those four
 * objects are first obtained when the handler calls get() on the Lazy. Each field write goes
 * through a public static inject method, which also lets a single field be set without building
 * this injector.
 */
package de.dravirix.app.utils;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.queueit.QueueITService;

import javax.inject.Provider;

public final class ErrorHandler_MembersInjector implements MembersInjector<ErrorHandler> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  /**
   * Only stores the ten providers without calling any of them, so nothing is built until
   * injectMembers runs.
   */
  public ErrorHandler_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<StateService> stateServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<RxBus> busProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider,
      Provider<QueueITService> queueITServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.busProvider = busProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.queueITServiceProvider = queueITServiceProvider;
  }

  /**
   * Static factory that forwards its ten providers, in the same order, to the constructor.
   */
  public static MembersInjector<ErrorHandler> create(
      Provider<L10NService> l10NServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<StateService> stateServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<RxBus> busProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider,
      Provider<QueueITService> queueITServiceProvider) {
    return new ErrorHandler_MembersInjector(l10NServiceProvider, contextServiceProvider, networkUtilsProvider, stateServiceProvider, sectionLoaderProvider, busProvider, trackingServiceProvider, macroRegistryProvider, styleRegistryProvider, queueITServiceProvider);
  }

  @Override
  public void injectMembers(ErrorHandler instance) {
    // Dependencies are resolved and written in declaration order. If building an eager dependency
    // fails, the exception leaves this call and the fields assigned before it stay set.
    injectL10NService(instance, l10NServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    // DoubleCheck.lazy wraps the provider so the SectionLoader is requested only on the first
    // Lazy.get() and the same object is returned afterwards. A new wrapper is made on each
    // injectMembers call, so the cache belongs to this one ErrorHandler.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectBus(instance, busProvider.get());
    // Same deferred, cached lookup as the section loader, here for tracking; the macro registry
    // and QueueIT service below are handled the same way.
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
  }

  public static void injectL10NService(ErrorHandler instance, L10NService l10NService) {
    // Writes the field directly, so ErrorHandler must keep l10NService visible to this package;
    // there is no null check, and a null argument is stored as is.
    instance.l10NService = l10NService;
  }

  public static void injectContextService(ErrorHandler instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectNetworkUtils(ErrorHandler instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectStateService(ErrorHandler instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectLazySectionLoader(ErrorHandler instance,
      Lazy<SectionLoader> lazySectionLoader) {
    // Stores the Lazy wrapper itself, not a SectionLoader; the handler must call get() on it to
    // obtain the loader.
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectBus(ErrorHandler instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectLazyTrackingService(ErrorHandler instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectLazyMacroRegistry(ErrorHandler instance,
      Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  public static void injectStyleRegistry(ErrorHandler instance, StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  public static void injectLazyQueueITService(ErrorHandler instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }
}
