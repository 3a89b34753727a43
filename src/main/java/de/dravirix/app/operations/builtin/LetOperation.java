/*
 * Binds names to values in a fresh scope map, which a ModelEnvironment wraps with the caller's
 * environment as parent, then evaluates the body there. Bindings are added one at a time, so each
 * value already sees the earlier ones, and none of them outlive the call.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.ModelEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * let(name1, value1, name2, value2, ..., body) evaluates body with the names bound to the values.
 * Each value already sees the names bound before it.
 */
@OperationName("let")
public final class LetOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 3, Integer.MAX_VALUE);
        // Pairs plus a body always give an odd count: let(a, 1, b, add(a, 1), b) has five
        // expressions.
        if (expressions.length % 2 == 0) {
            throw new ScriptingException(name() + " expects name/value pairs and a body");
        }
        Map<String, Object> scope = new HashMap<>();
        Environment letEnvironment = new ModelEnvironment(scope, environment);
        // For five expressions the loop visits indices 0 and 2 and stops at 4, which is the body.
        // A repeated name overwrites the earlier value.
        for (int i = 0; i + 1 < expressions.length; i += 2) {
            // Names are resolved in the outer environment, not in the let scope.
            String name = LambdaOperation.nameOf(expressions[i], environment);
            scope.put(name, expressions[i + 1].evaluate(letEnvironment));
        }
        return expressions[expressions.length - 1].evaluate(letEnvironment);
    }
}
