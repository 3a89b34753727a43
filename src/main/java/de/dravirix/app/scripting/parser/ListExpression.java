/*
 * Builds a script list literal. Each item expression is evaluated in order against the same
 * environment, and the results go into a fresh list, so changes made to one result never reach the
 * list from another evaluation.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * [a, b, ...]: evaluates to a new ArrayList on every evaluation.
 */
final class ListExpression extends Expression {

    private final Expression[] items;

    ListExpression(Expression[] items) {
        this.items = items;
    }

    @Override
    public Object evaluate(Environment environment) throws ScriptingException {
        // The list is sized to the item count, and an empty literal gives an empty list.
        List<Object> list = new ArrayList<>(items.length);
        for (Expression item : items) {
            list.add(item.evaluate(environment));
        }
        return list;
    }

    @Override
    public Expression replace(Map<String, Expression> bindings) {
        // An identical array coming back from the helper means no item changed, so this node
        // itself is returned instead of a copy.
        Expression[] replaced = replace(items, bindings);
        return replaced == items ? this : new ListExpression(replaced);
    }

    @Override
    public String toString() {
        return "[" + join(items) + "]";
    }
}
