/*
 * Restarts the login timer through the application component's TimerService and LoginService, but
 * only while a user is logged in. Returns false without touching the timer otherwise.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.ApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * checkResumeTimer(): while a user is logged in, resumes the login refresh timer stopped by
 * stopTimer (or starts it if it is not running). Returns whether it did.
 */
@OperationName("checkResumeTimer")
public class CheckResumeTimerOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        if (!stateService.isLoggedIn()) {
            return false;
        }
        // Services are taken from the application component when needed, not injected as fields.
        ApplicationComponent component = Injector.INSTANCE.getApplicationComponent();
        component.getTimerService().startTimer(false, component.getLoginService(), true);
        // True only means startTimer was called.
        return true;
    }
}
