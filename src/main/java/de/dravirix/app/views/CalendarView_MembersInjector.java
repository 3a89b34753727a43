/*
 * Dagger members injector that sets the locale field of a CalendarView. injectMembers takes one
 * Locale from the provider for each call and assigns it through the static injectLocale.
 */
package de.dravirix.app.views;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

public final class CalendarView_MembersInjector implements MembersInjector<CalendarView> {
  private final Provider<Locale> localeProvider;

  public CalendarView_MembersInjector(Provider<Locale> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<CalendarView> create(Provider<Locale> localeProvider) {
    return new CalendarView_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(CalendarView instance) {
    // CalendarView reads this field in its constructor, so the injection has to happen there
    // before the month is set.
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(CalendarView instance, Locale locale) {
    instance.locale = locale;
  }
}
