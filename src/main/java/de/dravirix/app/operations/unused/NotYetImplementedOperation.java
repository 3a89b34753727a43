/*
 * Logs a warning that shows the argument expressions and returns null, whatever the number of
 * arguments.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.Arrays;

/**
 * notYetImplemented(...) stands in for a feature the app lacks: it logs its unevaluated
 * arguments and returns null.
 */
@OperationName("notYetImplemented")
public final class NotYetImplementedOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        // Nothing calls checkArgs or evaluates the arguments, so their side effects never run. The
        // log shows each Expression's toString.
        Log.w(TAG, "not yet implemented: " + Arrays.toString(expressions));
        return null;
    }
}
