/*
 * Provides an OkHttpClient to Dagger by calling ApplicationModule.providesOkHttpClient on each get
 * and failing fast when it returns null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesOkHttpClientFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here; whether the same client is reused across calls is decided by the
   * module alone.
   */
  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static ApplicationModule_ProvidesOkHttpClientFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesOkHttpClientFactory(module);
  }

  public static OkHttpClient providesOkHttpClient(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient());
  }
}
