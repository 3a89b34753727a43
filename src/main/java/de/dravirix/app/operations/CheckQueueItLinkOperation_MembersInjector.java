/*
 * Sets the dependency fields of a CheckQueueItLinkOperation by Dagger's MembersInjector contract.
 * The constructor or create records one Provider for each dependency. injectMembers fills the five
 * fields inherited from AbstractOperation with values taken from their providers at call time.
 * Only afterwards does it assign the operation's own QueueITService field as a Lazy wrapper, so
 * that service is not requested until the operation first asks the wrapper for it.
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
import de.dravirix.app.services.queueit.QueueITService;

import javax.inject.Provider;

public final class CheckQueueItLinkOperation_MembersInjector
    implements MembersInjector<CheckQueueItLinkOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  /**
   * Stores providers without calling them. A null provider is only noticed when injectMembers or a
   * later Lazy get() uses it.
   */
  public CheckQueueItLinkOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<QueueITService> queueITServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.queueITServiceProvider = queueITServiceProvider;
  }

  /**
   * Static factory that builds the injector exactly as the constructor does.
   */
  public static MembersInjector<CheckQueueItLinkOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<QueueITService> queueITServiceProvider) {
    return new CheckQueueItLinkOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        queueITServiceProvider);
  }

  /**
   * Provider values are fetched anew on every call. Sharing between operations depends on how each
   * binding is scoped.
   */
  @Override
  public void injectMembers(CheckQueueItLinkOperation instance) {
    // The AbstractOperation fields come first, through that class's static injectors, before the
    // subclass field.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(
        instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy resolves the provider on the first get() and returns that cached instance
    // afterwards. Each injected operation gets its own wrapper.
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
  }

  /**
   * Static and public, so it can run without an injector instance. It writes the field directly,
   * which the field's visibility from this package permits.
   */
  public static void injectLazyQueueITService(
      CheckQueueItLinkOperation instance, Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }
}
