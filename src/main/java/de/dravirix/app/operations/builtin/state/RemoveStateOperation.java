/*
 * Converts one argument into a key list with toArray, passes it to the inherited stateService's
 * remove and returns what that reports.
 */
package de.dravirix.app.operations.builtin.state;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * removeState(path) removes the entry at the path of the app state. Returns true when the state
 * changed.
 */
@OperationName("removeState")
public class RemoveStateOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        // checkArgs rejects any call without exactly one argument.
        return stateService.remove(toArray(args[0].evaluate(env)));
    }
}
