/*
 * Pauses the login service's timer when a script calls it with no arguments, and always returns
 * true.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * stopTimer(): pauses the login refresh timer, e.g. while a reservation countdown runs;
 * checkResumeTimer resumes it.
 */
@OperationName("stopTimer")
public class StopTimerOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // The login service is fetched from the application component on each call, so this class
        // needs no injection in a constructor.
        Injector.INSTANCE.getApplicationComponent().getLoginService().stopTimer();
        return true;
    }
}
