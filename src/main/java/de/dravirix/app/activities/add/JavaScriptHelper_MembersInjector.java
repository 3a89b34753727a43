/*
 * Dagger members injector for JavaScriptHelper's four injected fields: tracking, localisation,
 * payment and event bus. injectMembers takes one instance from each provider, in field order, and
 * assigns it through the matching static helper. JavaScriptHelper's constructor reaches this
 * through the application component, so all four fields are set before the activity and host are
 * stored.
 */
package de.dravirix.app.activities.add;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.TrackingService;

import javax.inject.Provider;

public final class JavaScriptHelper_MembersInjector implements MembersInjector<JavaScriptHelper> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<BrainTreePaymentService> btPaymentServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  public JavaScriptHelper_MembersInjector(Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<BrainTreePaymentService> btPaymentServiceProvider, Provider<RxBus> rxBusProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.btPaymentServiceProvider = btPaymentServiceProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Only stores the providers; resolution is deferred until injectMembers.
   */
  public static MembersInjector<JavaScriptHelper> create(
      Provider<TrackingService> trackingServiceProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<BrainTreePaymentService> btPaymentServiceProvider, Provider<RxBus> rxBusProvider) {
    return new JavaScriptHelper_MembersInjector(trackingServiceProvider, l10NServiceProvider, btPaymentServiceProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(JavaScriptHelper instance) {
    injectTrackingService(instance, trackingServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectBtPaymentService(instance, btPaymentServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * The static helpers write package-visible fields directly, which is why this injector lives in
   * the same package as JavaScriptHelper.
   */
  public static void injectTrackingService(JavaScriptHelper instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectL10NService(JavaScriptHelper instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectBtPaymentService(JavaScriptHelper instance,
      BrainTreePaymentService btPaymentService) {
    instance.btPaymentService = btPaymentService;
  }

  public static void injectRxBus(JavaScriptHelper instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
