/*
 * Fills the two injectable fields of an IntentBuilder from providers. The application context is
 * fetched at once, while the section loader is handed over as a lazy handle. The static inject
 * methods write the package-visible fields directly, so they can also be used without an injector
 * instance.
 */
package de.dravirix.app;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.loader.SectionLoader;

import javax.inject.Provider;

public final class IntentBuilder_MembersInjector implements MembersInjector<IntentBuilder> {
  private final Provider<Context> appContextProvider;

  private final Provider<SectionLoader> sectionLoaderProvider;

  public IntentBuilder_MembersInjector(Provider<Context> appContextProvider,
      Provider<SectionLoader> sectionLoaderProvider) {
    this.appContextProvider = appContextProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
  }

  public static MembersInjector<IntentBuilder> create(Provider<Context> appContextProvider,
      Provider<SectionLoader> sectionLoaderProvider) {
    return new IntentBuilder_MembersInjector(appContextProvider, sectionLoaderProvider);
  }

  @Override
  public void injectMembers(IntentBuilder instance) {
    injectAppContext(instance, appContextProvider.get());
    // DoubleCheck.lazy defers sectionLoaderProvider.get() until the first Lazy.get() call and
    // caches that result, so later calls return the same loader.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
  }

  public static void injectAppContext(IntentBuilder instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectLazySectionLoader(IntentBuilder instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }
}
