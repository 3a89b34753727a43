/*
 * Fills the injected fields of a SortableListComponentViewModel from fifteen providers. Eleven of
 * them feed the base view model and are set through AbstractViewModel_MembersInjector's static
 * setters. The last four feed fields declared for the sortable list view model and are set by this
 * class's own static setters. The providers are captured at construction, either directly or
 * through create, and are read only when injectMembers runs, so each injection pulls values at
 * that moment.
 */
package de.dravirix.app.components.sortablelist.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.viewmodel.AbstractViewModel_MembersInjector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

public final class SortableListComponentViewModel_MembersInjector implements MembersInjector<SortableListComponentViewModel> {
  /**
   * Providers for the base view model's fields, kept in the same order injectMembers applies them.
   */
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
   * Providers for the four fields declared on the sortable list view model itself.
   */
  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  /**
   * Only stores the providers; no get() is called until injectMembers runs.
   */
  public SortableListComponentViewModel_MembersInjector(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<StyleRegistry> styleRegistryProvider,
      Provider<MacroRegistry> macroRegistryProvider) {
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
    this.dataLoaderProvider = dataLoaderProvider;
    this.styleRegistryProvider = styleRegistryProvider;
    this.macroRegistryProvider = macroRegistryProvider;
  }

  /**
   * Static factory taking the same fifteen providers in the same order, returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<SortableListComponentViewModel> create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<Styles> stylesProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<RxBus> busProvider,
      Provider<Context> appContextProvider,
      Provider<Resources> resourcesProvider,
      Provider<LanguageUtils> languageUtilsProvider,
      Provider<HintService> hintServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<StyleRegistry> styleRegistryProvider,
      Provider<MacroRegistry> macroRegistryProvider) {
    return new SortableListComponentViewModel_MembersInjector(
        deviceInfoProvider,
        stylesProvider,
        trackingServiceProvider,
        errorHandlerProvider,
        l10NServiceProvider,
        stateServiceProvider,
        busProvider,
        appContextProvider,
        resourcesProvider,
        languageUtilsProvider,
        hintServiceProvider,
        sectionLoaderProvider,
        dataLoaderProvider,
        styleRegistryProvider,
        macroRegistryProvider);
  }

  /**
   * Calls get() once on each of the fifteen providers per injection; whether that yields a shared
   * or a new object depends on how each provider is bound.
   */
  @Override
  public void injectMembers(SortableListComponentViewModel instance) {
    // Base class fields go first, starting with deviceInfo, then the subclass's own fields, so by
    // the end every injected field of the instance has been assigned.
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
    // These four fields are written here rather than via the base injector because they are
    // declared on SortableListComponentViewModel.
    injectSectionLoader(instance, sectionLoaderProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectStyleRegistry(instance, styleRegistryProvider.get());
    injectMacroRegistry(instance, macroRegistryProvider.get());
  }

  /**
   * Assigns the field directly, so sectionLoader must stay visible to this package.
   */
  public static void injectSectionLoader(SortableListComponentViewModel instance, SectionLoader sectionLoader) {
    instance.sectionLoader = sectionLoader;
  }

  /**
   * The same direct assignment for dataLoader; it can be called on its own to set just this field.
   */
  public static void injectDataLoader(SortableListComponentViewModel instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  /**
   * Sets styleRegistry with no null check, so a null from the provider is stored as is.
   */
  public static void injectStyleRegistry(SortableListComponentViewModel instance,
      StyleRegistry styleRegistry) {
    instance.styleRegistry = styleRegistry;
  }

  /**
   * The last field set by injectMembers, written after the other three subclass fields.
   */
  public static void injectMacroRegistry(SortableListComponentViewModel instance,
      MacroRegistry macroRegistry) {
    instance.macroRegistry = macroRegistry;
  }
}
