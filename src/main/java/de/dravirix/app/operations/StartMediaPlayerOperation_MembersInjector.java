/*
 * Supplies StartMediaPlayerOperation with its dependencies. injectMembers sets the five
 * AbstractOperation fields eagerly through that class's static helpers, then hands the operation a
 * DoubleCheck-wrapped Lazy for its media player service. Because execute calls get() on that Lazy
 * only once a non-negative artist id is resolved, the MediaPlayerService is not requested from its
 * provider otherwise.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class StartMediaPlayerOperation_MembersInjector implements MembersInjector<StartMediaPlayerOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  public StartMediaPlayerOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.mediaPlayerServiceProvider = mediaPlayerServiceProvider;
  }

  /**
   * Static factory passing the six providers to the constructor in the same order.
   */
  public static MembersInjector<StartMediaPlayerOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider) {
    return new StartMediaPlayerOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, mediaPlayerServiceProvider);
  }

  @Override
  public void injectMembers(StartMediaPlayerOperation instance) {
    // Each of these get() calls runs during injection, so the base-class services are set before
    // execute can run.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // The wrapper caches the first provider result. That way the several get() calls in execute
    // all reach the same MediaPlayerService, and the artist id check compares against one stored
    // state.
    injectLazyMediaPlayerService(instance, DoubleCheck.lazy(mediaPlayerServiceProvider));
  }

  /**
   * Static setter that overwrites the operation's lazyMediaPlayerService field with the given
   * Lazy.
   */
  public static void injectLazyMediaPlayerService(StartMediaPlayerOperation instance,
      Lazy<MediaPlayerService> lazyMediaPlayerService) {
    instance.lazyMediaPlayerService = lazyMediaPlayerService;
  }
}
