/*
 * Sets HtmlTagHandler's package-private htmlUtils field from a Provider. injectMembers asks the
 * provider for a value on each call, and the static injectHtmlUtils assigns a given instance
 * directly.
 */
package de.dravirix.app.utils.html;

import dagger.MembersInjector;

import de.dravirix.app.utils.HtmlUtils;

import javax.inject.Provider;

public final class HtmlTagHandler_MembersInjector implements MembersInjector<HtmlTagHandler> {
  private final Provider<HtmlUtils> htmlUtilsProvider;

  public HtmlTagHandler_MembersInjector(Provider<HtmlUtils> htmlUtilsProvider) {
    this.htmlUtilsProvider = htmlUtilsProvider;
  }

  public static MembersInjector<HtmlTagHandler> create(Provider<HtmlUtils> htmlUtilsProvider) {
    return new HtmlTagHandler_MembersInjector(htmlUtilsProvider);
  }

  @Override
  public void injectMembers(HtmlTagHandler instance) {
    injectHtmlUtils(instance, htmlUtilsProvider.get());
  }

  public static void injectHtmlUtils(HtmlTagHandler instance, HtmlUtils htmlUtils) {
    instance.htmlUtils = htmlUtils;
  }
}
