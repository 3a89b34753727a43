/*
 * Fills the eight injected fields of a PushRegistrationService from providers. injectMembers sets
 * them in declaration order, taking one current value from each provider. The data loader is the
 * exception: it is wrapped with DoubleCheck.lazy, so its provider is queried only on the first
 * get() and that instance is reused afterwards. Each static inject method assigns a single field,
 * so one dependency can be set on its own.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;

import javax.inject.Provider;

public final class PushRegistrationService_MembersInjector
    implements MembersInjector<PushRegistrationService> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a plain provider; the lazy wrapping happens at injection time.
   */
  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<DefaultEnvironment> environmentProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PushRegistrationService_MembersInjector(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<Context> contextProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DefaultEnvironment> environmentProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.contextProvider = contextProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<PushRegistrationService> create(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<Context> contextProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DefaultEnvironment> environmentProvider) {
    return new PushRegistrationService_MembersInjector(databaseServiceProvider, contextServiceProvider, stateServiceProvider, contextProvider, dataLoaderProvider, l10NServiceProvider, rxBusProvider, environmentProvider);
  }

  @Override
  public void injectMembers(PushRegistrationService instance) {
    // Each get() here runs once per injectMembers call; whether it returns a shared or a new
    // object depends on the provider.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectContext(instance, contextProvider.get());
    // DoubleCheck.lazy delays the DataLoader lookup until the service first calls get(), and it
    // locks so that concurrent first calls still receive the same instance.
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectL10NService(instance, l10NServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectDatabaseService(PushRegistrationService instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectContextService(PushRegistrationService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectStateService(PushRegistrationService instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectContext(PushRegistrationService instance, Context context) {
    instance.context = context;
  }

  /**
   * Receives the Lazy wrapper itself, so the caller decides whether the lookup is deferred.
   */
  public static void injectLazyDataLoader(PushRegistrationService instance,
      Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectL10NService(PushRegistrationService instance,
      L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectRxBus(PushRegistrationService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectEnvironment(PushRegistrationService instance,
      DefaultEnvironment environment) {
    instance.environment = environment;
  }
}
