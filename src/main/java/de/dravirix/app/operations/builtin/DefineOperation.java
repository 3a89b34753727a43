/*
 * Registers a script-defined operation that calls a lambda at each use.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.scripting.runtime.Lambda;

/**
 * define(name, lambda) registers a new operation: name(a, b, ...) then calls the lambda with
 * itself and the evaluated arguments. Returns the lambda.
 */
@OperationName("define")
public final class DefineOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // The name is worked out with LambdaOperation's nameOf helper, given the raw expression
        // and the environment.
        String name = LambdaOperation.nameOf(expressions[0], environment);
        Lambda lambda = toLambda(expressions[1].evaluate(environment));
        // Arguments are evaluated at call time in the caller's environment, not the defining one;
        // slot 0 holds the lambda, as with apply.
        Operation operation = (args, callEnvironment) -> {
            Object[] values = new Object[args.length + 1];
            values[0] = lambda;
            for (int i = 0; i < args.length; i++) {
                values[i + 1] = args[i].evaluate(callEnvironment);
            }
            return lambda.call(values);
        };
        // The operation is added to the environment in which define ran.
        environment.addOperation(name, operation);
        return lambda;
    }
}
