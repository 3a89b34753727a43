/*
 * Fills the injected fields of a TextFieldComponent from fourteen Providers. Thirteen of them
 * serve the inherited fields and go through AbstractComponent_MembersInjector; the Locale provider
 * serves the locale field the class declares itself. The constructor only stores the providers,
 * and values are requested in injectMembers, once per field on each call.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import java.util.Locale;

import javax.inject.Provider;

/**
 * The constructor and create take the providers in the same order that injectMembers applies them.
 */
public final class TextFieldComponent_MembersInjector implements MembersInjector<TextFieldComponent> {
  private final Provider<Context> appContextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Styles> stylesProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<LifeCycleService> lifeCycleServiceProvider;

  /**
   * Supplies the base class's ComponentFactory field; TextFieldComponent gets no factory field of
   * its own here.
   */
  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  private final Provider<HintService> hintServiceProvider;

  /**
   * The only provider for a field of TextFieldComponent itself; all the others serve the base
   * class.
   */
  private final Provider<Locale> localeProvider;

  /**
   * Keeping providers rather than values lets each injectMembers call take fresh values, or the
   * same ones when a provider always returns one instance.
   */
  public TextFieldComponent_MembersInjector(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<Locale> localeProvider) {
    this.appContextProvider = appContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.stylesProvider = stylesProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.busProvider = busProvider;
    this.lifeCycleServiceProvider = lifeCycleServiceProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.languageUtilsProvider = languageUtilsProvider;
    this.hintServiceProvider = hintServiceProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Static factory that calls the constructor with the same arguments in the same order.
   */
  public static MembersInjector<TextFieldComponent> create(Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
      Provider<LifeCycleService> lifeCycleServiceProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
      Provider<Locale> localeProvider) {
    return new TextFieldComponent_MembersInjector(appContextProvider, resourcesProvider,
        deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider,
        l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider,
        componentFactoryProvider, languageUtilsProvider, hintServiceProvider, localeProvider);
  }

  @Override
  public void injectMembers(TextFieldComponent instance) {
    // The inherited fields are set before the subclass field, in the order of the constructor's
    // parameters.
    AbstractComponent_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractComponent_MembersInjector.injectResources(instance, resourcesProvider.get());
    AbstractComponent_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AbstractComponent_MembersInjector.injectStyles(instance, stylesProvider.get());
    AbstractComponent_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    AbstractComponent_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AbstractComponent_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractComponent_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractComponent_MembersInjector.injectBus(instance, busProvider.get());
    AbstractComponent_MembersInjector.injectLifeCycleService(instance, lifeCycleServiceProvider.get());
    AbstractComponent_MembersInjector.injectComponentFactory(instance, componentFactoryProvider.get());
    AbstractComponent_MembersInjector.injectLanguageUtils(instance, languageUtilsProvider.get());
    AbstractComponent_MembersInjector.injectHintService(instance, hintServiceProvider.get());
    // The Locale is fetched once per call here and stored in the field; this injector does not
    // read it again.
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Writes the package-visible locale field directly, so it needs the same package as
   * TextFieldComponent. It is static so it can be used without an injector instance.
   */
  public static void injectLocale(TextFieldComponent instance, Locale locale) {
    instance.locale = locale;
  }
}
