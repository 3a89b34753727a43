/*
 * Fills every injectable field of a LoadPlaySoundtracksOperation from eleven providers.
 * injectMembers first sets the five fields inherited from AbstractOperation, then the await base's
 * error handler, then the operation's own fields. Five values are wrapped with DoubleCheck.lazy so
 * they are created only on their first get: the error handler, media player, data loader, tracking
 * service and parameter utility. Both Context values and the other inherited fields are fetched at
 * injection time. create and the constructor only store the providers.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.builtin.AbstractAwaitOperation_MembersInjector;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HttpParametersUtil;

import javax.inject.Provider;

public final class LoadPlaySoundtracksOperation_MembersInjector implements MembersInjector<LoadPlaySoundtracksOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Supplies the error handler field declared in the await base class, not a field of this
   * operation itself.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  /**
   * A second Context provider, separate from appContextProvider. That one fills the inherited
   * appContext field; this one fills the operation's own context field, which execute uses to look
   * up the vibrator service.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HttpParametersUtil> httpParametersUtilProvider;

  public LoadPlaySoundtracksOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<Context> contextProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mediaPlayerServiceProvider = mediaPlayerServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.contextProvider = contextProvider;
    this.httpParametersUtilProvider = httpParametersUtilProvider;
  }

  /**
   * Static factory equivalent to the constructor. The argument order must match exactly, since two
   * parameters share the type Provider<Context> and type checking cannot catch a swap.
   */
  public static MembersInjector<LoadPlaySoundtracksOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<Context> contextProvider,
      Provider<HttpParametersUtil> httpParametersUtilProvider) {
    return new LoadPlaySoundtracksOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        errorHandlerProvider,
        mediaPlayerServiceProvider,
        dataLoaderProvider,
        trackingServiceProvider,
        contextProvider,
        httpParametersUtilProvider);
  }

  @Override
  public void injectMembers(LoadPlaySoundtracksOperation instance) {
    // provider.get() runs here for each non-lazy field, so those values are resolved once per
    // injectMembers call and stored directly.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Set through the await base's injector because the field is declared there. The wrapper
    // obtains the ErrorHandler on the first get and caches it in that Lazy.
    AbstractAwaitOperation_MembersInjector.injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
    // Each injectMembers call makes a fresh Lazy, so a cached service belongs to one operation
    // instance unless the provider itself returns a shared object.
    injectLazyMediaPlayerService(instance, DoubleCheck.lazy(mediaPlayerServiceProvider));
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
    // Injected directly rather than lazily, matching the plain Context field in the operation.
    injectContext(instance, contextProvider.get());
    injectLazyHttpParametersUtil(instance, DoubleCheck.lazy(httpParametersUtilProvider));
  }

  /**
   * Each static setter assigns a package-visible field directly, so this class must stay in the
   * operation's package. The setters can also be called alone to set a single field.
   */
  public static void injectLazyMediaPlayerService(
      LoadPlaySoundtracksOperation instance,
      Lazy<MediaPlayerService> lazyMediaPlayerService) {
    instance.lazyMediaPlayerService = lazyMediaPlayerService;
  }

  public static void injectLazyDataLoader(
      LoadPlaySoundtracksOperation instance, Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }

  public static void injectLazyTrackingService(
      LoadPlaySoundtracksOperation instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }

  public static void injectContext(LoadPlaySoundtracksOperation instance, Context context) {
    instance.context = context;
  }

  public static void injectLazyHttpParametersUtil(
      LoadPlaySoundtracksOperation instance,
      Lazy<HttpParametersUtil> lazyHttpParametersUtil) {
    instance.lazyHttpParametersUtil = lazyHttpParametersUtil;
  }
}
