/*
 * Reads and writes one entry of a script map under a fixed key. Reading tolerates a null-like
 * target; writing does not. setValue evaluates the target and puts into the very map it yields, so
 * the change is visible to everything else that holds that map.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

import java.util.Map;

/**
 * target.key: the value stored under key in the map target evaluates to. A null target, or a map
 * without the key, gives null.
 */
final class Member extends Expression {

    private final Expression target;
    private final String key;

    Member(Expression target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public Object evaluate(Environment environment) throws ScriptingException {
        Object object = target.evaluate(environment);
        if (Environment.isNull(object)) {
            return null;
        }
        // A non-null value that is not a Map, such as a number or a list, ends in a
        // ScriptingException.
        return toMap(object).get(key);
    }

    @Override
    public void setValue(Environment environment, Object value) throws ScriptingException {
        // There is no null check here, so a null target reaches toMap and raises the same error as
        // a wrong type.
        toMap(target.evaluate(environment)).put(key, value);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> toMap(Object object) throws ScriptingException {
        if (object instanceof Map) {
            return (Map<String, Object>) object;
        }
        // The message shows the target's source text, not its value, e.g. <a.b> is no object,
        // cannot access 'c'.
        throw new ScriptingException("<" + target + "> is no object, cannot access '" + key + "'");
    }

    @Override
    public Expression replace(Map<String, Expression> bindings) {
        Expression replaced = target.replace(bindings);
        return replaced == target ? this : new Member(replaced, key);
    }

    @Override
    public String toString() {
        return target + "." + key;
    }
}
