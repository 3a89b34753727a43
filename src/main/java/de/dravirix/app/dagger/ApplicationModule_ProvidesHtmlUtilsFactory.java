/*
 * Supplies HtmlUtils by forwarding get to the static providesHtmlUtils, which asks
 * ApplicationModule for the instance and refuses null.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.utils.HtmlUtils;

public final class ApplicationModule_ProvidesHtmlUtilsFactory implements Factory<HtmlUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesHtmlUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * No memoisation happens in this class; every get call reaches the module once more.
   */
  @Override
  public HtmlUtils get() {
    return providesHtmlUtils(module);
  }

  public static ApplicationModule_ProvidesHtmlUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesHtmlUtilsFactory(module);
  }

  public static HtmlUtils providesHtmlUtils(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesHtmlUtils());
  }
}
