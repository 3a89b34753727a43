/*
 * Supplies SectionLoader to Dagger by calling providesSectionLoader on the ApplicationModule
 * passed in. get and the static method share one path, and results are not cached here.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.loader.SectionLoader;

public final class ApplicationModule_ProvidesSectionLoaderFactory
    implements Factory<SectionLoader> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSectionLoaderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SectionLoader get() {
    return providesSectionLoader(module);
  }

  public static ApplicationModule_ProvidesSectionLoaderFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesSectionLoaderFactory(module);
  }

  public static SectionLoader providesSectionLoader(ApplicationModule instance) {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSectionLoader());
  }
}
