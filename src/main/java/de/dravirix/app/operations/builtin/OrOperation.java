/*
 * Returns the first argument whose value is truthy. Arguments are evaluated left to right, and
 * evaluation stops there, so later arguments are never evaluated.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

@OperationName("or")
public final class OrOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        // Any number of arguments is accepted. With none the result is false. If no argument is
        // truthy, the last evaluated value is returned; for falsy a then falsy b, that is b.
        checkArgs(expressions, 0, Integer.MAX_VALUE);
        Object object = false;
        for (Expression expression : expressions) {
            object = expression.evaluate(environment);
            if (truthy(object)) {
                break;
            }
        }
        return object;
    }
}
