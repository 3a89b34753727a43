/*
 * Fills a ShowSectionWithPOSTOperation with its dependencies. injectMembers sets the five
 * AbstractOperation fields through that class's static helpers, then sets this class's section
 * loader, QueueIT service and error handler through the three static setters declared here. The
 * AbstractOperation dependencies are fetched eagerly, while the last three are each wrapped in
 * DoubleCheck.lazy, so nothing is built until the operation first asks for it.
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

public final class ShowSectionWithPOSTOperation_MembersInjector implements MembersInjector<ShowSectionWithPOSTOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * These three providers back Lazy fields rather than direct ones, so none of them is called
   * while injecting.
   */
  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ShowSectionWithPOSTOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<QueueITService> queueITServiceProvider,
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
   * Static factory forwarding every provider unchanged, and in the same order, to the constructor.
   */
  public static MembersInjector<ShowSectionWithPOSTOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<QueueITService> queueITServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ShowSectionWithPOSTOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, sectionLoaderProvider, queueITServiceProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(ShowSectionWithPOSTOperation instance) {
    // Superclass fields are set first, each from a provider.get() call made during injection.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
    // Here the ErrorHandler is injected as a Lazy, so its provider is first called only when the
    // operation calls get() on the field. Each DoubleCheck wrapper then caches its single result.
    injectErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
  }

  /**
   * Public and static so the field can be set without an injector instance. It writes straight to
   * the non-private field and replaces any earlier value.
   */
  public static void injectLazySectionLoader(ShowSectionWithPOSTOperation instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectLazyQueueITService(ShowSectionWithPOSTOperation instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  public static void injectErrorHandler(ShowSectionWithPOSTOperation instance,
      Lazy<ErrorHandler> errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
