/*
 * Reads and writes one variable through the environment, so all scoping is the environment's job.
 * During replace this is the node that actually substitutes: a bound name turns into the bound
 * expression.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

import java.util.Map;

/**
 * A name looked up in the environment, e.g. a model key, a lambda parameter or "$section".
 */
public final class Name extends Expression {

    private final String name;

    public Name(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public Object evaluate(Environment environment) {
        return environment.getValue(name);
    }

    @Override
    public void setValue(Environment environment, Object value) {
        environment.setValue(name, value);
    }

    @Override
    public Expression replace(Map<String, Expression> bindings) {
        // A name with no binding, or one bound to null, stays as it is.
        Expression bound = bindings.get(name);
        return bound != null ? bound : this;
    }

    @Override
    public String toString() {
        return name;
    }
}
