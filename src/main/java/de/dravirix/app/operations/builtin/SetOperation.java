/*
 * Assigns a value by evaluating it and passing it to the place expression's setValue, which
 * decides how a name or member path is written.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * set(place, value) assigns value to a name or member, e.g. set(model.email, 'a@b.c'), and
 * returns it.
 */
@OperationName("set")
public final class SetOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // The value is evaluated before the place is written, so set(x, inc(x)) reads the old x
        // first.
        Object value = expressions[1].evaluate(environment);
        expressions[0].setValue(environment, value);
        // Returning the value lets assignments nest, as in set(a, set(b, 1)).
        return value;
    }
}
