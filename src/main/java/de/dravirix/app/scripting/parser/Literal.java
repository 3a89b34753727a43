/*
 * Holds one fixed value that every evaluation returns unchanged, whatever the environment, and
 * toString writes that value back in script syntax.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

/**
 * A constant: a string, a number, true, false or null.
 */
public final class Literal extends Expression {

    /**
     * One shared instance is enough, since a literal's value never changes.
     */
    public static final Literal NULL = new Literal(null);

    private final Object value;

    public Literal(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public Object evaluate(Environment environment) {
        return value;
    }

    @Override
    public String toString() {
        if (value instanceof String) {
            // Backslashes are doubled before quotes are escaped; in the other order the backslash
            // added before a quote would be doubled too. For example, it's becomes 'it\'s'.
            return "'" + ((String) value).replace("\\", "\\\\").replace("'", "\\'") + "'";
        }
        // Numbers, booleans and null go through String.valueOf, and null prints as the text null.
        return String.valueOf(value);
    }
}
