/*
 * Keeps its defining environment and, on every call, layers a fresh map of parameter bindings over
 * it. Each call therefore gets its own parameters, while all other names resolve in the captured
 * scope. The body is evaluated anew each time, and nothing is kept between calls.
 */
package de.dravirix.app.scripting.runtime;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A script function value made by lambda(...): parameter names, a body and the environment it was
 * made in. By convention callers pass the lambda itself as first argument, so the first parameter
 * names the lambda (for recursion) and the next ones the values.
 */
public final class Lambda {

    private final String[] parameters;
    private final Expression body;
    private final Environment environment;

    public Lambda(String[] parameters, Expression body, Environment environment) {
        this.parameters = parameters;
        this.body = body;
        this.environment = environment;
    }

    /**
     * Binds the parameters to args by position (missing ones to null, extra args are dropped) and
     * evaluates the body.
     */
    public Object call(Object... args) throws ScriptingException {
        // A new map per call keeps recursive calls from overwriting each other's parameters.
        Map<String, Object> scope = new HashMap<>();
        for (int i = 0; i < parameters.length; i++) {
            // Each parameter is put explicitly even when its value is null, so it still shadows a
            // same-named outer value; a parameter name listed twice keeps the later argument.
            scope.put(parameters[i], i < args.length ? args[i] : null);
        }
        // Writes to a parameter stay in this scope, while writes to any other name pass through to
        // the captured environment.
        return body.evaluate(new ModelEnvironment(scope, environment));
    }

    @Override
    public String toString() {
        return "lambda(" + String.join(", ", Arrays.asList(parameters)) + ", " + body + ")";
    }
}
