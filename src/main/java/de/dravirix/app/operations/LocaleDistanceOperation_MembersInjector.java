/*
 * Fills the fields of a LocaleDistanceOperation from six providers. The five inherited
 * AbstractOperation fields are set through that class's static setters, and the Locale used for
 * formatting is set through injectLocale. All six values are fetched with get() during
 * injectMembers; none is wrapped lazily.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import java.util.Locale;

import javax.inject.Provider;

public final class LocaleDistanceOperation_MembersInjector implements MembersInjector<LocaleDistanceOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * Supplies the Locale the operation passes to String.format, which sets the locale-specific
   * digits and symbols in the formatted distance.
   */
  private final Provider<Locale> localeProvider;

  public LocaleDistanceOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<Locale> localeProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Static factory that only forwards to the constructor; no provider is called until
   * injectMembers.
   */
  public static MembersInjector<LocaleDistanceOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<Locale> localeProvider) {
    return new LocaleDistanceOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        localeProvider);
  }

  @Override
  public void injectMembers(LocaleDistanceOperation instance) {
    // Inherited fields are set first; the l10NService set here is what the operation reads for the
    // distance unit string.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // The Locale is resolved once per injection, so a later change in what the provider returns
    // does not reach an operation that is already injected.
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(LocaleDistanceOperation instance, Locale locale) {
    instance.locale = locale;
  }
}
