/*
 * Fills a TrackingOperation with its dependencies. injectMembers sets the five AbstractOperation
 * fields eagerly through that class's static helpers, then gives the operation a
 * DoubleCheck-wrapped Lazy for its TrackingService. The tracking service provider is therefore not
 * called during injection, only on the first get() of that Lazy, and that result is reused for
 * that operation.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;

import javax.inject.Provider;

public final class TrackingOperation_MembersInjector implements MembersInjector<TrackingOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Stored as a Provider and only handed to DoubleCheck.lazy; this class never calls it directly.
   */
  private final Provider<TrackingService> trackingServiceProvider;

  public TrackingOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  /**
   * Static factory that forwards the six providers, in order, to the constructor.
   */
  public static MembersInjector<TrackingOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new TrackingOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, trackingServiceProvider);
  }

  @Override
  public void injectMembers(TrackingOperation instance) {
    // Inherited fields are injected before the subclass field, each from an immediate
    // provider.get().
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // A new Lazy wrapper is made for each injected instance, so two TrackingOperation objects each
    // trigger their own first provider call.
    injectLazyTrackingService(instance, DoubleCheck.lazy(trackingServiceProvider));
  }

  /**
   * Static setter that assigns the given Lazy to the operation's lazyTrackingService field,
   * overwriting any earlier one.
   */
  public static void injectLazyTrackingService(TrackingOperation instance,
      Lazy<TrackingService> lazyTrackingService) {
    instance.lazyTrackingService = lazyTrackingService;
  }
}
