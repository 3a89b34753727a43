/*
 * Turns zero to two script arguments into one NavigateBackEvent on the bus, filling in defaults
 * for missing ones, and always returns true.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Goes back one or more screens, e.g. 'navigateBack()', 'navigateBack(2)' or
 * 'navigateBack(1, resultData)'; resultData is a number handed to the calling screen.
 */
@OperationName("navigateBack")
public class NavigateBackOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 2);
        // Defaults: with no arguments the event has steps 1 and resultData -1, e.g.
        // navigateBack(2) posts steps 2 and resultData -1.
        int steps = args.length > 0 ? toInt(args[0].evaluate(env)) : 1;
        int resultData = args.length > 1 ? toInt(args[1].evaluate(env)) : -1;
        // The third argument is true here, where moreTickets passes false.
        bus.post(new NavigateBackEvent(steps, resultData, true));
        return true;
    }
}
