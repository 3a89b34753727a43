/*
 * Fills the injected fields of a SubcategorySelectorComponent from Dagger providers. The
 * constructor, or the static create factory, stores one provider per dependency. injectMembers
 * then asks each provider once for a value and writes the base-class fields through
 * AbstractComponent_MembersInjector before the two fields declared in SubcategorySelectorComponent
 * itself. The L10NService type appears twice: l10NServiceProvider fills the base-class field and
 * l10NServiceProvider2 fills the subclass's own l10NService field.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

/**
 * Each field holds the provider for one injected dependency, kept in the same order as the
 * constructor parameters.
 */
public final class SubcategorySelectorComponent_MembersInjector implements MembersInjector<SubcategorySelectorComponent> {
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

    private final Provider<ComponentFactory> componentFactoryProvider;

    private final Provider<LanguageUtils> languageUtilsProvider;

    private final Provider<HintService> hintServiceProvider;

    private final Provider<DataLoader> dataLoaderProvider;

    /**
     * Provider for the L10NService field declared in SubcategorySelectorComponent, separate from
     * the base-class one above.
     */
    private final Provider<de.dravirix.app.l10n.L10NService> l10NServiceProvider2;

    /**
     * Parameter order must match create and the calling code, since several parameters share a
     * type and a swap would still compile.
     */
    public SubcategorySelectorComponent_MembersInjector(Provider<Context> appContextProvider,
        Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
        Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
        Provider<ErrorHandler> errorHandlerProvider,
        Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
        Provider<RxBus> busProvider, Provider<LifeCycleService> lifeCycleServiceProvider,
        Provider<ComponentFactory> componentFactoryProvider,
        Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
        Provider<DataLoader> dataLoaderProvider,
        Provider<de.dravirix.app.l10n.L10NService> l10NServiceProvider2) {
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
        this.dataLoaderProvider = dataLoaderProvider;
        this.l10NServiceProvider2 = l10NServiceProvider2;
    }

    /**
     * Static factory that forwards all fifteen providers to the constructor unchanged.
     */
    public static MembersInjector<SubcategorySelectorComponent> create(
        Provider<Context> appContextProvider, Provider<Resources> resourcesProvider,
        Provider<DeviceInfo> deviceInfoProvider, Provider<Styles> stylesProvider,
        Provider<TrackingService> trackingServiceProvider,
        Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
        Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
        Provider<LifeCycleService> lifeCycleServiceProvider,
        Provider<ComponentFactory> componentFactoryProvider,
        Provider<LanguageUtils> languageUtilsProvider, Provider<HintService> hintServiceProvider,
        Provider<DataLoader> dataLoaderProvider,
        Provider<de.dravirix.app.l10n.L10NService> l10NServiceProvider2) {
        return new SubcategorySelectorComponent_MembersInjector(appContextProvider,
                resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider,
                errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider,
                lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider,
                hintServiceProvider, dataLoaderProvider, l10NServiceProvider2);
    }

    /**
     * Every provider is queried on each call, so whether instances are shared depends on the
     * providers' scoping.
     */
    @Override
    public void injectMembers(SubcategorySelectorComponent instance) {
        // Base-class fields are written first, through the base class's own injector.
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
        // The two fields of this class are set last, after all base-class fields.
        injectDataLoader(instance, dataLoaderProvider.get());
        injectL10NService(instance, l10NServiceProvider2.get());
    }

    /**
     * Writes the public field directly.
     */
    public static void injectDataLoader(SubcategorySelectorComponent instance,
        DataLoader dataLoader) {
        instance.dataLoader = dataLoader;
    }

    /**
     * Sets the subclass's own public l10NService field.
     */
    public static void injectL10NService(SubcategorySelectorComponent instance,
        de.dravirix.app.l10n.L10NService l10NService) {
        instance.l10NService = l10NService;
    }
}
