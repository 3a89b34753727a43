/*
 * Stores year, month and day as plain ints without range checks. Parsing, Calendar conversion,
 * comparison and formatting all work from these three values. toCalendar bridges the one-based
 * month to Calendar's zero-based MONTH. increaseMonth is the only method that changes the date
 * after construction. compareTo orders by year, then month, then day, and matches equals and
 * hashCode.
 */
package de.dravirix.app.model.filter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A calendar day without time. The month is one-based (1 = January). The string form is
 * "yyyy-MM-dd", the format the server and the app state use.
 */
public class CalendarDate implements Comparable<CalendarDate> {

    private int year;
    private int month;
    private int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDate(Calendar calendar) {
        // Calendar.MONTH is zero-based, so January 0 becomes 1.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarDate(CalendarDate other) {
        this(other.year, other.month, other.day);
    }

    /**
     * Reads the leading "yyyy-MM-dd" of the string, so a date-time such as "2024-05-01T20:00"
     * gives 2024-05-01. Other input throws an IllegalArgumentException.
     */
    public CalendarDate(String date) {
        try {
            // substring throws when fewer than 10 characters remain after trim, parseInt throws on
            // non-digits, and a null date throws too; all become the IllegalArgumentException
            // below. For example "2024-5-1" is too short. Values are not range-checked, so
            // "2024-13-40" is taken as given.
            String[] parts = date.trim().substring(0, 10).split("-");
            this.year = Integer.parseInt(parts[0]);
            this.month = Integer.parseInt(parts[1]);
            this.day = Integer.parseInt(parts[2]);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not a date: '" + date + "'", e);
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Moves this date one month ahead; a day beyond the end of the new month becomes its last day.
     */
    public void increaseMonth() {
        Calendar calendar = toCalendar();
        // Calendar.add keeps the day within the new month, so 2024-01-31 becomes 2024-02-29.
        calendar.add(Calendar.MONTH, 1);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean before(CalendarDate other) {
        return compareTo(other) < 0;
    }

    public boolean after(CalendarDate other) {
        return compareTo(other) > 0;
    }

    public String getFormattedDate(String pattern) {
        // A new formatter is made per call, with the device's default locale for month and day
        // names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(toCalendar().getTime());
    }

    private Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including the time ones, so only the date is set. Calendar is
        // lenient by default, so set(2024, 1, 30) rolls over to March 1.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    public int compareTo(CalendarDate other) {
        if (year != other.year) {
            return Integer.compare(year, other.year);
        }
        if (month != other.month) {
            return Integer.compare(month, other.month);
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Equal dates give equal hashes. For example 2024-05-01 gives (2024 * 12 + 5) * 31 + 1 =
        // 753084.
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII whatever the default locale, and the padding turns year
        // 2024, month 5, day 1 into "2024-05-01".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
