/*
 * Fills the fields of an AsyncSectionComponentViewModel from fifteen providers, through Dagger's
 * MembersInjector interface. The constructor or the create factory stores the providers, and
 * injectMembers then asks each one for a value once and writes it into the instance. Eleven values
 * go through the shared AbstractViewModel_MembersInjector setters. Four go through this class's
 * own static setters, which assign fields directly. L10NService and StateService each have two
 * providers: one feeds the base setter and one feeds the section setter.
 */
package de.dravirix.app.components.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

public final class AsyncSectionComponentViewModel_MembersInjector implements MembersInjector<AsyncSectionComponentViewModel> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Styles> stylesProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<HintService> hintServiceProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  /**
   * A second L10NService provider, separate from l10NServiceProvider, so each can be bound on its
   * own; it feeds this class's injectL10NService rather than the base setter.
   */
  private final Provider<L10NService> sectionL10NServiceProvider;

  /**
   * Same pattern as sectionL10NServiceProvider, for StateService.
   */
  private final Provider<StateService> sectionStateServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * fails, with a NullPointerException, when injectMembers calls its get().
   */
  public AsyncSectionComponentViewModel_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<L10NService> sectionL10NServiceProvider,
      Provider<StateService> sectionStateServiceProvider,
      Provider<QueueITService> queueITServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.stylesProvider = stylesProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.appContextProvider = appContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.hintServiceProvider = hintServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.sectionL10NServiceProvider = sectionL10NServiceProvider;
    this.sectionStateServiceProvider = sectionStateServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same order. The L10NService and
   * StateService providers each appear twice with the same type. Swapping either pair here or at a
   * call site still compiles, but sends the base and section values to the wrong setters.
   */
  public static MembersInjector<AsyncSectionComponentViewModel> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<L10NService> sectionL10NServiceProvider,
      Provider<StateService> sectionStateServiceProvider,
      Provider<QueueITService> queueITServiceProvider) {
    return new AsyncSectionComponentViewModel_MembersInjector(deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, appContextProvider, resourcesProvider, languageUtilsProvider, hintServiceProvider, sectionLoaderProvider, sectionL10NServiceProvider, sectionStateServiceProvider, queueITServiceProvider);
  }

  /**
   * Calls get() on each provider once per call and writes the result straight into the instance.
   * The base-class setters run first and the section setters last. So if injectL10NService or
   * injectStateService below write the same field as their base counterparts, the section value is
   * the one left in place. The instance must be non-null, since this class's setters dereference
   * it.
   */
  @Override
  public void injectMembers(AsyncSectionComponentViewModel instance) {
    AbstractViewModel_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AbstractViewModel_MembersInjector.injectStyles(instance, stylesProvider.get());
    AbstractViewModel_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    AbstractViewModel_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AbstractViewModel_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractViewModel_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractViewModel_MembersInjector.injectBus(instance, busProvider.get());
    AbstractViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractViewModel_MembersInjector.injectResources(instance, resourcesProvider.get());
    AbstractViewModel_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractViewModel_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectL10NService(instance, sectionL10NServiceProvider.get());
    injectStateService(instance, sectionStateServiceProvider.get());
    injectQueueITService(instance, queueITServiceProvider.get());
  }

  /**
   * Static and public, so it can be called without an injector instance, as injectMembers does; it
   * assigns the field directly, which requires the field to be visible in this package.
   */
  public static void injectSectionLoader(AsyncSectionComponentViewModel instance,
      SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  /**
   * Writes instance.l10NService with the value from the section provider; it is a different method
   * from the base injector's injectL10NService, despite the shared name.
   */
  public static void injectL10NService(AsyncSectionComponentViewModel instance,
      L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectStateService(AsyncSectionComponentViewModel instance,
      StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectQueueITService(AsyncSectionComponentViewModel instance,
      QueueITService queueITService) {
    instance.queueITService = queueITService;
  }
}
