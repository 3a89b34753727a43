/*
 * Fills a BatchPostOperation's injected fields from a fixed set of providers. The five base-class
 * services are set through AbstractOperation_MembersInjector. The DataLoader is handed over as a
 * Lazy, so it is not built until the operation first uses it.
 */
package de.dravirix.app.operations.unused;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class BatchPostOperation_MembersInjector implements MembersInjector<BatchPostOperation> {
    /**
     * Each provider is stored once and queried again on every injectMembers call.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<RxBus> busProvider;
    private final Provider<L10NService> l10NServiceProvider;
    private final Provider<StateService> stateServiceProvider;
    private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;
    private final Provider<DataLoader> dataLoaderProvider;

    public BatchPostOperation_MembersInjector(
            Provider<Context> appContextProvider,
            Provider<RxBus> busProvider,
            Provider<L10NService> l10NServiceProvider,
            Provider<StateService> stateServiceProvider,
            Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
            Provider<DataLoader> dataLoaderProvider) {
        this.appContextProvider = appContextProvider;
        this.busProvider = busProvider;
        this.l10NServiceProvider = l10NServiceProvider;
        this.stateServiceProvider = stateServiceProvider;
        this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
        this.dataLoaderProvider = dataLoaderProvider;
    }

    /**
     * Static factory that takes the same arguments as the constructor.
     */
    public static MembersInjector<BatchPostOperation> create(
            Provider<Context> appContextProvider,
            Provider<RxBus> busProvider,
            Provider<L10NService> l10NServiceProvider,
            Provider<StateService> stateServiceProvider,
            Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
            Provider<DataLoader> dataLoaderProvider) {
        return new BatchPostOperation_MembersInjector(
                appContextProvider,
                busProvider,
                l10NServiceProvider,
                stateServiceProvider,
                nativeViewBuildServiceProvider,
                dataLoaderProvider);
    }

    @Override
    public void injectMembers(BatchPostOperation instance) {
        // Each get() call asks its provider for an instance. Whether that instance is new or
        // shared depends on the provider's scope.
        AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
        AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
        AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
        AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
        AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
        // DoubleCheck.lazy defers dataLoaderProvider.get() until the first Lazy.get() and caches
        // that instance for later calls on this operation.
        injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    }

    /**
     * Writes the package-private field directly, which only works from the same package as
     * BatchPostOperation.
     */
    public static void injectLazyDataLoader(BatchPostOperation instance, Lazy<DataLoader> lazyDataLoader) {
        instance.lazyDataLoader = lazyDataLoader;
    }
}
