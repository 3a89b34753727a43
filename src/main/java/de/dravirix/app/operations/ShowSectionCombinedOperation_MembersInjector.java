/*
 * Fills the injected fields of a ShowSectionCombinedOperation from ten stored providers.
 * injectMembers first sets the five fields inherited from AbstractOperation with instances fetched
 * immediately. It then sets the five Lazy fields of the subclass. Those fields receive DoubleCheck
 * wrappers around their providers, so each dependency is requested on the first get() and the same
 * instance is returned afterwards. The static inject methods assign the operation's fields
 * directly from this package, which is why those fields cannot be private.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;

import javax.inject.Provider;

public final class ShowSectionCombinedOperation_MembersInjector implements MembersInjector<ShowSectionCombinedOperation> {
  /**
   * The providers are only stored here. None of them is queried until injectMembers runs.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  private final Provider<QueueITService> queueITServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  /**
   * The parameter order must match create and the field order. The first five providers serve
   * base-class fields and the last five serve the Lazy subclass fields.
   */
  public ShowSectionCombinedOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
    this.queueITServiceProvider = queueITServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the same ten providers in the
   * same order.
   */
  public static MembersInjector<ShowSectionCombinedOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider,
      Provider<QueueITService> queueITServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    return new ShowSectionCombinedOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, sectionLoaderProvider, queueITServiceProvider, errorHandlerProvider, macroRegistryProvider, styleRegistryProvider);
  }

  @Override
  public void injectMembers(ShowSectionCombinedOperation instance) {
    // Base-class fields are set first and resolved immediately, so these five providers are
    // queried on every injectMembers call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Each injected operation gets its own DoubleCheck wrapper, so the caching is per instance.
    // Two operations each cause their own first get() on the underlying provider.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
    injectLazyQueueITService(instance, DoubleCheck.lazy(queueITServiceProvider));
    injectLazyErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
    injectLazyStyleRegistry(instance, DoubleCheck.lazy(styleRegistryProvider));
  }

  /**
   * Stores the Lazy wrapper as it is. Nothing is resolved at this point.
   */
  public static void injectLazySectionLoader(ShowSectionCombinedOperation instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }

  public static void injectLazyQueueITService(ShowSectionCombinedOperation instance,
      Lazy<QueueITService> lazyQueueITService) {
    instance.lazyQueueITService = lazyQueueITService;
  }

  public static void injectLazyErrorHandler(ShowSectionCombinedOperation instance,
      Lazy<ErrorHandler> lazyErrorHandler) {
    instance.lazyErrorHandler = lazyErrorHandler;
  }

  /**
   * The macro and style registries are only used in execute, where they are passed to the
   * expanded-section lookup. Their first get() happens there.
   */
  public static void injectLazyMacroRegistry(ShowSectionCombinedOperation instance,
      Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  public static void injectLazyStyleRegistry(ShowSectionCombinedOperation instance,
      Lazy<StyleRegistry> lazyStyleRegistry) {
    instance.lazyStyleRegistry = lazyStyleRegistry;
  }
}
