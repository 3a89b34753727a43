/*
 * Takes no arguments, posts a SleepModeEvent carrying false on the shared bus and always returns
 * true. The screen change itself happens only in whatever subscribes to that event on the bus.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.SleepModeEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * deactivateSleepMode(): keeps the screen on while the current screen is shown, e.g. for a ticket
 * that is scanned at the entrance.
 */
@OperationName("deactivateSleepMode")
public class DeactivateSleepModeOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // The event is posted only after the argument check has passed.
        bus.post(new SleepModeEvent(false));
        return true;
    }
}
