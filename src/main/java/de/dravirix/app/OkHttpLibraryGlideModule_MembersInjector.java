/*
 * Assigns an OkHttpClient taken from its provider to the package-visible okHttpClient field of an
 * OkHttpLibraryGlideModule. The static injectOkHttpClient performs the same assignment with a
 * client passed in directly.
 */
package de.dravirix.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpLibraryGlideModule_MembersInjector implements MembersInjector<
    OkHttpLibraryGlideModule> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public OkHttpLibraryGlideModule_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<OkHttpLibraryGlideModule> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new OkHttpLibraryGlideModule_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(OkHttpLibraryGlideModule instance) {
    // The provider is asked anew on each call; whether it hands back a shared client depends on
    // its binding.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(OkHttpLibraryGlideModule instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
