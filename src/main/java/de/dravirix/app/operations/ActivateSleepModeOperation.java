/*
 * Script operation that takes no arguments and posts a SleepModeEvent carrying true on the bus.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.SleepModeEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * activateSleepMode(): lets the screen turn off again (sleep) after deactivateSleepMode kept it on.
 */
@OperationName("activateSleepMode")
public class ActivateSleepModeOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        // Any argument makes it throw a ScriptingException before anything is posted.
        checkArgs(args, 0);
        bus.post(new SleepModeEvent(true));
        // Always returns true.
        return true;
    }
}
