package de.dravirix.app.model;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

/**
 * A bound value of a section: an expression evaluated on demand in a given environment. A null
 * result, an unknown name or a failing evaluation gives the default value.
 */
public class Binding {

    private static final String TAG = "Binding";

    private final Expression expression;
    private final Object defaultValue;

    public Binding(Expression expression, Object defaultValue) {
        this.expression = expression;
        this.defaultValue = defaultValue;
    }

    public Object getValue(Environment environment) {
        if (expression == null) {
            return defaultValue;
        }
        try {
            Object value = expression.evaluate(environment);
            return Environment.isNotNull(value) ? value : defaultValue;
        } catch (ScriptingException e) {
            Log.w(TAG, "cannot evaluate <" + expression + ">", e);
            return defaultValue;
        }
    }

    public String getString(Environment environment) {
        return Type.asString(getValue(environment));
    }

    public Integer getInteger(Environment environment) {
        return Type.asInteger(getValue(environment));
    }

    public Float getFloat(Environment environment) {
        return Type.asFloat(getValue(environment));
    }

    public Boolean getBoolean(Environment environment) {
        return Type.asBoolean(getValue(environment));
    }

    public boolean getBoolean(Environment environment, boolean defaultValue) {
        return Type.asBool(getValue(environment), defaultValue);
    }

    @Override
    public String toString() {
        return "Binding(" + expression + ", default: " + defaultValue + ")";
    }
}
