/*
 * Injects the dependencies of ShowSectionViewFromUrlOperation one class level at a time.
 * injectMembers first fills the AbstractOperation fields through that class's static helpers, then
 * the ShowSectionFromUrlOperation fields, and last this class's own lazySectionLoader. Eager
 * dependencies are fetched from their providers during injection, while the section loaders and
 * the QueueIT service are wrapped in DoubleCheck.lazy so they are built only on first use. The
 * nine providers are fixed at construction and reused for every instance this injector fills.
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

public final class ShowSectionViewFromUrlOperation_MembersInjector implements MembersInjector<ShowSectionViewFromUrlOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Kept apart from sectionLoaderProvider on purpose. This one feeds the lazySectionLoader field
   * declared on ShowSectionViewFromUrlOperation itself, while the other feeds the field set by the
   * ShowSectionFromUrlOperation helper.
   */
  private final Provider<SectionLoader> ownSectionLoaderProvider;

  public ShowSectionViewFromUrlOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider, Provider<QueueITService> queueITServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<SectionLoader> ownSectionLoaderProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.ownSectionLoaderProvider = ownSectionLoaderProvider;
  }

  /**
   * Static factory that only forwards to the constructor. Argument order must match the
   * constructor exactly, because two parameters share the type Provider<SectionLoader>, so
   * swapping them would still compile.
   */
  public static MembersInjector<ShowSectionViewFromUrlOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SectionLoader> ownSectionLoaderProvider) {
    return new ShowSectionViewFromUrlOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, sectionLoaderProvider, queueITServiceProvider, errorHandlerProvider, ownSectionLoaderProvider);
  }

  @Override
  public void injectMembers(ShowSectionViewFromUrlOperation instance) {
    // Fields are set from the topmost class down, so inherited AbstractOperation fields are in
    // place before subclass ones, and each get() here may build or look up a service right away.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy defers the provider call until the first Lazy.get() and then caches that
    // result, so repeated get() calls on the same field return one instance.
    ShowSectionFromUrlOperation_MembersInjector.injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    ShowSectionFromUrlOperation_MembersInjector.injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
    // Unlike the loader and the QueueIT service above, the ErrorHandler is fetched eagerly from
    // its provider during injection.
    ShowSectionFromUrlOperation_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    injectLazySectionLoader(instance, DoubleCheck.lazy(ownSectionLoaderProvider));
  }

  public static void injectLazySectionLoader(ShowSectionViewFromUrlOperation instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }
}
