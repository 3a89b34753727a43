/*
 * Implements the script operation "and": arguments are evaluated left to right until one is not
 * truthy, and that value is returned without evaluating later arguments.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

@OperationName("and")
public final class AndOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] exp, Environment env) throws ScriptingException {
        checkArgs(exp, 0, Integer.MAX_VALUE);
        // With no arguments the loop does not run and true is returned; otherwise the last
        // evaluated value is the result.
        Object result = true;
        for (Expression ex: exp) {
             result = ex.evaluate(env);
            if (!truthy(result)) {
                break;
            }
        }
        return result;
    }
}
