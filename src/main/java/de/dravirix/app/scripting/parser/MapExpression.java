/*
 * Builds a script map literal. The keys are fixed strings from the source, the values are
 * expressions evaluated in order on each evaluation, and the result keeps that order. keys and
 * values are parallel arrays of equal length.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {key: value, ...}: evaluates to a new map, in source order, on every evaluation.
 */
final class MapExpression extends Expression {

    private final String[] keys;
    private final Expression[] values;

    MapExpression(String[] keys, Expression[] values) {
        this.keys = keys;
        this.values = values;
    }

    @Override
    public Object evaluate(Environment environment) throws ScriptingException {
        // LinkedHashMap keeps insertion order; a key repeated in the literal keeps its first
        // position but takes the last value.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i].evaluate(environment));
        }
        return map;
    }

    @Override
    public Expression replace(Map<String, Expression> bindings) {
        // Only values can contain names, because keys are plain strings, so only values go through
        // replacement.
        Expression[] replaced = replace(values, bindings);
        return replaced == values ? this : new MapExpression(keys, replaced);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Keys print as quoted string literals, so a key containing a quote or backslash comes
            // out escaped.
            builder.append(new Literal(keys[i])).append(": ").append(values[i]);
        }
        return builder.append('}').toString();
    }
}
