/*
 * Supplies a ShowBottomSheetOperation with its dependencies. Five of them are fetched from
 * providers and set through the static helpers of AbstractOperation_MembersInjector, and the
 * navigator service is handed over as a lazy wrapper. The constructor and create only store the
 * providers; nothing is fetched until injectMembers runs.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

@SuppressWarnings({"KotlinInternalInJava", "RedundantSuppression"})
public final class ShowBottomSheetOperation_MembersInjector implements MembersInjector<ShowBottomSheetOperation> {
  // One provider per injected field, held for this injector's lifetime and queried again on every
  // injectMembers call.
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<InAppNavigatorService> inAppNavigatorServiceProvider;

  public ShowBottomSheetOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.inAppNavigatorServiceProvider = inAppNavigatorServiceProvider;
  }

  // Same as calling the constructor with the providers in the same order.
  public static MembersInjector<ShowBottomSheetOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<InAppNavigatorService> inAppNavigatorServiceProvider) {
    return new ShowBottomSheetOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, inAppNavigatorServiceProvider);
  }

  @Override
  public void injectMembers(ShowBottomSheetOperation instance) {
    // The five inherited fields each get a value fetched right now, one get() per provider, in
    // this order.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy defers get() until the operation first needs the service, then returns that
    // same instance on every later call.
    injectLazyInAppNavigatorService(instance, DoubleCheck.lazy(inAppNavigatorServiceProvider));
  }

  public static void injectLazyInAppNavigatorService(ShowBottomSheetOperation instance,
      Lazy<InAppNavigatorService> lazyInAppNavigatorService) {
    // A direct field write, possible because the field has no access modifier and this class
    // shares its package.
    instance.lazyInAppNavigatorService = lazyInAppNavigatorService;
  }
}
