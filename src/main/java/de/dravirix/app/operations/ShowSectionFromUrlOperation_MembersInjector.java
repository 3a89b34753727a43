/*
 * Fills the injected fields of a ShowSectionFromUrlOperation from eight stored providers.
 * injectMembers first sets the five AbstractOperation fields with instances fetched immediately.
 * It then sets the section loader and queue service as DoubleCheck Lazy wrappers, which request
 * their provider on the first get() and reuse that instance afterwards. Last it sets the error
 * handler, which is also fetched immediately. The static inject methods assign the operation's
 * fields directly, so those fields must be reachable from this package.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

public final class ShowSectionFromUrlOperation_MembersInjector implements MembersInjector<ShowSectionFromUrlOperation> {
  /**
   * The providers are only stored here. None of them is queried before injectMembers.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The parameter order must match create: five base-class providers, then the loader, queue
   * service and error handler providers.
   */
  public ShowSectionFromUrlOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the same eight providers in the
   * same order.
   */
  public static MembersInjector<ShowSectionFromUrlOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ShowSectionFromUrlOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, sectionLoaderProvider, queueITServiceProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ShowSectionFromUrlOperation instance) {
    // Base-class fields come first and each of these providers is queried on every call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Each operation gets its own wrapper, so the loader and queue service are requested only if
    // that instance calls get().
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
    // The error handler is fetched eagerly, which matches the operation's plain ErrorHandler field
    // rather than a Lazy one.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectLazySectionLoader(ShowSectionFromUrlOperation instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectLazyQueueITService(ShowSectionFromUrlOperation instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  /**
   * Assigns the already resolved handler. Any failure in its provider therefore surfaces during
   * injection, not during execute.
   */
  public static void injectErrorHandler(ShowSectionFromUrlOperation instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
