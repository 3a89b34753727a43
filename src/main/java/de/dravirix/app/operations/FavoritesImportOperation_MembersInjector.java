/*
 * Provides a FavoritesImportOperation with its dependencies according to Dagger's MembersInjector
 * contract. A Provider for each dependency is held from construction. injectMembers fills the five
 * fields from AbstractOperation with values obtained at call time. It then sets the operation's
 * MediaLibService field to a Lazy wrapper, so the media library service is not requested until the
 * operation first calls get().
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class FavoritesImportOperation_MembersInjector
    implements MembersInjector<FavoritesImportOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<MediaLibService> mediaLibServiceProvider;

  /**
   * Records providers without using them. A null provider only shows when injection or a Lazy
   * get() reaches it.
   */
  public FavoritesImportOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MediaLibService> mediaLibServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.mediaLibServiceProvider = mediaLibServiceProvider;
  }

  /**
   * Static factory producing the same injector as the constructor.
   */
  public static MembersInjector<FavoritesImportOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MediaLibService> mediaLibServiceProvider) {
    return new FavoritesImportOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        mediaLibServiceProvider);
  }

  /**
   * Each call fetches from the providers again. Sharing between operations follows from each
   * binding's scope.
   */
  @Override
  public void injectMembers(FavoritesImportOperation instance) {
    // AbstractOperation's fields are filled before the subclass's own field.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy calls the provider once on the first get() and returns the cached instance
    // on later calls. One wrapper is made per injected operation.
    injectLazyMediaLibService(instance, DoubleCheck.lazy(mediaLibServiceProvider));
  }

  /**
   * Public static helper that assigns the field directly. This requires the field to be accessible
   * from this package.
   */
  public static void injectLazyMediaLibService(
      FavoritesImportOperation instance, Lazy<MediaLibService> lazyMediaLibService) {
    instance.lazyMediaLibService = lazyMediaLibService;
  }
}
