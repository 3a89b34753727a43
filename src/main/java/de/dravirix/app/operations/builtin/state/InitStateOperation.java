/*
 * Passes a key path and a value to the inherited stateService's init and returns its result. The
 * store alone decides whether an existing entry blocks the write.
 */
package de.dravirix.app.operations.builtin.state;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * initState(path, value) stores value at the path of the app state, a list of keys such as
 * ['search', 'filter'], only when nothing is stored there yet. Returns true when it stored.
 */
@OperationName("initState")
public class InitStateOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        // The path is evaluated before the value. The value goes through toValue before it reaches
        // the store.
        return stateService.init(toArray(args[0].evaluate(env)), toValue(args[1].evaluate(env)));
    }
}
