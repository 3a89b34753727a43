/*
 * Fills SynchronizeService's seven @Inject fields from Providers. injectMembers calls each
 * provider's get() once per call and passes the result to a static setter, which writes the
 * package-private field directly without null checks. The injected services are used by
 * handleEvent, runFlowable and createFurtherEventLoadingScreen, so all of them must be set before
 * any of those run.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

public final class SynchronizeService_MembersInjector implements MembersInjector<SynchronizeService> {
    /**
     * Providers are kept, not instances. Every injectMembers call fetches new values, and whether
     * they are shared depends on each provider.
     */
    private final Provider<Context> applicationContextProvider;
    private final Provider<DataLoader> dataLoaderProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;
    private final Provider<MacroRegistry> macroRegistryProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<StateService> stateServiceProvider;

    /**
     * Parameter order is not the field declaration order, so arguments must follow this order:
     * macroRegistry, rxBus, inAppNavigatorService, stateService, dataLoader, errorHandler,
     * applicationContext. All seven types differ, so a wrong order fails to compile.
     */
    public SynchronizeService_MembersInjector(Provider<MacroRegistry> macroRegistryProvider, Provider<RxBus> rxBusProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider, Provider<StateService> stateServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Context> applicationContextProvider) {
        this.macroRegistryProvider = macroRegistryProvider;
        this.rxBusProvider = rxBusProvider;
        this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
        this.stateServiceProvider = stateServiceProvider;
        this.dataLoaderProvider = dataLoaderProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationContextProvider = applicationContextProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor.
     */
    public static MembersInjector<SynchronizeService> create(Provider<MacroRegistry> macroRegistryProvider, Provider<RxBus> rxBusProvider, Provider<InAppNavigatorService> inAppNavigatorServiceProvider, Provider<StateService> stateServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Context> applicationContextProvider) {
        return new SynchronizeService_MembersInjector(macroRegistryProvider, rxBusProvider, inAppNavigatorServiceProvider, stateServiceProvider, dataLoaderProvider, errorHandlerProvider, applicationContextProvider);
    }

    @Override
    public void injectMembers(SynchronizeService synchronizeService) {
        // Fields are assigned in parameter order. No field depends on another during assignment,
        // so the order has no effect on the result.
        injectMacroRegistry(synchronizeService, this.macroRegistryProvider.get());
        injectRxBus(synchronizeService, this.rxBusProvider.get());
        injectInAppNavigatorService(synchronizeService, this.inAppNavigatorServiceProvider.get());
        injectStateService(synchronizeService, this.stateServiceProvider.get());
        injectDataLoader(synchronizeService, this.dataLoaderProvider.get());
        injectErrorHandler(synchronizeService, this.errorHandlerProvider.get());
        injectApplicationContext(synchronizeService, this.applicationContextProvider.get());
    }

    /**
     * These setters take the target and the value directly, so a field can be set without a
     * provider. They work only because this class shares the package with SynchronizeService's
     * package-private fields.
     */
    public static void injectMacroRegistry(SynchronizeService synchronizeService, MacroRegistry macroRegistry) {
        synchronizeService.macroRegistry = macroRegistry;
    }

    public static void injectRxBus(SynchronizeService synchronizeService, RxBus rxBus) {
        synchronizeService.rxBus = rxBus;
    }

    public static void injectInAppNavigatorService(SynchronizeService synchronizeService, InAppNavigatorService inAppNavigatorService) {
        synchronizeService.inAppNavigatorService = inAppNavigatorService;
    }

    public static void injectStateService(SynchronizeService synchronizeService, StateService stateService) {
        synchronizeService.stateService = stateService;
    }

    public static void injectDataLoader(SynchronizeService synchronizeService, DataLoader dataLoader) {
        synchronizeService.dataLoader = dataLoader;
    }

    public static void injectErrorHandler(SynchronizeService synchronizeService, ErrorHandler errorHandler) {
        synchronizeService.errorHandler = errorHandler;
    }

    public static void injectApplicationContext(SynchronizeService synchronizeService, Context context) {
        synchronizeService.applicationContext = context;
    }
}
