/*
 * Fills the injected fields of a ShowSectionOperation from seven stored providers. injectMembers
 * sets the five fields inherited from AbstractOperation with instances fetched at once. It then
 * sets the macro and style registry fields with DoubleCheck Lazy wrappers, which request their
 * provider only on the first get() and return the same instance afterwards. The static inject
 * methods assign the fields directly, so the fields must be accessible from this package.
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
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class ShowSectionOperation_MembersInjector implements MembersInjector<ShowSectionOperation> {
  /**
   * The providers are only stored here. None is queried until injectMembers runs.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<MacroRegistry> macroRegistryProvider;

  private final Provider<StyleRegistry> styleRegistryProvider;

  /**
   * The parameter order must match create: five base-class providers, then the macro registry and
   * style registry providers.
   */
  public ShowSectionOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.macroRegistryProvider = macroRegistryProvider;
    this.styleRegistryProvider = styleRegistryProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the same seven providers in the
   * same order.
   */
  public static MembersInjector<ShowSectionOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<MacroRegistry> macroRegistryProvider,
      Provider<StyleRegistry> styleRegistryProvider) {
    return new ShowSectionOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, macroRegistryProvider, styleRegistryProvider);
  }

  @Override
  public void injectMembers(ShowSectionOperation instance) {
    // Base-class fields are set first, each with a fresh get() from its provider on every call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // The wrappers are created per instance, so the registries are not requested during injection
    // at all.
    injectLazyMacroRegistry(instance, DoubleCheck.lazy(macroRegistryProvider));
    injectLazyStyleRegistry(instance, DoubleCheck.lazy(styleRegistryProvider));
  }

  /**
   * Stores the Lazy wrapper as it is. Nothing is resolved here.
   */
  public static void injectLazyMacroRegistry(ShowSectionOperation instance,
      Lazy<MacroRegistry> lazyMacroRegistry) {
    instance.lazyMacroRegistry = lazyMacroRegistry;
  }

  public static void injectLazyStyleRegistry(ShowSectionOperation instance,
      Lazy<StyleRegistry> lazyStyleRegistry) {
    instance.lazyStyleRegistry = lazyStyleRegistry;
  }
}
