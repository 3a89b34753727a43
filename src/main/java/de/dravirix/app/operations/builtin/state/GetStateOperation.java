/*
 * Reads from the stateService inherited from AbstractOperation, after toArray turns the single
 * argument into a key list.
 */
package de.dravirix.app.operations.builtin.state;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * getState(path) reads the value at the path of the app state; null when nothing is stored there.
 */
@OperationName("getState")
public class GetStateOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        // The path is evaluated and converted before the lookup, and the result from stateService
        // is returned unchanged.
        return stateService.get(toArray(args[0].evaluate(env)));
    }
}
