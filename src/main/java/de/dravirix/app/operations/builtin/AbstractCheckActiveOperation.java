/*
 * Shared date-range test for the detail filter operations; subclasses check their own criteria
 * first and then call it.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.utils.Type;

import java.util.List;

/**
 * Base of the filter checks of the detail filter (checkActiveCity, checkActiveType).
 */
public abstract class AbstractCheckActiveOperation extends AbstractOperation {

    /**
     * True when no range is set, or when one of the dates lies in the range; either end may be
     * open and both ends are inclusive.
     */
    protected boolean checkInDateRange(CalendarDate fromDate, CalendarDate toDate, List<Object> dates) {
        // With no bounds at all, every entry passes, even one without dates.
        if (fromDate == null && toDate == null) {
            return true;
        }
        // Once any bound is set, an entry without a date list fails.
        if (dates == null) {
            return false;
        }
        for (Object dateObject : dates) {
            // Values that Type.asCalendarDate cannot read come back null and are skipped.
            CalendarDate date = Type.asCalendarDate(dateObject);
            // Inclusive ends: with a range from 1 to 31 March, 31 March passes because it is not
            // after the end, and 1 April fails.
            if (date != null
                    && (fromDate == null || !date.before(fromDate))
                    && (toDate == null || !date.after(toDate))) {
                return true;
            }
        }
        return false;
    }
}
