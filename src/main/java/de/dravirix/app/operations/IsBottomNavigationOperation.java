/*
 * Passes ContextService's bottom navigation flag to scripts. FinishOperation reads the same flag
 * to decide between popping a fragment and closing the activity.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;

import javax.inject.Inject;

/**
 * isBottomNavigation(): true when the app runs with bottom navigation tabs (the context names a
 * homeBottomNavUrl).
 */
@OperationName("isBottomNavigation")
public class IsBottomNavigationOperation extends AbstractOperation {

    @Inject
    ContextService contextService;

    public IsBottomNavigationOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // The flag is read on every call rather than cached, so the answer follows the current
        // context.
        return contextService.isBottomNavigation();
    }
}
