/*
 * Runs a counting loop in a fresh child environment layered over the caller's. The body sees both
 * the counter and the outer names, while the counter is never written into env itself.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.Name;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.ModelEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * for(name, from, to, body) evaluates body with name bound to from, from + 1, ... to (both ends
 * included) and returns the last result of body (null if it never ran).
 */
@OperationName("for")
public class ForOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 4);
        // A bare name such as i is taken literally. Any other expression is evaluated and its
        // string form is used, so the variable name can be computed.
        String name = args[0] instanceof Name ? ((Name) args[0]).getName() : toString(args[0].evaluate(env));
        if (name == null) {
            throw new ScriptingException("expected a name, but found <" + args[0] + ">");
        }
        int from = toInt(args[1].evaluate(env));
        // Both bounds are evaluated once, before the loop, so the body cannot change the number of
        // passes. When from is greater than to the body never runs, e.g. for(i, 3, 1, ...) returns
        // null.
        int to = toInt(args[2].evaluate(env));
        Map<String, Object> scope = new HashMap<>();
        Environment loopEnvironment = new ModelEnvironment(scope, env);
        Object result = null;
        for (int i = from; i <= to; i++) {
            // The one scope map is overwritten on each pass, so for(i, 1, 3, ...) lets the body
            // see i as 1, then 2, then 3.
            scope.put(name, i);
            result = args[3].evaluate(loopEnvironment);
        }
        return result;
    }
}
