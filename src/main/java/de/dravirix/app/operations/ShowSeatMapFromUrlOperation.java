/*
 * Starts SeatMapActivity with the seat map url, the event series id and the event id as extras. It
 * returns true, or false when the url is missing. The ids are passed unchecked and may be null.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

/**
 * Opens the seat map of an event, e.g. 'showSeatMapFromUrl(url, eventSeriesId, eventId)'. The url
 * is posted with the stored hands-on data and answers the seat map parameters.
 */
@OperationName("showSeatMapFromUrl")
public class ShowSeatMapFromUrlOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 3);
        final String url = toString(toValue(exprs[0].evaluate(env)));
        // Ids keep the script's number text ("12.0"), as the state paths under "detB" use it.
        final String eventSeriesId = toString(toValue(exprs[1].evaluate(env)));
        final String eventId = toString(toValue(exprs[2].evaluate(env)));
        // The ids were evaluated before this check, so their evaluation happens even when false is
        // returned.
        if (url == null) {
            Log.w(TAG, "showSeatMapFromUrl without url");
            return false;
        }
        Context context = getContext(env);
        Intent intent = new Intent(context, SeatMapActivity.class);
        intent.putExtra(SeatMapActivity.SEAT_MAP_BASE_URL, url);
        intent.putExtra(SeatMapActivity.EVENT_SERIES_ID, eventSeriesId);
        intent.putExtra(SeatMapActivity.EVENT_ID, eventId);
        intent.putExtra(ComponentContentViewModel.NO_SECTION_CONTENT, ComponentContentViewModel.NO_SECTION_CONTENT);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
