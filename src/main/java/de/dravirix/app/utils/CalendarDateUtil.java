/*
 * Static helpers that return a new value for day 1 of a month and never change their argument.
 */
package de.dravirix.app.utils;

import de.dravirix.app.model.filter.CalendarDate;

import java.util.Calendar;
import java.util.Locale;

public class CalendarDateUtil {

    private CalendarDateUtil() {
    }

    /**
     * A new date on day 1 of the given date's month; the argument is not changed.
     */
    public static CalendarDate getFirstOfMonth(CalendarDate date) {
        return new CalendarDate(date.getYear(), date.getMonth(), 1);
    }

    /**
     * A new calendar in the given locale at midnight of day 1 of the given calendar's month.
     */
    public static Calendar getFirstOfMonth(Calendar month, Locale locale) {
        Calendar first = Calendar.getInstance(locale);
        // clear() wipes the time of day and the other fields that getInstance took from the
        // current moment, so the result is midnight. The month is copied as the 0-based Calendar
        // field and needs no conversion.
        first.clear();
        first.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        return first;
    }
}
