/*
 * Repeats the body while the condition is truthy, re-evaluating the condition before each pass in
 * the same environment.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * while(condition, body) evaluates body as long as condition is truthy and returns the last
 * result of body (null if it never ran).
 */
@OperationName("while")
public final class WhileOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // Stays null when the very first condition check is falsy.
        Object result = null;
        // The loop ends only when the body or another effect makes the condition falsy, for
        // example through set(i, inc(i)).
        while (truthy(expressions[0].evaluate(environment))) {
            result = expressions[1].evaluate(environment);
        }
        return result;
    }
}
