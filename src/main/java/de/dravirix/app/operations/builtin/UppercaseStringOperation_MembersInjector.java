/*
 * Fills the injectable fields of an UppercaseStringOperation from six providers. Five values go
 * through AbstractOperation_MembersInjector helpers, and the sixth is assigned directly to the
 * locale field. create and the constructor only store the providers. Values are fetched only when
 * injectMembers runs, so each instance gets whatever the providers return at that moment.
 * injectUppercase-side injectLocale sets the locale alone and leaves the other fields untouched.
 */
package de.dravirix.app.operations.builtin;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import java.util.Locale;

import javax.inject.Provider;

public final class UppercaseStringOperation_MembersInjector implements MembersInjector<UppercaseStringOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<Locale> localeProvider;

  /**
   * The parameter order must match both create and the order of the assignments below, because
   * providers of different types are stored one-to-one.
   */
  public UppercaseStringOperation_MembersInjector(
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

  public static MembersInjector<UppercaseStringOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<Locale> localeProvider) {
    return new UppercaseStringOperation_MembersInjector(
        appContextProvider,
        busProvider,
        l10NServiceProvider,
        stateServiceProvider,
        nativeViewBuildServiceProvider,
        localeProvider);
  }

  @Override
  public void injectMembers(UppercaseStringOperation instance) {
    // Each get call happens anew for every injected instance. The base-class values are set first,
    // then the locale.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // A direct assignment works because locale is package-private and this class shares its
    // package.
    instance.locale = localeProvider.get();
  }

  public static void injectLocale(UppercaseStringOperation instance, Locale locale) {
    instance.locale = locale;
  }
}
