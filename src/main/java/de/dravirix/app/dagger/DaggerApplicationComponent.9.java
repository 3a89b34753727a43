package de.dravirix.app.dagger;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.operations.HasDeviceWidthOperation;
import de.dravirix.app.operations.HasDeviceWidthOperation_MembersInjector;
import de.dravirix.app.operations.HasExperiment;
import de.dravirix.app.operations.HasExperiment_MembersInjector;
import de.dravirix.app.operations.HasFeatureOperation;
import de.dravirix.app.operations.HasFeatureOperation_MembersInjector;
import de.dravirix.app.operations.HasOfflineOrderOperation;
import de.dravirix.app.operations.HasOfflineOrderOperation_MembersInjector;
import de.dravirix.app.operations.InAppRoutingOperation;
import de.dravirix.app.operations.InAppRoutingOperation_MembersInjector;
import de.dravirix.app.operations.IsBottomNavigationOperation;
import de.dravirix.app.operations.IsBottomNavigationOperation_MembersInjector;
import de.dravirix.app.operations.IsLandscapeOperation;
import de.dravirix.app.operations.IsLandscapeOperation_MembersInjector;
import de.dravirix.app.operations.IsTabletOperation;
import de.dravirix.app.operations.IsTabletOperation_MembersInjector;
import de.dravirix.app.operations.LoadDataOperation;
import de.dravirix.app.operations.LoadDataOperation_MembersInjector;
import de.dravirix.app.operations.LoadPDFOperation;
import de.dravirix.app.operations.LoadPDFOperation_MembersInjector;
import de.dravirix.app.operations.LocaleDistanceOperation;
import de.dravirix.app.operations.LocaleDistanceOperation_MembersInjector;
import de.dravirix.app.operations.NumberOperation;
import de.dravirix.app.operations.NumberOperation_MembersInjector;
import de.dravirix.app.operations.PostOperation;
import de.dravirix.app.operations.PostOperation_MembersInjector;
import de.dravirix.app.operations.ReloadSectionOperation;
import de.dravirix.app.operations.ReloadSectionOperation_MembersInjector;
import de.dravirix.app.operations.SearchUrlOperation;
import de.dravirix.app.operations.SearchUrlOperation_MembersInjector;
import de.dravirix.app.operations.SetSearchParamsInStateOperation;
import de.dravirix.app.operations.SetSearchParamsInStateOperation_MembersInjector;
import de.dravirix.app.operations.ShowBottomSheetOperation;
import de.dravirix.app.operations.ShowBottomSheetOperation_MembersInjector;
import de.dravirix.app.operations.ShowOverlayOperation;
import de.dravirix.app.operations.ShowOverlayOperation_MembersInjector;
import de.dravirix.app.operations.StartMediaPlayerOperation;
import de.dravirix.app.operations.StartMediaPlayerOperation_MembersInjector;
import de.dravirix.app.operations.StateCheckStartOperation;
import de.dravirix.app.operations.StateCheckStartOperation_MembersInjector;
import de.dravirix.app.operations.StateCheckStopOperation;
import de.dravirix.app.operations.StateCheckStopOperation_MembersInjector;
import de.dravirix.app.operations.builtin.LowercaseStringOperation;
import de.dravirix.app.operations.builtin.LowercaseStringOperation_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.utils.DeviceInfo;

import java.util.Locale;

/**
 * Holds the component implementation. Every dependency below is reached through a Provider field,
 * so changing how a binding is built means changing what that field holds, not these methods.
 */
public final class DaggerApplicationComponent {
  /**
   * Each inject method fills an operation that already exists and hands back the same reference.
   * None of them constructs an operation. Every get() call is a separate request to its provider,
   * so two fields or two operations hold one shared object only if that provider returns a single
   * instance.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<Context> providesApplicationContextProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<ABTestingService> provideABTestingServiceProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<InAppNavigatorService> providesInAppNavigatorServiceProvider;

    private Provider<DeviceInfo> providesDeviceInfoProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<MediaPlayerService> providesMediaPlayerServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<OverlayService> providesOverlayServiceProvider;

    /**
     * Sets HasDeviceWidthOperation's fields. The AbstractOperation setters run first, then the
     * subclass's. If a subclass setter writes a field the base setter also wrote, the subclass
     * value is the one that stays.
     */
    private HasDeviceWidthOperation injectHasDeviceWidthOperation(
        HasDeviceWidthOperation instance) {
      // These five base setters come first, in the same order, in every method below. Keep them
      // together and ahead of the subclass setters when adding an operation, so each operation has
      // its base services before its own.
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // The Context is requested a second time for the subclass setter. The two fields hold the
      // same object only if this provider returns one shared instance.
      HasDeviceWidthOperation_MembersInjector.injectApplicationContext(instance, providesApplicationContextProvider.get());
      // DeviceInfo is fetched now, at injection. If building it fails, the failure shows up here
      // rather than when the operation first runs.
      HasDeviceWidthOperation_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Sets HasFeatureOperation's fields: the base services, then its own ContextService and
     * L10NService.
     */
    private HasFeatureOperation injectHasFeatureOperation(HasFeatureOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      HasFeatureOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      // L10NService was already given to the base setter above. This separate get() feeds the
      // subclass's own setter, which runs last.
      HasFeatureOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      return instance;
    }

    /**
     * Sets HasExperiment's fields: the base services, then ABTestingService and a second
     * StateService.
     */
    private HasExperiment injectHasExperiment(HasExperiment instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      HasExperiment_MembersInjector.injectAbTestingService(instance, provideABTestingServiceProvider.get());
      // StateService is requested again for the subclass setter, after the base one has already
      // been set.
      HasExperiment_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * Sets HasOfflineOrderOperation's fields. Its only own dependency is deferred.
     */
    private HasOfflineOrderOperation injectHasOfflineOrderOperation(
        HasOfflineOrderOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // DoubleCheck.lazy wraps the provider without calling it, so PassTicketService is not
      // obtained while the operation is injected. The first Lazy.get() calls the provider once,
      // and later calls return the cached value. Double-checked locking keeps concurrent first
      // calls to a single provider call.
      HasOfflineOrderOperation_MembersInjector.injectLasyPassTicketService(instance, DoubleCheck.lazy(providePassTicketServiceProvider));
      return instance;
    }

    /**
     * Sets InAppRoutingOperation's fields, with the navigator deferred.
     */
    private InAppRoutingOperation injectInAppRoutingOperation(InAppRoutingOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // Each injection wraps a new Lazy, so the cached navigator belongs to this operation
      // instance. Two operations share a navigator only if the provider returns one.
      InAppRoutingOperation_MembersInjector.injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(providesInAppNavigatorServiceProvider));
      return instance;
    }

    /**
     * Sets IsLandscapeOperation's fields: the base services and DeviceInfo, fetched immediately.
     */
    private IsLandscapeOperation injectIsLandscapeOperation(IsLandscapeOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      IsLandscapeOperation_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Sets IsBottomNavigationOperation's fields: the base services and ContextService, fetched
     * immediately.
     */
    private IsBottomNavigationOperation injectIsBottomNavigationOperation(
        IsBottomNavigationOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      IsBottomNavigationOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * Sets IsTabletOperation's fields: the base services and DeviceInfo, fetched immediately.
     */
    private IsTabletOperation injectIsTabletOperation(IsTabletOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      IsTabletOperation_MembersInjector.injectDeviceInfo(instance, providesDeviceInfoProvider.get());
      return instance;
    }

    /**
     * Sets LoadDataOperation's fields, with the DataLoader deferred.
     */
    private LoadDataOperation injectLoadDataOperation(LoadDataOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // LoadDataOperation, LoadPDFOperation and PostOperation each wrap their own Lazy over the
      // same DataLoader provider. The provider is not called until each operation first uses its
      // loader.
      LoadDataOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Sets LoadPDFOperation's fields. Its DataLoader arrives as a Lazy even though its setter name
     * lacks the Lazy prefix.
     */
    private LoadPDFOperation injectLoadPDFOperation(LoadPDFOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      LoadPDFOperation_MembersInjector.injectDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Sets LocaleDistanceOperation's fields: the base services and the Locale.
     */
    private LocaleDistanceOperation injectLocaleDistanceOperation(LocaleDistanceOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // The Locale is taken once, here. If the provider would return a different Locale later,
      // this operation keeps the one it received at injection.
      LocaleDistanceOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Sets LowercaseStringOperation's fields. Its Locale is fixed at injection, just as in
     * LocaleDistanceOperation.
     */
    private LowercaseStringOperation injectLowercaseStringOperation(
        LowercaseStringOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      LowercaseStringOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Sets NumberOperation's fields. Its Locale is fixed at injection, just as in
     * LocaleDistanceOperation.
     */
    private NumberOperation injectNumberOperation(NumberOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      NumberOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * Sets PostOperation's fields, with the DataLoader deferred.
     */
    private PostOperation injectPostOperation(PostOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      PostOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      return instance;
    }

    /**
     * Sets ReloadSectionOperation's fields.
     */
    private ReloadSectionOperation injectReloadSectionOperation(ReloadSectionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // SectionLoader is deferred. Its provider runs on this operation's first Lazy.get(), then
      // the result is cached for this operation only.
      ReloadSectionOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      return instance;
    }

    /**
     * Sets SearchUrlOperation's fields.
     */
    private SearchUrlOperation injectSearchUrlOperation(SearchUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // A second StateService request for the subclass setter, made after the base setter.
      SearchUrlOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * Sets SetSearchParamsInStateOperation's fields.
     */
    private SetSearchParamsInStateOperation injectSetSearchParamsInStateOperation(
        SetSearchParamsInStateOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // A second StateService request for the subclass setter, made after the base setter.
      SetSearchParamsInStateOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      return instance;
    }

    /**
     * Sets ShowBottomSheetOperation's fields.
     */
    private ShowBottomSheetOperation injectShowBottomSheetOperation(
        ShowBottomSheetOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // This uses the same navigator provider as InAppRoutingOperation, but through a separate
      // Lazy, so each operation caches its own result.
      ShowBottomSheetOperation_MembersInjector.injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(providesInAppNavigatorServiceProvider));
      return instance;
    }

    /**
     * Sets StartMediaPlayerOperation's fields.
     */
    private StartMediaPlayerOperation injectStartMediaPlayerOperation(
        StartMediaPlayerOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // MediaPlayerService is not obtained until the operation first calls get() on this Lazy.
      StartMediaPlayerOperation_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(providesMediaPlayerServiceProvider));
      return instance;
    }

    /**
     * Sets StateCheckStartOperation's fields.
     */
    private StateCheckStartOperation injectStateCheckStartOperation(
        StateCheckStartOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // TimerService is fetched immediately. The start and stop operations each make their own
      // request, so they act on the same timer only if this provider returns one shared instance.
      StateCheckStartOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * Sets StateCheckStopOperation's fields. It relies on the same TimerService provider as
     * StateCheckStartOperation.
     */
    private StateCheckStopOperation injectStateCheckStopOperation(StateCheckStopOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      StateCheckStopOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      return instance;
    }

    /**
     * Sets ShowOverlayOperation's fields.
     */
    private ShowOverlayOperation injectShowOverlayOperation(ShowOverlayOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance, providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance, providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance, providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, providesNativeViewBuildServiceProvider.get());
      // OverlayService is deferred. Injecting this operation does not call the overlay provider.
      ShowOverlayOperation_MembersInjector.injectLazyOverlayService(instance, DoubleCheck.lazy(providesOverlayServiceProvider));
      return instance;
    }
  }
}
