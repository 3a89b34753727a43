package de.dravirix.app.dagger;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.operations.FinishOperation;
import de.dravirix.app.operations.FinishOperation_MembersInjector;
import de.dravirix.app.operations.IsMediaPlayingOperation;
import de.dravirix.app.operations.IsMediaPlayingOperation_MembersInjector;
import de.dravirix.app.operations.IsOfflineOperation;
import de.dravirix.app.operations.IsOfflineOperation_MembersInjector;
import de.dravirix.app.operations.LoadPlaySoundtracksOperation;
import de.dravirix.app.operations.LoadPlaySoundtracksOperation_MembersInjector;
import de.dravirix.app.operations.SetOfflineStateOperation;
import de.dravirix.app.operations.SetOfflineStateOperation_MembersInjector;
import de.dravirix.app.operations.ShowOrderDetailOperation;
import de.dravirix.app.operations.ShowOverlayFromUrlOperation;
import de.dravirix.app.operations.ShowOverlayFromUrlOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionCombinedOperation;
import de.dravirix.app.operations.ShowSectionCombinedOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionFromUrlOperation;
import de.dravirix.app.operations.ShowSectionFromUrlOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionOperation;
import de.dravirix.app.operations.ShowSectionOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionViewFromUrlOperation;
import de.dravirix.app.operations.ShowSectionViewFromUrlOperation_MembersInjector;
import de.dravirix.app.operations.ShowSectionWithPOSTOperation;
import de.dravirix.app.operations.ShowSectionWithPOSTOperation_MembersInjector;
import de.dravirix.app.operations.TrackingOperation;
import de.dravirix.app.operations.TrackingOperation_MembersInjector;
import de.dravirix.app.operations.TriggerActionOperation;
import de.dravirix.app.operations.UpdatePersistListItemOperation;
import de.dravirix.app.operations.UpdatePersistListItemOperation_MembersInjector;
import de.dravirix.app.operations.UrlOperation;
import de.dravirix.app.operations.UrlOperation_MembersInjector;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation_MembersInjector;
import de.dravirix.app.operations.builtin.UppercaseStringOperation;
import de.dravirix.app.operations.builtin.UppercaseStringOperation_MembersInjector;
import de.dravirix.app.operations.forms.AbstractUserOperation_MembersInjector;
import de.dravirix.app.operations.forms.UserLogoutOperation;
import de.dravirix.app.operations.forms.UserLogoutOperation_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.NetworkUtils;

import java.util.Locale;

/**
 * Holds the ApplicationComponent implementation that builds the app's object graph and fills the
 * injected fields of operation instances.
 */
public final class DaggerApplicationComponent {

  /**
   * Each inject method takes an existing operation, sets its fields from the providers below, and
   * returns the same instance so callers can use the result directly. The AbstractOperation fields
   * are always set first, then those of any intermediate class, then the operation's own. Every
   * operation passed in must be assignable to AbstractOperation, because its injector is called on
   * all of them.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * These are dagger.internal.Provider fields with no initializer, so each one is null until it
     * is assigned. All of them must be set before any inject method runs, because every method
     * dereferences them.
     */
    private Provider<Context> providesApplicationContextProvider;

    private Provider<RxBus> providesRxBusProvider;

    private Provider<L10NService> providesL10NServiceProvider;

    private Provider<StateService> providesStateServiceProvider;

    private Provider<NativeViewBuildService> providesNativeViewBuildServiceProvider;

    private Provider<OverlayService> providesOverlayServiceProvider;

    private Provider<SectionLoader> providesSectionLoaderProvider;

    private Provider<QueueITService> queueITServiceProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<MacroRegistry> providesMacroRegistryProvider;

    private Provider<StyleRegistry> providesStyleRegistryProvider;

    private Provider<ContextService> providesContextServiceProvider;

    private Provider<NetworkUtils> providesNetworkUtilsProvider;

    private Provider<PersistService> providesPersistServiceProvider;

    private Provider<Locale> providesLocaleProvider;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<TimerService> providesTimerServiceProvider;

    private Provider<OAuthService> provideOAuthServiceProvider;

    private Provider<MediaPlayerService> providesMediaPlayerServiceProvider;

    private Provider<PassTicketService> providePassTicketServiceProvider;

    private Provider<TrackingService> providesTrackingServiceProvider;

    private Provider<DataLoader> providesDataLoaderProvider;

    private Provider<HttpParametersUtil> provideHttpParametersUtilProvider;

    /**
     * The overlay service is wrapped rather than fetched, so nothing is built when the operation
     * is injected.
     */
    private ShowOverlayFromUrlOperation injectShowOverlayFromUrlOperation(
        ShowOverlayFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() only and then
      // keeps returning that one result. Each call here makes a fresh wrapper, so two operations
      // never share a Lazy, even when they share a provider.
      ShowOverlayFromUrlOperation_MembersInjector.injectLazyOverlayService(instance, DoubleCheck.lazy(providesOverlayServiceProvider));
      return instance;
    }

    /**
     * This operation gets the section loader, QueueIT service, error handler and both registries,
     * all deferred behind Lazy wrappers.
     */
    private ShowSectionCombinedOperation injectShowSectionCombinedOperation(
        ShowSectionCombinedOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionCombinedOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      ShowSectionCombinedOperation_MembersInjector.injectLazyStyleRegistry(instance, DoubleCheck.lazy(providesStyleRegistryProvider));
      return instance;
    }

    /**
     * Only the error handler is resolved right away. The section loader and QueueIT service stay
     * deferred until the operation first uses them.
     */
    private ShowSectionFromUrlOperation injectShowSectionFromUrlOperation(
        ShowSectionFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      // This call runs get() on the provider right away, unlike the lazy wrapper used for
      // ShowSectionWithPOSTOperation. Changing one form to the other changes the parameter type
      // that the injector expects.
      ShowSectionFromUrlOperation_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      return instance;
    }

    /**
     * Shaped like ShowSectionFromUrlOperation, except that its error handler is also deferred.
     */
    private ShowSectionWithPOSTOperation injectShowSectionWithPOSTOperation(
        ShowSectionWithPOSTOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionWithPOSTOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionWithPOSTOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      // The error handler is passed as a Lazy here, not as a resolved instance.
      ShowSectionWithPOSTOperation_MembersInjector.injectErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      return instance;
    }

    /**
     * Gets only the two registries, both deferred, on top of the common fields.
     */
    private ShowSectionOperation injectShowSectionOperation(ShowSectionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      ShowSectionOperation_MembersInjector.injectLazyMacroRegistry(instance, DoubleCheck.lazy(providesMacroRegistryProvider));
      ShowSectionOperation_MembersInjector.injectLazyStyleRegistry(instance, DoubleCheck.lazy(providesStyleRegistryProvider));
      return instance;
    }

    /**
     * This instance also goes through ShowSectionFromUrlOperation's injector, so it has to stay
     * assignable to that type. Its own injector runs last.
     */
    private ShowSectionViewFromUrlOperation injectShowSectionViewFromUrlOperation(
        ShowSectionViewFromUrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      // These three calls fill the fields declared at the ShowSectionFromUrlOperation level.
      ShowSectionFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
      ShowSectionFromUrlOperation_MembersInjector.injectErrorHandler(instance, providesErrorHandlerProvider.get());
      // This creates a second, separate Lazy over the same section loader provider, for the field
      // at this class level. The two wrappers each call the provider on their own first get().
      ShowSectionViewFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(providesSectionLoaderProvider));
      return instance;
    }

    /**
     * Receives only the common AbstractOperation fields. There is nothing operation-specific to
     * set.
     */
    private ShowOrderDetailOperation injectShowOrderDetailOperation(
        ShowOrderDetailOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * The tracking service is deferred, so injecting this operation creates no tracking service.
     */
    private TrackingOperation injectTrackingOperation(TrackingOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      TrackingOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      return instance;
    }

    /**
     * Receives only the common AbstractOperation fields.
     */
    private TriggerActionOperation injectTriggerActionOperation(
        TriggerActionOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      return instance;
    }

    /**
     * The persist service is fetched right away, when the operation is injected.
     */
    private UpdatePersistListItemOperation injectUpdatePersistListItemOperation(
        UpdatePersistListItemOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      UpdatePersistListItemOperation_MembersInjector.injectPersistService(instance, providesPersistServiceProvider.get());
      return instance;
    }

    /**
     * The Locale is fetched once, at injection time, not each time the operation runs.
     */
    private UppercaseStringOperation injectUppercaseStringOperation(
        UppercaseStringOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      UppercaseStringOperation_MembersInjector.injectLocale(instance, providesLocaleProvider.get());
      return instance;
    }

    /**
     * The fields at the AbstractUserOperation level are set before UserLogoutOperation's own, so
     * this instance must stay assignable to AbstractUserOperation.
     */
    private UserLogoutOperation injectUserLogoutOperation(UserLogoutOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      // Login is deferred, while the timer and context services are fetched right away.
      AbstractUserOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(providesLoginServiceProvider));
      AbstractUserOperation_MembersInjector.injectTimerService(instance, providesTimerServiceProvider.get());
      AbstractUserOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      // Separate from the AbstractUserOperation call above, this fills the context service field
      // for the UserLogoutOperation injector. Both values come from the same provider.
      UserLogoutOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      // The OAuth service is built only when the operation first calls get() on this Lazy.
      UserLogoutOperation_MembersInjector.injectLazyOAuthService(instance, DoubleCheck.lazy(provideOAuthServiceProvider));
      return instance;
    }

    /**
     * The media player service is deferred, so a query alone does not make one until the operation
     * first uses it.
     */
    private IsMediaPlayingOperation injectIsMediaPlayingOperation(
        IsMediaPlayingOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      IsMediaPlayingOperation_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(providesMediaPlayerServiceProvider));
      return instance;
    }

    /**
     * The AbstractAwaitOperation injector runs here too, so this operation must stay assignable to
     * that type.
     */
    private LoadPlaySoundtracksOperation injectLoadPlaySoundtracksOperation(
        LoadPlaySoundtracksOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      // This error handler comes from the AbstractAwaitOperation level and is set before this
      // class's own fields.
      AbstractAwaitOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(providesErrorHandlerProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyMediaPlayerService(instance, DoubleCheck.lazy(providesMediaPlayerServiceProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyDataLoader(instance, DoubleCheck.lazy(providesDataLoaderProvider));
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyTrackingService(instance, DoubleCheck.lazy(providesTrackingServiceProvider));
      // This call supplies the application context a second time, through this class's own
      // injector. It reads the same provider that filled appContext above.
      LoadPlaySoundtracksOperation_MembersInjector.injectContext(instance, providesApplicationContextProvider.get());
      // Of this class's own fields, only the context is fetched right away. The media player, data
      // loader, tracking and HTTP parameter helpers all stay deferred.
      LoadPlaySoundtracksOperation_MembersInjector.injectLazyHttpParametersUtil(instance, DoubleCheck.lazy(provideHttpParametersUtilProvider));
      return instance;
    }

    /**
     * The context service is fetched right away, while the pass ticket service is deferred.
     */
    private SetOfflineStateOperation injectSetOfflineStateOperation(
        SetOfflineStateOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      SetOfflineStateOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      SetOfflineStateOperation_MembersInjector.injectLazyPassTicketService(instance, DoubleCheck.lazy(providePassTicketServiceProvider));
      return instance;
    }

    /**
     * The context service and the network helper are both fetched right away, at injection time.
     */
    private IsOfflineOperation injectIsOfflineOperation(IsOfflineOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      IsOfflineOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      IsOfflineOperation_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilsProvider.get());
      return instance;
    }

    /**
     * Adds only the context service, fetched right away.
     */
    private FinishOperation injectFinishOperation(FinishOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      FinishOperation_MembersInjector.injectContextService(instance, providesContextServiceProvider.get());
      return instance;
    }

    /**
     * The HTTP parameter helper is deferred until the operation first uses it.
     */
    private UrlOperation injectUrlOperation(UrlOperation instance) {
      AbstractOperation_MembersInjector.injectAppContext(instance,
          providesApplicationContextProvider.get());
      AbstractOperation_MembersInjector.injectBus(instance, providesRxBusProvider.get());
      AbstractOperation_MembersInjector.injectL10NService(instance,
          providesL10NServiceProvider.get());
      AbstractOperation_MembersInjector.injectStateService(instance,
          providesStateServiceProvider.get());
      AbstractOperation_MembersInjector.injectNativeViewBuildService(instance,
          providesNativeViewBuildServiceProvider.get());
      UrlOperation_MembersInjector.injectLazyHttpParametersUtil(instance, DoubleCheck.lazy(provideHttpParametersUtilProvider));
      return instance;
    }
  }
}
