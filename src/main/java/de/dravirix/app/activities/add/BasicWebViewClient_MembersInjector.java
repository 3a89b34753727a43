/*
 * Dagger members injector that fills the two injected fields of BasicWebViewClient. injectMembers
 * draws one instance from each provider, L10N service first, and assigns it through a static
 * helper. Code that already holds the services can call those helpers directly.
 */
package de.dravirix.app.activities.add;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;

import javax.inject.Provider;

public final class BasicWebViewClient_MembersInjector implements MembersInjector<BasicWebViewClient> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  public BasicWebViewClient_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
  }

  /**
   * Factory used by the dependency graph. It only stores the providers, so no service is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<BasicWebViewClient> create(
      Provider<L10NService> l10NServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider) {
    return new BasicWebViewClient_MembersInjector(l10NServiceProvider, nativeViewBuildServiceProvider);
  }

  @Override
  public void injectMembers(BasicWebViewClient instance) {
    injectL10NService(instance, l10NServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
  }

  public static void injectL10NService(BasicWebViewClient instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectNativeViewBuildService(BasicWebViewClient instance,
      NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }
}
