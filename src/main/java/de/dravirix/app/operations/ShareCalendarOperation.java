/*
 * Turns the script's single event object into a string map and posts it as a ShareCalendarEvent
 * for the calendar to pick up. The script result is always true.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ShareCalendarEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an event to the calendar, e.g. 'shareCalendar({"name": n, "location": l, "text": t,
 * "link": url, "date": "24.12.26", "time": "20:00", "time_until": "23:00"})'; "dateTo" is
 * optional. Dates are dd.MM.yy and times HH:mm, as IntentBuilder.createCalendarIntent reads them.
 */
@OperationName("shareCalendar")
public class ShareCalendarOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        // Every value passes through toString, so numbers and booleans reach the calendar as text.
        // Keys are copied unchanged, so unknown keys pass through as well.
        Map<String, Object> event = toObject(args[0].evaluate(env));
        Map<String, String> calendarData = new HashMap<>();
        for (Map.Entry<String, Object> entry : event.entrySet()) {
            calendarData.put(entry.getKey(), toString(entry.getValue()));
        }
        // the calendar intent appends the link to the description and needs one
        if (calendarData.get("link") == null) {
            // An empty link is stored whether the key is missing or its value converted to null.
            calendarData.put("link", "");
        }
        bus.post(new ShareCalendarEvent(calendarData));
        return true;
    }
}
