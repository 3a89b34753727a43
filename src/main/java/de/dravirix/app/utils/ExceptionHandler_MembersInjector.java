/*
 * Sets the five dependency fields of an ExceptionHandler from providers passed in at construction.
 * injectMembers calls get() on every provider at once, with no lazy wrappers. Each result is
 * written through a public static inject method that assigns the package-visible field directly.
 */
package de.dravirix.app.utils;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of handlers.
 */
public final class ExceptionHandler_MembersInjector implements MembersInjector<ExceptionHandler> {
  private final Provider<Context> appContextProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RegistryService> registryServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  /**
   * Only keeps the providers; none is queried until injectMembers.
   */
  public ExceptionHandler_MembersInjector(Provider<Context> appContextProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.registryServiceProvider = registryServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
  }

  /**
   * Static factory forwarding the five providers to the constructor in the same order.
   */
  public static MembersInjector<ExceptionHandler> create(
      Provider<Context> appContextProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RegistryService> registryServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    return new ExceptionHandler_MembersInjector(appContextProvider, trackingServiceProvider, stateServiceProvider, registryServiceProvider, contextServiceProvider);
  }

  @Override
  public void injectMembers(ExceptionHandler instance) {
    // Dependencies are resolved in field order, app context first. If a provider throws, the
    // fields assigned before it stay set and the later ones keep their previous values.
    injectAppContext(instance, appContextProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectRegistryService(instance, registryServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
  }

  public static void injectAppContext(ExceptionHandler instance, Context appContext) {
    // Plain field assignment without a null check; the other four inject methods follow the same
    // pattern.
    instance.appContext = appContext;
  }

  public static void injectTrackingService(ExceptionHandler instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectStateService(ExceptionHandler instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectRegistryService(ExceptionHandler instance,
      RegistryService registryService) {
    instance.registryService = registryService;
  }

  public static void injectContextService(ExceptionHandler instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }
}
