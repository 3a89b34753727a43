/*
 * Calls a lambda with runtime arguments built from the script's expressions.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.Lambda;

/**
 * apply(lambda, a, b, ...) calls the lambda with itself and the evaluated arguments.
 */
@OperationName("apply")
public final class ApplyOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1, Integer.MAX_VALUE);
        // The first argument must convert to a Lambda through toLambda.
        Lambda lambda = toLambda(expressions[0].evaluate(environment));
        // The values array has one slot per expression: slot 0 holds the lambda itself, so
        // apply(f, 2, 3) calls f with [f, 2, 3].
        Object[] args = new Object[expressions.length];
        args[0] = lambda;
        for (int i = 1; i < expressions.length; i++) {
            // Arguments are evaluated in order but not unwrapped with toValue before the call.
            args[i] = expressions[i].evaluate(environment);
        }
        return lambda.call(args);
    }
}
