/*
 * Performs field injection for ToolbarComponent. The create factory and the constructor store one
 * provider per injected dependency, and injectMembers takes a value from each provider and writes
 * it into the instance, first the fields declared by AbstractComponent, then the container's
 * component factory, then the toolbar's own NativeViewBuildService. Two separate ComponentFactory
 * providers are kept because the base component and the container component each have their own
 * componentFactory field.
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
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Styles;

import javax.inject.Provider;

@SuppressWarnings({
        "unused",
        "WeakerAccess"
})
public final class ToolbarComponent_MembersInjector implements MembersInjector<ToolbarComponent> {
    // Each provider is asked for a value on every injectMembers call; whether that yields a shared
    // or a new object is decided by the provider's own binding.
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

    // Separate from componentFactoryProvider; it fills the componentFactory field of
    // AbstractContainerComponent rather than the one of AbstractComponent.
    private final Provider<ComponentFactory> containerComponentFactoryProvider;

    private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

    // The arguments must come in the same order as the fields, because each is stored in the field
    // of the same name and the two ComponentFactory providers share a type.
    public ToolbarComponent_MembersInjector(Provider<Context> appContextProvider,
            Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
            Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
            Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
            Provider<LifeCycleService> lifeCycleServiceProvider,
            Provider<ComponentFactory> componentFactoryProvider,
            Provider<LanguageUtils> languageUtilsProvider,
            Provider<HintService> hintServiceProvider,
            Provider<ComponentFactory> containerComponentFactoryProvider,
            Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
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
        this.containerComponentFactoryProvider = containerComponentFactoryProvider;
        this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    }

    // Static factory that only forwards its arguments, in the same order, to the constructor.
    public static MembersInjector<ToolbarComponent> create(Provider<Context> appContextProvider,
            Provider<Resources> resourcesProvider, Provider<DeviceInfo> deviceInfoProvider,
            Provider<Styles> stylesProvider, Provider<TrackingService> trackingServiceProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<L10NService> l10NServiceProvider,
            Provider<StateService> stateServiceProvider, Provider<RxBus> busProvider,
            Provider<LifeCycleService> lifeCycleServiceProvider,
            Provider<ComponentFactory> componentFactoryProvider,
            Provider<LanguageUtils> languageUtilsProvider,
            Provider<HintService> hintServiceProvider,
            Provider<ComponentFactory> containerComponentFactoryProvider,
            Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
        return new ToolbarComponent_MembersInjector(appContextProvider, resourcesProvider, deviceInfoProvider, stylesProvider, trackingServiceProvider, errorHandlerProvider, l10NServiceProvider, stateServiceProvider, busProvider, lifeCycleServiceProvider, componentFactoryProvider, languageUtilsProvider, hintServiceProvider, containerComponentFactoryProvider, nativeViewBuildServiceProvider);
    }

    @Override
    public void injectMembers(ToolbarComponent instance) {
        // Base class fields are injected before the subclass field, each through the base
        // injector's static helper, since those fields belong to the parent classes.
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
        // The second ComponentFactory goes to the container base class through its own injector
        // helper.
        AbstractContainerComponent_MembersInjector.injectComponentFactory(instance, containerComponentFactoryProvider.get());
        injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    }

    // Writes the package-visible field directly, which works because this class is in the same
    // package as ToolbarComponent.
    public static void injectNativeViewBuildService(ToolbarComponent instance,
            NativeViewBuildService nativeViewBuildService) {
        instance.nativeViewBuildService = nativeViewBuildService;
    }
}
