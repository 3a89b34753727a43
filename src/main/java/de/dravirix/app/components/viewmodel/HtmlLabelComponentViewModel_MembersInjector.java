/*
 * Fills the fields of an HtmlLabelComponentViewModel from twelve providers, through Dagger's
 * MembersInjector interface. The constructor or the create factory keeps the providers, and they
 * are only read when injectMembers runs. That method calls each get() once and writes the result
 * into the instance. Eleven values go through the shared AbstractViewModel_MembersInjector
 * setters, and the last, HtmlUtils, goes through this class's own injectHtmlUtils.
 */
package de.dravirix.app.components.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

public final class HtmlLabelComponentViewModel_MembersInjector implements MembersInjector<HtmlLabelComponentViewModel> {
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

  /**
   * The only provider not consumed by a base setter; injectMembers reads it last.
   */
  private final Provider<HtmlUtils> htmlUtilsProvider;

  /**
   * Keeps each provider as given, with no null check; a missing one surfaces as a
   * NullPointerException from get() at injection time, not here.
   */
  public HtmlLabelComponentViewModel_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<HtmlUtils> htmlUtilsProvider) {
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
    this.htmlUtilsProvider = htmlUtilsProvider;
  }

  /**
   * Static factory that returns the injector as its interface type. Its arguments must be in the
   * constructor's order, and here the compiler checks that, because all twelve provider type
   * arguments differ.
   */
  public static MembersInjector<HtmlLabelComponentViewModel> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<HtmlUtils> htmlUtilsProvider) {
    return new HtmlLabelComponentViewModel_MembersInjector(deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, appContextProvider, resourcesProvider, languageUtilsProvider, hintServiceProvider, htmlUtilsProvider);
  }

  /**
   * Runs the eleven base setters first and then injectHtmlUtils, so every inherited field already
   * has its value by the time htmlUtils is set. Each provider is asked exactly once per call;
   * whether two injections share one object depends on how that provider is bound, not on this
   * code.
   */
  @Override
  public void injectMembers(HtmlLabelComponentViewModel instance) {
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
    injectHtmlUtils(instance, htmlUtilsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible within this package; making it
   * private would stop this setter from compiling.
   */
  public static void injectHtmlUtils(HtmlLabelComponentViewModel instance, HtmlUtils htmlUtils) {
    instance.htmlUtils = htmlUtils;
  }
}
