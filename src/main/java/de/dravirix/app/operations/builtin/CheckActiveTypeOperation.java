/*
 * Tests one type entry against a detail's stored filter. It reads the selected cities and the from
 * and to dates from the state service under the detail's id, checks the city match first and then
 * uses the base class's inclusive date-range test.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Type;

import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;

/**
 * Script operation that checks whether one type entry passes the current filter of detail
 * detailId. The entry must share a selected city, when any cities are selected, and must also
 * fall in the date range.
 */
@OperationName("checkActiveType")
public final class CheckActiveTypeOperation extends AbstractCheckActiveOperation {

    @Override
    @SuppressWarnings("unchecked")
    public Object execute(Expression[] exprs, Environment context) throws ScriptingException {
        checkArgs(exprs, 2);
        // The detail id becomes part of each state path below.
        int detailId = toInt(exprs[0].evaluate(context));
        Map<String, Object> params = toObject(exprs[1].evaluate(context));
        // Unchecked casts: a cities or dates value that is not a List fails here with a
        // ClassCastException.
        List<Object> cities = (List<Object>) params.get("cities");
        List<Object> dates = (List<Object>) params.get("dates");
        // Each filter value is read from the path detA, id, filter, data, then a key; Type.asList
        // and asCalendarDate convert what is found.
        List<Object> filterCities = Type.asList(stateService.get(asList("detA", detailId, "filter", "data", "cities")));
        CalendarDate fromDate = Type.asCalendarDate(stateService.get(asList("detA", detailId, "filter", "data", "from")));
        CalendarDate toDate = Type.asCalendarDate(stateService.get(asList("detA", detailId, "filter", "data", "to")));

        // No selected city means no city restriction.
        if (filterCities != null && !filterCities.isEmpty()) {
            // When cities are selected, an entry without cities fails.
            if (cities == null) {
                return false;
            }
            boolean match = false;
            for (Object city : filterCities) {
                // Null filter entries are skipped, and contains compares with equals, so a filter
                // city 3 does not match "3".
                if (city != null && cities.contains(city)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                return false;
            }
        }
        // Reached only after the city test passes or is skipped.
        return checkInDateRange(fromDate, toDate, dates);
    }
}
