/*
 * Fills the dependencies of a DravirixPassService from nine providers. The constructor and create
 * only keep the providers, and nothing is fetched until injectMembers runs. That method calls get
 * on each provider once and hands the result to the matching static setter, in the order the
 * fields are declared. Each static setter writes one package-visible field of the instance
 * directly, so the service's fields must stay non-private and keep these names and types for this
 * to compile.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.utils.HttpParametersUtil;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field, not the instance itself, so each injectMembers call asks
 * its provider for the dependency again.
 */
public final class DravirixPassService_MembersInjector implements MembersInjector<DravirixPassService> {
  private final Provider<RxBus> busProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  private final Provider<HttpParametersUtil> httpParametersUtilProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<PassTicketService> passTicketServiceProvider;

  /**
   * Only stores the providers; no provider is called here, so no dependency is built until
   * injection.
   */
  public DravirixPassService_MembersInjector(Provider<RxBus> busProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<StateService> stateServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    this.busProvider = busProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
    this.httpParametersUtilProvider = httpParametersUtilProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.passTicketServiceProvider = passTicketServiceProvider;
  }

  /**
   * Same as the constructor; the returned injector keeps these providers for its whole life.
   */
  public static MembersInjector<DravirixPassService> create(Provider<RxBus> busProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<StateService> stateServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<PassTicketService> passTicketServiceProvider) {
    return new DravirixPassService_MembersInjector(busProvider, sectionLoaderProvider,
        stateServiceProvider, dataLoaderProvider, contextServiceProvider,
        inAppNavigatorServiceProvider, httpParametersUtilProvider, l10NServiceProvider,
        passTicketServiceProvider);
  }

  /**
   * A provider that throws stops the injection at that point, leaving the fields after it unset.
   */
  @Override
  public void injectMembers(DravirixPassService instance) {
    injectBus(instance, busProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectStateService(instance, stateServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectInAppNavigatorService(instance, inAppNavigatorServiceProvider.get());
    injectHttpParametersUtil(instance, httpParametersUtilProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectPassTicketService(instance, passTicketServiceProvider.get());
  }

  /**
   * The static setters assign without any check, so a null argument leaves the field null.
   */
  public static void injectBus(DravirixPassService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectSectionLoader(DravirixPassService instance,
      SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  public static void injectStateService(DravirixPassService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectDataLoader(DravirixPassService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectContextService(DravirixPassService instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectInAppNavigatorService(DravirixPassService instance,
      InAppNavigatorService inAppNavigatorService) {
    instance.inAppNavigatorService = inAppNavigatorService;
  }

  public static void injectHttpParametersUtil(DravirixPassService instance,
      HttpParametersUtil httpParametersUtil) {
    instance.httpParametersUtil = httpParametersUtil;
  }

  public static void injectL10NService(DravirixPassService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectPassTicketService(DravirixPassService instance,
      PassTicketService passTicketService) {
    instance.passTicketService = passTicketService;
  }
}
