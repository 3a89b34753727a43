/*
 * Supplies a ShowOverlayOperation with the same six dependencies as the URL variant. Five are
 * pulled from providers and written through the inherited AbstractOperation helpers. The overlay
 * service is wrapped so it is created only on first use. Only injectMembers touches the providers;
 * construction just stores them.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

@SuppressWarnings({"KotlinInternalInJava", "RedundantSuppression"})
public final class ShowOverlayOperation_MembersInjector implements MembersInjector<ShowOverlayOperation> {
  // Providers are kept rather than values, so each injectMembers call can obtain dependencies
  // anew.
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<OverlayService> overlayServiceProvider;

  public ShowOverlayOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<OverlayService> overlayServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.overlayServiceProvider = overlayServiceProvider;
  }

  // Static factory matching the constructor's parameter order.
  public static MembersInjector<ShowOverlayOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<OverlayService> overlayServiceProvider) {
    return new ShowOverlayOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, overlayServiceProvider);
  }

  @Override
  public void injectMembers(ShowOverlayOperation instance) {
    // One get() per provider, setting the fields declared on AbstractOperation.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Wrapping defers creating the overlay service until the operation calls get(), after which
    // the same instance is returned.
    injectLazyOverlayService(instance, DoubleCheck.lazy(overlayServiceProvider));
  }

  public static void injectLazyOverlayService(ShowOverlayOperation instance,
      Lazy<OverlayService> lazyOverlayService) {
    // Direct assignment to the operation's field, which this class can only reach because it
    // shares the package.
    instance.lazyOverlayService = lazyOverlayService;
  }
}
