/*
 * Posts one NavigateBackEvent on the bus and returns true; the event's receiver does the
 * navigation.
 */
package de.dravirix.app.operations;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * 'moreTickets()': leaves the page without its back action and tells the calling seat map to keep
 * the chosen seats and let the user add more tickets.
 */
@OperationName("moreTickets")
public class MoreTicketsOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // Goes one step back with RESULT_DATA_MORE_TICKETS as result data, and passes false as the
        // third argument where navigateBack passes true.
        bus.post(new NavigateBackEvent(1, IntentBuilder.RESULT_DATA_MORE_TICKETS, false));
        return true;
    }
}
