/*
 * Wraps the date of one extent day. fromJsonMap reads only the "date" key, ignores the events, and
 * lets the CalendarDate constructor throw IllegalArgumentException for a malformed date.
 */
package de.dravirix.app.model.filter;

import de.dravirix.app.utils.Type;

import java.util.Map;

/**
 * A day of the filter extent data of an event series: a day on which events take place. JSON:
 * {"date": "yyyy-MM-dd", "events": [...]}.
 */
public class DayFilterExtent {

    private final CalendarDate calendarDate;

    public DayFilterExtent(CalendarDate calendarDate) {
        this.calendarDate = calendarDate;
    }

    public static DayFilterExtent fromJsonMap(Map<String, Object> map) {
        // Only the leading "yyyy-MM-dd" of the value is used, so a date-time string is also
        // accepted.
        return new DayFilterExtent(new CalendarDate(Type.asString(map.get("date"))));
    }

    public CalendarDate getCalendarDate() {
        return calendarDate;
    }
}
