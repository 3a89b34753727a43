/*
 * Base of the parsed expression tree. Subclasses implement evaluate. The defaults of setValue and
 * replace suit nodes that are not places and hold no names, and the static helpers serve nodes
 * with child arrays.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

import java.io.Serializable;
import java.util.Map;

/**
 * A parsed script. Trees are immutable: replace returns a new tree when anything changes, so
 * parsed sections can be shared and cloned freely.
 */
public abstract class Expression implements Serializable {

    public abstract Object evaluate(Environment environment) throws ScriptingException;

    /**
     * Assigns a value to the place this expression names. Only names and member accesses are
     * places.
     */
    public void setValue(Environment environment, Object value) throws ScriptingException {
        // Default for every node that is not a place; the message shows the expression's text.
        throw new ScriptingException("cannot assign to <" + this + ">");
    }

    /**
     * Substitutes every name that is a key of bindings by its expression, as macro expansion
     * binds a macro's formal parameters to the expressions of its use.
     */
    public Expression replace(Map<String, Expression> bindings) {
        // Leaves without names return themselves, so unchanged subtrees stay shared.
        return this;
    }

    /**
     * Copy-on-write: the array is cloned only at the first changed element, and the same array
     * comes back when nothing changed, so callers detect a change by identity. With only the
     * second of three elements bound, one clone is made and slots 0 and 2 keep their original
     * objects.
     */
    static Expression[] replace(Expression[] expressions, Map<String, Expression> bindings) {
        Expression[] replaced = expressions;
        for (int i = 0; i < expressions.length; i++) {
            Expression expression = expressions[i].replace(bindings);
            if (expression != expressions[i]) {
                if (replaced == expressions) {
                    replaced = expressions.clone();
                }
                replaced[i] = expression;
            }
        }
        return replaced;
    }

    static String join(Expression[] expressions) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < expressions.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(expressions[i]);
        }
        return builder.toString();
    }
}
