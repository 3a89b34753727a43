/*
 * Fills the injected fields of an IsMediaPlayingOperation. The constructor and create store six
 * providers. injectMembers first sets the five fields common to operations through
 * AbstractOperation_MembersInjector's static helpers, with each value fetched immediately. It then
 * sets lazyMediaPlayerService to a DoubleCheck Lazy, so MediaPlayerService is obtained only when
 * the operation first calls get() on it.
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

public final class IsMediaPlayingOperation_MembersInjector implements MembersInjector<IsMediaPlayingOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Left unresolved; injectMembers turns it into a new Lazy for each operation it fills.
   */
  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  public IsMediaPlayingOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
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
   * Factory with the same result as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<IsMediaPlayingOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider) {
    return new IsMediaPlayingOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, mediaPlayerServiceProvider);
  }

  @Override
  public void injectMembers(IsMediaPlayingOperation instance) {
    // These five get() calls run during injection, so each operation receives the providers'
    // values at that point.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy calls the provider at most once and then caches the result under a lock, so
    // one operation always sees a single MediaPlayerService through this field.
    injectLazyMediaPlayerService(instance, DoubleCheck.lazy(mediaPlayerServiceProvider));
  }

  /**
   * Assigns the package-visible field directly, so the field must not become private.
   */
  public static void injectLazyMediaPlayerService(IsMediaPlayingOperation instance,
      Lazy<MediaPlayerService> lazyMediaPlayerService) {
    instance.lazyMediaPlayerService = lazyMediaPlayerService;
  }
}
