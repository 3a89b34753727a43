/*
 * Fills the injected fields of a ReloadSectionOperation from Dagger providers. The constructor and
 * create only store the six providers, so nothing is fetched until injectMembers runs.
 * injectMembers takes a value from each base-class provider and hands it to
 * AbstractOperation_MembersInjector. The section loader provider is the exception: it is wrapped
 * in a Lazy instead of being called.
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

import javax.inject.Provider;

public final class ReloadSectionOperation_MembersInjector implements MembersInjector<ReloadSectionOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This is the only provider not resolved during injection; injectMembers wraps it rather than
   * calling it.
   */
  private final Provider<SectionLoader> sectionLoaderProvider;

  public ReloadSectionOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
  }

  public static MembersInjector<ReloadSectionOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SectionLoader> sectionLoaderProvider) {
    return new ReloadSectionOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, sectionLoaderProvider);
  }

  @Override
  public void injectMembers(ReloadSectionOperation instance) {
    // Base-class fields are set first, through the shared AbstractOperation injector, so the five
    // common services are filled the same way as in the other operation injectors.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get() on the Lazy, then returns
    // the same cached SectionLoader on later calls. The loader is therefore not built when the
    // operation is created.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
  }

  /**
   * Writes the Lazy straight into the package-visible field without calling get(), so no
   * SectionLoader is created here.
   */
  public static void injectLazySectionLoader(ReloadSectionOperation instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }
}
