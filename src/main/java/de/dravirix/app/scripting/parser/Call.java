/*
 * Expression node for a function call. Evaluation looks the name up in the environment and hands
 * the raw arguments to the operation it finds.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;

import java.util.Map;

/**
 * name(arg, ...): runs the operation registered under name with the unevaluated arguments.
 */
final class Call extends Expression {

    private final String name;
    private final Expression[] args;

    Call(String name, Expression[] args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public Object evaluate(Environment environment) throws ScriptingException {
        Operation operation = environment.getOperation(name);
        // An unknown name fails at evaluation, not at parse time.
        if (operation == null) {
            throw new ScriptingException("unknown operation '" + name + "'");
        }
        return operation.execute(args, environment);
    }

    @Override
    public Expression replace(Map<String, Expression> bindings) {
        // Only the arguments are substituted, never the operation name; when no argument changed,
        // the same node is returned.
        Expression[] replaced = replace(args, bindings);
        return replaced == args ? this : new Call(name, replaced);
    }

    @Override
    public String toString() {
        // Prints the name, then the arguments joined by ", " in parentheses.
        return name + "(" + join(args) + ")";
    }
}
