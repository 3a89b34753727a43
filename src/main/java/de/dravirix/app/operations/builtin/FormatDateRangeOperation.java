/*
 * Builds a human-readable label for a date range from two date strings, either of which may be
 * null. Only a from date gives the localized "from" label plus the date, and only a to date gives
 * the "to" label plus the date. Equal dates give a single date, and different dates give "start -
 * end". Two nulls, or any exception or AssertionError, give an empty string.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.R;
import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

@OperationName("formatDateRange")
public final class FormatDateRangeOperation extends AbstractOperation {
    @Override
    public Object execute(Expression[] exprs, Environment context) throws ScriptingException {
        checkArgs(exprs, 2);
        try {
            // Each argument is evaluated twice, once for the null test and once to build the
            // CalendarDate.
            CalendarDate from = Environment.isNotNull(exprs[0].evaluate(context)) ? new CalendarDate(toString(exprs[0].evaluate(context))) : null;
            CalendarDate to = Environment.isNotNull(exprs[1].evaluate(context)) ? new CalendarDate(toString(exprs[1].evaluate(context))) : null;

            if (from != null && to == null) {
                return l10NService.getString(R.string.ux_detaila_range_from)+" "+ formatDate(from);
            }

            if (from == null && to != null) {
                return l10NService.getString(R.string.ux_detaila_range_to)+" "+ formatDate(to);
            }

            // At this point, with from not null, to must also be not null, because the from-only
            // case has already returned.
            if (from != null) {
                if (from.equals(to)) {
                    return formatDate(from);
                } else {
                    // The start of the range uses the shorter pattern when both dates fall in the
                    // same year.
                    String fromString = formatRelativeDate(from, to),
                            toString = formatDate(to);
                    return fromString + " - " + toString;
                }
            }
        } catch (Exception | AssertionError e) {
            Log.e(getClass().getSimpleName(), "formatDateRangeOperation", e);
        }
        return "";
    }

    /**
     * These initializers run during construction, after the superclass constructor, so l10NService
     * must already be set by then or construction fails.
     */
    private String dateFormat = l10NService.getString(R.string.ux_format_date);
    private String dateFormatShort = l10NService.getString(R.string.ux_format_date_short);
    private String formatDate(CalendarDate date)
    {
        if (date != null) {
            return date.getFormattedDate(dateFormat);
        }
        return "";
    }

    private String formatRelativeDate(CalendarDate from, CalendarDate to)
    {
        if (from == null || to == null) {
            return formatDate(from);
        }

        if (from.equals(to)) {
            return "";
        }

        // Example: two dates in the same year format the start with ux_format_date_short; dates in
        // different years use the full ux_format_date for both.
        if (from.getYear() == to.getYear()) {
            return from.getFormattedDate(dateFormatShort);
        } else {
            return from.getFormattedDate(dateFormat);
        }
    }
}
