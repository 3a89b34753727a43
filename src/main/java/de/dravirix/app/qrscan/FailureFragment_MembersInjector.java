/*
 * Sets the localisation and native view builder fields of a FailureFragment. On every call,
 * injectMembers asks each stored provider for a value and passes it to the matching static setter.
 * The setters assign the fragment's fields directly and can also be called on their own to set
 * just one.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;

import javax.inject.Provider;

public final class FailureFragment_MembersInjector implements MembersInjector<FailureFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  public FailureFragment_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  public static MembersInjector<FailureFragment> create(Provider<L10NService> l10NServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new FailureFragment_MembersInjector(l10NServiceProvider, nativeViewBuildServiceProvider);
  }

  @Override
  public void injectMembers(FailureFragment instance) {
    // Localisation is set before the view builder; a provider that throws leaves the later field
    // unset.
    injectL10NService(instance, l10NServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  public static void injectL10NService(FailureFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectNativeViewBuildService(FailureFragment instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
