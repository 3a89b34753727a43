/*
 * Checks one candidate, given as a map of type ids and dates, against the filter stored in the
 * state service under "detA", detailId, "filter", "data". If that filter lists any types, the
 * candidate must share at least one of them. It then has to pass the inherited checkInDateRange
 * against the filter's from and to dates.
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

@OperationName("checkActiveCity")
public final class CheckActiveCityOperation extends AbstractCheckActiveOperation {

    @Override
    @SuppressWarnings("unchecked")
    public Object execute(Expression[] exprs, Environment context) throws ScriptingException {
        checkArgs(exprs, 2);
        int detailId = toInt(exprs[0].evaluate(context));
        Map<String, Object> params = Type.asMap(exprs[1].evaluate(context));
        // Types are Double values compared with doubleValue(), so a candidate type 3.0 matches a
        // filter entry 3.0 even when they are different Double objects.
        List<Double> types = (List<Double>) params.get("types");
        List<Object> dates = (List<Object>) params.get("dates");
        List fliterTypes = Type.asList(stateService.get(asList("detA", detailId, "filter", "data", "types")));
        CalendarDate fromDate = Type.asCalendarDate(stateService.get(asList("detA", detailId, "filter", "data", "from")));
        CalendarDate toDate = Type.asCalendarDate(stateService.get(asList("detA", detailId, "filter", "data", "to")));

        // An empty filter type list means no type restriction, so only the date range decides the
        // result.
        if (!fliterTypes.isEmpty()) {
            boolean match = false;
            for (Object subsetTyp : fliterTypes) {
                for (Object setTyp : types) {
                    if (subsetTyp != null && setTyp != null && ((Double) subsetTyp).doubleValue() == ((Double) setTyp).doubleValue()) {
                        match = true;
                        // This break leaves only the inner loop; the outer loop keeps going, but
                        // once match is true nothing sets it back to false.
                        break;
                    }
                }
            }
            if (!match) {
                return false;
            }
        }
        return checkInDateRange(fromDate, toDate, dates);
    }
}
