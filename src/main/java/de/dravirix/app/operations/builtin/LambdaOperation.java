/*
 * Builds a Lambda value from parameter names and a body expression without evaluating the body,
 * handing it the environment current at creation. nameOf turns a parameter expression into a name
 * and is shared with let, which binds names the same way.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.parser.Name;
import de.dravirix.app.scripting.runtime.Lambda;

/**
 * lambda(self, p1, ..., body) makes a function value over the current environment. Callers pass
 * the lambda itself first, so the first parameter names it; e.g. map(list, lambda(f, x, add(x, 1))).
 * Parameters are plain names (or strings); the body is evaluated on each call.
 */
@OperationName("lambda")
public final class LambdaOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        // A single argument is just the body, which gives a lambda with no parameters.
        checkArgs(expressions, 1, Integer.MAX_VALUE);
        // Every expression except the last is a parameter, including the self name. lambda(f, x,
        // add(x, 1)) has three expressions and yields the parameters [f, x].
        String[] parameters = new String[expressions.length - 1];
        for (int i = 0; i < parameters.length; i++) {
            parameters[i] = nameOf(expressions[i], environment);
        }
        // The last expression is kept unevaluated as the body.
        return new Lambda(parameters, expressions[expressions.length - 1], environment);
    }

    /**
     * A name expression stands for itself; any other expression is evaluated to a string.
     */
    static String nameOf(Expression expression, Environment environment) throws ScriptingException {
        // A bare name is taken literally and not looked up, so lambda(x, ...) works even when x is
        // unbound.
        if (expression instanceof Name) {
            return ((Name) expression).getName();
        }
        // Any other expression, such as the string literal 'x', is evaluated in the given
        // environment and must yield a String. Anything else is rejected.
        Object name = expression.evaluate(environment);
        if (!(name instanceof String)) {
            throw new ScriptingException("expected a name, but found <" + expression + ">");
        }
        return (String) name;
    }
}
