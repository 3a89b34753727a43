/*
 * Picks one of two branches from the truthiness of the first argument and evaluates only that
 * branch, so side effects in the other branch never run.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * if(condition, then, else?) evaluates only the branch the truthiness of condition selects.
 * Without else a false condition gives null.
 */
@OperationName("if")
public final class IfOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        // It takes two or three arguments: a condition, a then-branch and an optional else-branch.
        checkArgs(expressions, 2, 3);
        if (truthy(expressions[0].evaluate(environment))) {
            return expressions[1].evaluate(environment);
        }
        // With if(x, 'a') and a falsy x the length is 2, so there is no else-branch and null is
        // returned.
        return expressions.length > 2 ? expressions[2].evaluate(environment) : null;
    }
}
