/*
 * Posts a dismiss-dialog event on the bus so that its listeners close the loading indicator; it
 * takes no arguments.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Hides the loading indicator of the current screen, e.g. 'stopLoading()'
 */
@OperationName("stopLoading")
public class StopLoadingOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // The event carries no screen context, and true only means it was posted, not that
        // anything closed.
        bus.post(new DismissDialogEvent());
        return true;
    }
}
