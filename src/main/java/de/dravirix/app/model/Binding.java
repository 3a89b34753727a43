/*
 * Wraps an expression and a fallback value. The typed getters evaluate the expression, log and
 * swallow scripting errors, substitute the default, and convert the result through Type.
 */
package de.dravirix.app.model;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

/**
 * A bound value of a section: an expression evaluated on demand in a given environment. A null
 * result or an unknown name gives the default value.
 */
public class Binding {

    private static final String TAG = "Binding";

    private final Expression expression;
    private final Object defaultValue;

    public Binding(Expression expression, Object defaultValue) {
        this.expression = expression;
        this.defaultValue = defaultValue;
    }

    /**
     * The value, or the default value when the expression yields null or an unknown name.
     */
    public Object getValue(Environment environment) throws ScriptingException {
        if (expression == null) {
            // A binding without an expression is a constant that holds the default value.
            return defaultValue;
        }
        Object value = expression.evaluate(environment);
        return Environment.isNotNull(value) ? value : defaultValue;
    }

    /**
     * Like getValue, but a failing evaluation is logged and gives the default value.
     */
    private Object getValueOrDefault(Environment environment) {
        try {
            return getValue(environment);
        } catch (ScriptingException e) {
            // Errors are logged as warnings and not rethrown, so the typed getters never throw
            // ScriptingException.
            Log.w(TAG, "cannot evaluate <" + expression + ">", e);
            return defaultValue;
        }
    }

    public String getString(Environment environment) {
        return Type.asString(getValueOrDefault(environment));
    }

    public Integer getInteger(Environment environment) {
        return Type.asInteger(getValueOrDefault(environment));
    }

    public Float getFloat(Environment environment) {
        return Type.asFloat(getValueOrDefault(environment));
    }

    public Boolean getBoolean(Environment environment) {
        return Type.asBoolean(getValueOrDefault(environment));
    }

    public boolean getBoolean(Environment environment, boolean defaultValue) {
        // Two defaults apply in turn. The binding's default replaces a missing value, and then the
        // argument defaultValue is passed to Type.asBool along with that result.
        return Type.asBool(getValueOrDefault(environment), defaultValue);
    }

    @Override
    public String toString() {
        return "Binding(" + expression + ", default: " + defaultValue + ")";
    }
}
