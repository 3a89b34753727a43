/*
 * Posts a single RefreshPageEvent carrying the refreshParent flag and returns true; the event's
 * receiver acts on the flag.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Re-renders all components of the current page, e.g. 'refresh()'. 'refresh(true)' instead marks
 * the calling page to be refreshed when this page is left.
 */
@OperationName("refresh")
public class RefreshOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        // A missing argument means false, the plain refresh of the current page.
        boolean refreshParent = args.length > 0 && toBoolean(args[0].evaluate(env));
        bus.post(new RefreshPageEvent(refreshParent));
        return true;
    }
}
